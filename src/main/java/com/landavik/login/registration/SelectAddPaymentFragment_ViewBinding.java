/*
 * Binds the three views of SelectAddPaymentFragment by id on construction and clears them on
 * unbind; each lookup requires the view to exist with the named type.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class SelectAddPaymentFragment_ViewBinding implements Unbinder {
  private SelectAddPaymentFragment target;

  public SelectAddPaymentFragment_ViewBinding(SelectAddPaymentFragment target, View source) {
    this.target = target;

    // A lookup fails with the quoted field name if the id is missing from the layout or the view
    // has a different type.
    target.addPayment = Utils.findRequiredViewAsType(source, R.id.add_payment_button, "field 'addPayment'", Button.class);
    target.skipAddPayment = Utils.findRequiredViewAsType(source, R.id.skip_payment_button, "field 'skipAddPayment'", Button.class);
    target.voucherMessage = Utils.findRequiredViewAsType(source, R.id.voucher_message, "field 'voucherMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddPaymentFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPayment = null;
    target.skipAddPayment = null;
    target.voucherMessage = null;
  }
}
