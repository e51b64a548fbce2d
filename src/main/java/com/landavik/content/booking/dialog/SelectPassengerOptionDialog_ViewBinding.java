/*
 * Binds the dialog's passenger-option container from its inflated view on top of the superclass
 * bindings, and clears it on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class SelectPassengerOptionDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private SelectPassengerOptionDialog target;

  public SelectPassengerOptionDialog_ViewBinding(SelectPassengerOptionDialog target,
      View source) {
    super(target, source);
    this.target = target;

    target.listPassengerOptions = Utils.findRequiredViewAsType(source, R.id.listPassengerOptions, "field 'listPassengerOptions'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SelectPassengerOptionDialog target = this.target;
    // The target is nulled straight after this check, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPassengerOptions = null;

    // The superclass clears its own bindings after this class has cleared its field.
    super.unbind();
  }
}
