/*
 * Connects a payment row's views to its holder through the ButterKnife Unbinder contract. The
 * constructor looks up each required view by resource id, checks its type and stores it in a
 * holder field. unbind() later clears the holder reference and all five fields.
 */
package com.landavik.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class PaymentListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PaymentListAdapter.ItemHolder target;

  public PaymentListAdapter$ItemHolder_ViewBinding(PaymentListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the row layout lacks the id or the view
    // there has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.payment_item_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.payment_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.payment_item_description, "field 'description'", TextView.class);
    target.defaultLabel = Utils.findRequiredViewAsType(source, R.id.payment_default_label, "field 'defaultLabel'", TextView.class);
    target.expireWarningLabel = Utils.findRequiredViewAsType(source, R.id.payment_warning_label, "field 'expireWarningLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentListAdapter.ItemHolder target = this.target;
    // A second unbind() throws here, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.description = null;
    target.defaultLabel = null;
    target.expireWarningLabel = null;
  }
}
