/*
 * Connects a VoucherItemHolder's four view fields to the views inside one inflated item layout,
 * and later clears them. The constructor fills the fields once. unbind() nulls the fields and can
 * run only once per binding, because it first clears its own target reference.
 */
package com.landavik.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class VoucherListAdapter$VoucherItemHolder_ViewBinding implements Unbinder {
  private VoucherListAdapter.VoucherItemHolder target;

  public VoucherListAdapter$VoucherItemHolder_ViewBinding(VoucherListAdapter.VoucherItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type. The
    // quoted text names the field in that error.
    target.price = Utils.findRequiredViewAsType(source, R.id.voucher_price, "field 'price'", TextView.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.voucher_expiry_date, "field 'expiryDate'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.voucher_item_arrow, "field 'arrowIcon'", ImageView.class);
    target.selectedVoucherIcon = Utils.findRequiredViewAsType(source, R.id.voucher_selected_icon, "field 'selectedVoucherIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoucherListAdapter.VoucherItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.expiryDate = null;
    target.arrowIcon = null;
    target.selectedVoucherIcon = null;
  }
}
