/*
 * Looks up the passenger row's single title view and stores it on the holder. unbind clears it and
 * may run only once.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Looks up the passenger row's title and clears it on unbind.
 */
public class DetailPassengersViewHolder_ViewBinding implements Unbinder {
  private DetailPassengersViewHolder target;

  public DetailPassengersViewHolder_ViewBinding(DetailPassengersViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailPassengersViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
