/*
 * Extends the standard dialog binding with the favorite header views and three action buttons. The
 * constructor lets the superclass bind first, then looks up the header views and attaches
 * debouncing listeners that call the dialog's home, work and favorite handlers. unbind releases
 * this class's fields and listeners first, then calls the superclass.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

/**
 * Binds the favorite header views and the home, work and favorites actions on top of the standard
 * dialog binding.
 */
public class EditFavoriteDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private EditFavoriteDialog target;

  private View view7f0801a2;

  private View view7f0801a3;

  private View view7f0801a4;

  public EditFavoriteDialog_ViewBinding(final EditFavoriteDialog target, View source) {
    // The superclass binds the standard dialog views before this class adds its own.
    super(target, source);

    // This field is separate from anything the superclass holds, and only this class's unbind
    // checks it.
    this.target = target;

    View view;
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.edit_favorites_header_icon, "field 'headerIcon'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.edit_favorites_header_title, "field 'headerTitle'", TextView.class);
    target.headerDescription = Utils.findRequiredViewAsType(source, R.id.edit_favorites_header_description, "field 'headerDescription'", TextView.class);
    // The action buttons are not stored on the dialog; this binding keeps them only so it can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.edit_favorites_action_home, "method 'didClickMakeHome'");
    view7f0801a2 = view;
    // The debouncing listener filters out rapid repeat taps before it calls didClickMakeHome.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickMakeHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_favorites_action_work, "method 'didClickMakeWork'");
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickMakeWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_favorites_action_favorites, "method 'didClickMakeFavorite'");
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickMakeFavorite();
      }
    });
  }

  @Override
  public void unbind() {
    EditFavoriteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so a second call to unbind throws.
    this.target = null;

    target.headerIcon = null;
    target.headerTitle = null;
    target.headerDescription = null;

    // Removing the listeners releases the anonymous listeners that capture the dialog.
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;

    // The superclass is released last, after this class's own views have been cleared.
    super.unbind();
  }
}
