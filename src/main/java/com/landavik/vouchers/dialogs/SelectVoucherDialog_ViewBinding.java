/*
 * Binds the voucher list, the remove option and the add-code view of a SelectVoucherDialog with
 * ButterKnife after the base class binds its own views, and clears them again on unbind.
 */
package com.landavik.vouchers.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class SelectVoucherDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private SelectVoucherDialog target;

  public SelectVoucherDialog_ViewBinding(SelectVoucherDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found there has a different type.
    target.vouchersListView = Utils.findRequiredViewAsType(source, R.id.vouchers_listView, "field 'vouchersListView'", RecyclerView.class);
    target.noVoucher = Utils.findRequiredViewAsType(source, R.id.no_voucher, "field 'noVoucher'", TextView.class);
    target.addVoucherCode = Utils.findRequiredViewAsType(source, R.id.add_voucher_code, "field 'addVoucherCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectVoucherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw; the three fields are then cleared before
    // the base class clears its own.
    this.target = null;

    target.vouchersListView = null;
    target.noVoucher = null;
    target.addVoucherCode = null;

    super.unbind();
  }
}
