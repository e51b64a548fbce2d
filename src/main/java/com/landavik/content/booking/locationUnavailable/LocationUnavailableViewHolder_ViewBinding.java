/*
 * Binds the holder's views: the constructor looks up each view by id in source, assigns the
 * holder's fields, and attaches a click listener that calls locationUnavailabeAddress. unbind
 * reverses this and can run only once per binding.
 */
package com.landavik.content.booking.locationUnavailable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;

public class LocationUnavailableViewHolder_ViewBinding implements Unbinder {
  private LocationUnavailableViewHolder target;

  private View locationUnavailablePickAddressView;

  public LocationUnavailableViewHolder_ViewBinding(final LocationUnavailableViewHolder target,
                                                   View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.globe_icon, "field 'icon'", ImageView.class);
    target.locationMessage = Utils.findRequiredViewAsType(source, R.id.location_message, "field 'locationMessage'", TextView.class);
    // A required lookup fails when the id is absent from source, and the description string names
    // the member that needed it.
    view = Utils.findRequiredView(source, R.id.location_unavailable_pick_address, "method 'locationUnavailabeAddress'");
    locationUnavailablePickAddressView = view;
    // The debouncing listener ignores a rapid second tap, so the delegate callback is not fired
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationUnavailabeAddress();
      }
    });
  }

  @Override
  public void unbind() {
    LocationUnavailableViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.locationMessage = null;

    // Detaching the listener drops the last reference from the view back to the holder.
    locationUnavailablePickAddressView.setOnClickListener(null);
    locationUnavailablePickAddressView = null;
  }
}
