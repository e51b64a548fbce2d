/*
 * Binds the dialog's cost list, payment list and loader views from the source view after the base
 * class binds its own views, and clears them again in unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class SelectPaymentDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private SelectPaymentDialog target;

  public SelectPaymentDialog_ViewBinding(SelectPaymentDialog target, View source) {
    super(target, source);
    this.target = target;

    target.costLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_cost_list, "field 'costLayout'", LinearLayout.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.dialog_payment_list, "field 'paymentLayout'", LinearLayout.class);
    target.loaderProgress = Utils.findRequiredView(source, R.id.loaderProgress, "field 'loaderProgress'");
  }

  @Override
  public void unbind() {
    SelectPaymentDialog target = this.target;
    // target is set to null on the first unbind, so a second call throws; this dialog's fields are
    // cleared before the base class unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costLayout = null;
    target.paymentLayout = null;
    target.loaderProgress = null;

    super.unbind();
  }
}
