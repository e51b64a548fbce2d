package com.landavik.vouchers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Binds the fragment's four view fields by id from an inflated layout and clears them again on
 * unbind.
 */
public class VoucherDetailFragment_ViewBinding implements Unbinder {
  private VoucherDetailFragment target;

  public VoucherDetailFragment_ViewBinding(VoucherDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.price = Utils.findRequiredViewAsType(source, R.id.voucher_price, "field 'price'", TextView.class);
    target.expiry = Utils.findRequiredViewAsType(source, R.id.voucher_expiry_date, "field 'expiry'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.voucher_detail_layout, "field 'layout'", ViewGroup.class);
    target.faq = Utils.findRequiredViewAsType(source, R.id.voucher_info_faq, "field 'faq'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherDetailFragment target = this.target;
    // A second unbind finds target null and throws; the local copy lets the fields be cleared
    // after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.expiry = null;
    target.layout = null;
    target.faq = null;
  }
}
