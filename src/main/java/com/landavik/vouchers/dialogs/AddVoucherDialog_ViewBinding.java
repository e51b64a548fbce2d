/*
 * Binds and clears the voucher code input of an AddVoucherDialog with ButterKnife, after the base
 * class binds its own views.
 */
package com.landavik.vouchers.dialogs;

import android.view.View;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikInputField;

public class AddVoucherDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private AddVoucherDialog target;

  public AddVoucherDialog_ViewBinding(AddVoucherDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no voucher_code_input view or that view is not a
    // LandavikInputField.
    target.inputField = Utils.findRequiredViewAsType(source, R.id.voucher_code_input, "field 'inputField'", LandavikInputField.class);
  }

  @Override
  public void unbind() {
    AddVoucherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, and the field is nulled before the base
    // class clears its own views.
    this.target = null;

    target.inputField = null;

    super.unbind();
  }
}
