/*
 * Binds one stop row's views to an AddressRow instance. The constructor looks up each view inside
 * the inflated row, and unbind clears them and may run only once.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Binds one stop row of the route; all six views are required.
 */
public class DetailRouteViewHolder$AddressRow_ViewBinding implements Unbinder {
  private DetailRouteViewHolder.AddressRow target;

  /**
   * source is a single inflated stop row. Because of that, rows sharing the same ids do not
   * collide.
   */
  public DetailRouteViewHolder$AddressRow_ViewBinding(DetailRouteViewHolder.AddressRow target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.booking_detail_route_indicator, "field 'indicator'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.booking_detail_route_address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.booking_detail_route_city, "field 'city'", TextView.class);
    // The local time label and the detail button are only shown, hidden or given a listener, so
    // plain View is enough.
    target.localTimeLabel = Utils.findRequiredView(source, R.id.booking_detail_route_local_time, "field 'localTimeLabel'");
    target.detailButton = Utils.findRequiredView(source, R.id.booking_detail_route_detail_button, "field 'detailButton'");
  }

  @Override
  public void unbind() {
    DetailRouteViewHolder.AddressRow target = this.target;
    // After the first call, target is null, and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.title = null;
    target.address = null;
    target.city = null;
    target.localTimeLabel = null;
    target.detailButton = null;
  }
}
