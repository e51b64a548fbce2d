/*
 * Looks up the vehicle type row's title, subtitle and arrow inside the item view and stores them
 * on the holder. unbind clears them again and may run only once.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

/**
 * Looks up the vehicle type row's views and clears them on unbind.
 */
public class DetailOrderAttributesV2ViewHolder_ViewBinding implements Unbinder {
  private DetailOrderAttributesV2ViewHolder target;

  public DetailOrderAttributesV2ViewHolder_ViewBinding(DetailOrderAttributesV2ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or if the view is not of the requested class.
    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.booking_detail_item_subtitle, "field 'subtitle'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.booking_confirm_item_indicator_image, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailOrderAttributesV2ViewHolder target = this.target;
    // Once target is null, a repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.arrow = null;
  }
}
