package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Looks up the container the stop rows are added to; the dialog_booktrip layout must carry the
 * same id.
 */
public class DetailRouteViewHolder_ViewBinding implements Unbinder {
  private DetailRouteViewHolder target;

  public DetailRouteViewHolder_ViewBinding(DetailRouteViewHolder target, View source) {
    this.target = target;

    // Looked up as a ViewGroup because rows are added to it. The id must name a container, or the
    // cast throws.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.booking_detail_route_list, "field 'addressList'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DetailRouteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;
  }
}
