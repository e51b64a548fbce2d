/*
 * Finds the edit-booking holder's title view by id and assigns it to the holder, then clears it on
 * unbind. The lookup fails if that view is absent or is not a TextView.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class DetailEditBookingViewHolder_ViewBinding implements Unbinder {
  private DetailEditBookingViewHolder target;

  public DetailEditBookingViewHolder_ViewBinding(DetailEditBookingViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailEditBookingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is set to null, a repeated unbind throws IllegalStateException.
    this.target = null;

    target.title = null;
  }
}
