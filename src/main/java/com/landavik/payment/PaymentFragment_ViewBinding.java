/*
 * This ButterKnife binder wires PaymentFragment's @BindView fields and @OnClick methods to views
 * found by id inside the inflated layout. The constructor assigns each field and installs click
 * listeners that call addPaymentClicked and addVoucherCode. unbind reverses all of it once. The
 * two clickable views are kept in their own fields so their listeners can still be removed after
 * the target's fields are nulled.
 */
package com.landavik.payment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View addPaymentMethodListenerView;

  private View addVoucherCodeListenerView;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has the wrong type;
    // the quoted text names the field in that error.
    target.paymentListView = Utils.findRequiredViewAsType(source, R.id.payment_listView, "field 'paymentListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_payment_method, "field 'addPaymentMethod' and method 'addPaymentClicked'");
    target.addPaymentMethod = view;
    addPaymentMethodListenerView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers the add
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPaymentClicked();
      }
    });
    target.voucherInfo = Utils.findRequiredViewAsType(source, R.id.voucher_info, "field 'voucherInfo'", TextView.class);
    target.vouchersListView = Utils.findRequiredViewAsType(source, R.id.vouchers_listView, "field 'vouchersListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_voucher_code, "field 'addVoucherCode' and method 'addVoucherCode'");
    // The view is cast to TextView for the field but kept as a plain View for the listener.
    target.addVoucherCode = Utils.castView(view, R.id.add_voucher_code, "field 'addVoucherCode'", TextView.class);
    addVoucherCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVoucherCode();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentListView = null;
    target.addPaymentMethod = null;
    target.voucherInfo = null;
    target.vouchersListView = null;
    target.addVoucherCode = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listener
    // classes.
    addPaymentMethodListenerView.setOnClickListener(null);
    addPaymentMethodListenerView = null;
    addVoucherCodeListenerView.setOnClickListener(null);
    addVoucherCodeListenerView = null;
  }
}
