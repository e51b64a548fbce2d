/*
 * Finds the discount holder's title view by id and assigns it to the holder. unbind clears it
 * again. The lookup fails if the view is missing or is not a TextView.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DetailDiscountViewHolder_ViewBinding implements Unbinder {
  private DetailDiscountViewHolder target;

  public DetailDiscountViewHolder_ViewBinding(DetailDiscountViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailDiscountViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
