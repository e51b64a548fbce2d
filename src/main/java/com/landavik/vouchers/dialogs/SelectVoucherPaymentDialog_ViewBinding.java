/*
 * Binds the views of SelectVoucherPaymentDialog with ButterKnife. The constructor looks up five
 * required views in the inflated layout and assigns them to the dialog's fields; unbind clears
 * them again, and the base binding handles the inherited dialog views in both steps.
 */
package com.landavik.vouchers.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.ModalDialogFragment_ViewBinding;

public class SelectVoucherPaymentDialog_ViewBinding extends ModalDialogFragment_ViewBinding {
  private SelectVoucherPaymentDialog target;

  public SelectVoucherPaymentDialog_ViewBinding(SelectVoucherPaymentDialog target, View source) {
    // The base binding runs first so the inherited modal views are bound before the
    // dialog-specific ones.
    super(target, source);

    this.target = target;

    // Each lookup requires the id to exist in the layout with the given type and throws otherwise;
    // the quoted field name appears in that error.
    target.voucherTitle = Utils.findRequiredViewAsType(source, R.id.voucher_available_dialog_title, "field 'voucherTitle'", TextView.class);
    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.primary_button, "field 'primaryButton'", Button.class);
    target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.secondary_button, "field 'secondaryButton'", Button.class);
    target.tertiaryButton = Utils.findRequiredViewAsType(source, R.id.tertiary_button, "field 'tertiaryButton'", Button.class);
    target.voucherLayout = Utils.findRequiredViewAsType(source, R.id.voucher_info, "field 'voucherLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SelectVoucherPaymentDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping destroyed views alive.
    target.voucherTitle = null;
    target.primaryButton = null;
    target.secondaryButton = null;
    target.tertiaryButton = null;
    target.voucherLayout = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
