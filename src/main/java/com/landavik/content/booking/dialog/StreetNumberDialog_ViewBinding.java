/*
 * Wires the street number dialog's views to its fields and handlers. The street number EditText
 * forwards editor actions and each finished text change to the dialog, and the input type button
 * forwards debounced clicks. The constructor finds the views in the source view and keeps them, so
 * that unbind() can detach the same listeners, clear the dialog's fields and then let the standard
 * binding clear its own. unbind() may run only once per binding; a second call throws.
 */
package com.landavik.content.booking.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

/**
 * Binds the street number field with its text and editor-action handlers, and the keyboard toggle
 * button, on top of the standard dialog binding.
 */
public class StreetNumberDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private StreetNumberDialog target;

  private View view7f0801d8;

  private TextWatcher view7f0801d8TextWatcher;

  private View view7f0801d9;

  public StreetNumberDialog_ViewBinding(final StreetNumberDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The message names the field
    // and both methods, so the failure points at what needed the view.
    view = Utils.findRequiredView(source, R.id.street_number, "field 'streetNumberEditText', method 'onStreetNumberEditorAction', and method 'streetNumberTextDidChange'");
    target.streetNumberEditText = Utils.castView(view, R.id.street_number, "field 'streetNumberEditText'", EditText.class);
    // Kept here so unbind() can still reach the view after the dialog's field has been set to
    // null.
    view7f0801d8 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The dialog's return value is passed straight through, so returning true tells the
        // TextView the action was handled.
        return target.onStreetNumberEditorAction(p0, p1, p2);
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs the same instance.
    view7f0801d8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged is forwarded; the other two callbacks are left empty.
        target.streetNumberTextDidChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801d8TextWatcher);
    view = Utils.findRequiredView(source, R.id.booking_select_streetnumber_input_type_button, "field 'inputMethodButton' and method 'didClickChangeInputType'");
    target.inputMethodButton = Utils.castView(view, R.id.booking_select_streetnumber_input_type_button, "field 'inputMethodButton'", ImageView.class);
    view7f0801d9 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap calls didClickChangeInputType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickChangeInputType();
      }
    });
  }

  @Override
  public void unbind() {
    StreetNumberDialog target = this.target;
    // Clearing target first makes a second unbind fail fast instead of working on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetNumberEditText = null;
    target.inputMethodButton = null;

    ((TextView) view7f0801d8).setOnEditorActionListener(null);
    ((TextView) view7f0801d8).removeTextChangedListener(view7f0801d8TextWatcher);
    view7f0801d8TextWatcher = null;
    view7f0801d8 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;

    // Runs last, so the base binding clears its views after this subclass has cleared its own.
    super.unbind();
  }
}
