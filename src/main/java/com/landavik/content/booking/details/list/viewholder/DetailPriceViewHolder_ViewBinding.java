/*
 * Finds the six price row views inside the item view and assigns them to the holder's fields, with
 * casts where a typed view is needed. unbind clears all six and may run only once.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Looks up the price row's views; every one is required, so a layout missing one fails when
 * the holder is built.
 */
public class DetailPriceViewHolder_ViewBinding implements Unbinder {
  private DetailPriceViewHolder target;

  public DetailPriceViewHolder_ViewBinding(DetailPriceViewHolder target, View source) {
    this.target = target;

    // The separator is only shown or hidden, so it is kept as a plain View with no cast.
    target.separatorTop = Utils.findRequiredView(source, R.id.booking_detail_item_top_separator, "field 'separatorTop'");
    target.paymentIcon = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_icon, "field 'paymentIcon'", ImageView.class);
    // The title id also appears in other rows. Each lookup searches only this row's own source
    // view.
    target.paymentTitle = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'paymentTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.booking_detail_price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.booking_detail_original_price, "field 'originalPrice'", TextView.class);
    target.estimatedPrice = Utils.findRequiredViewAsType(source, R.id.booking_detail_estimated_price, "field 'estimatedPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailPriceViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separatorTop = null;
    target.paymentIcon = null;
    target.paymentTitle = null;
    target.price = null;
    target.originalPrice = null;
    target.estimatedPrice = null;
  }
}
