/*
 * Binds the voucher title view of VoucherAvailableDialog with ButterKnife on construction and
 * clears it on unbind; the base binding handles the inherited modal views.
 */
package com.landavik.vouchers.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.ModalDialogFragment_ViewBinding;

public class VoucherAvailableDialog_ViewBinding extends ModalDialogFragment_ViewBinding {
  private VoucherAvailableDialog target;

  public VoucherAvailableDialog_ViewBinding(VoucherAvailableDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or it is not a TextView.
    target.voucherTitle = Utils.findRequiredViewAsType(source, R.id.voucher_available_dialog_title, "field 'voucherTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherAvailableDialog target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherTitle = null;

    super.unbind();
  }
}
