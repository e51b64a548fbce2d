/*
 * Looks up the search screen's views inside a root view, stores them in the activity's fields, and
 * routes clicks, focus changes and text edits to the activity's handler methods. The constructor
 * keeps its own references to the four views that get listeners, so unbind can detach those
 * listeners and null every field. unbind works once per binding, and the activity's view fields
 * stay null afterwards.
 */
package com.landavik.content.booking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove this view's listeners; the same holds for the other view fields
   * below.
   */
  private View view7f080030;

  private View view7f08021c;

  /**
   * Stored because removeTextChangedListener needs the very instance that was added.
   */
  private TextWatcher view7f08021cTextWatcher;

  private View view7f080218;

  private View view7f080219;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so every bound view must sit inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws with this field-and-method text
    // in its message. A layout missing any of these views therefore fails during binding instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackButtonClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    view7f080030 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // reach onBackButtonClicked twice; the same applies to the other click listeners here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.bottomSheetContainer, "field 'container'", CoordinatorLayout.class);
    target.bottomSheetView = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheetView'");
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The search field carries three bindings (clicks, focus changes and text edits), each
    // forwarded to its own activity method.
    view = Utils.findRequiredView(source, R.id.search_field, "field 'searchField', method 'didClickSearchField', method 'onSearchFieldFocusChange', and method 'searchQueryChanged'");
    target.searchField = Utils.castView(view, R.id.search_field, "field 'searchField'", EditText.class);
    view7f08021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickSearchField();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSearchFieldFocusChange(hasFocus);
      }
    });
    // Only afterTextChanged forwards anything, so the activity receives the whole Editable after
    // each change rather than the changed range.
    view7f08021cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.searchQueryChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f08021cTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_button_left, "field 'searchButtonLeft' and method 'didClickSearchFieldLeftButton'");
    target.searchButtonLeft = Utils.castView(view, R.id.search_button_left, "field 'searchButtonLeft'", ImageView.class);
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickSearchFieldLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button_right, "field 'searchButtonRight' and method 'didClickSearchFieldClearButton'");
    target.searchButtonRight = Utils.castView(view, R.id.search_button_right, "field 'searchButtonRight'", ImageView.class);
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickSearchFieldClearButton();
      }
    });
    target.bookingLoaderView = Utils.findRequiredViewAsType(source, R.id.booking_loader, "field 'bookingLoaderView'", ProgressBar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.search_top_layout, "field 'topLayout'", LinearLayout.class);
    target.animationSpace = Utils.findRequiredViewAsType(source, R.id.search_animation_space, "field 'animationSpace'", Space.class);
    target.dragLabel = Utils.findRequiredViewAsType(source, R.id.drag_down_label, "field 'dragLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here. target is cleared before the fields are nulled, so any later
    // call also hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.container = null;
    target.bottomSheetView = null;
    target.header = null;
    target.recyclerView = null;
    target.searchField = null;
    target.searchButtonLeft = null;
    target.searchButtonRight = null;
    target.bookingLoaderView = null;
    target.topLayout = null;
    target.animationSpace = null;
    target.dragLabel = null;

    // Listeners are detached from the stored views so those views no longer reach the activity
    // through the anonymous classes that call target.
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
    view7f08021c.setOnClickListener(null);
    view7f08021c.setOnFocusChangeListener(null);
    ((TextView) view7f08021c).removeTextChangedListener(view7f08021cTextWatcher);
    view7f08021cTextWatcher = null;
    view7f08021c = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
  }
}
