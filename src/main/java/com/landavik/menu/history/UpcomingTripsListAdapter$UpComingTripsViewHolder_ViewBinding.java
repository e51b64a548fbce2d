/*
 * Assigns the seven view fields of an upcoming-trip row holder by id and sets them back to null on
 * unbind. Unlike the dialog binding it has no base class, so every field it handles appears here.
 */
package com.landavik.menu.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;
import com.google.android.gms.maps.MapView;

public class UpcomingTripsListAdapter$UpComingTripsViewHolder_ViewBinding implements Unbinder {
  private UpcomingTripsListAdapter.UpComingTripsViewHolder target;

  public UpcomingTripsListAdapter$UpComingTripsViewHolder_ViewBinding(
      UpcomingTripsListAdapter.UpComingTripsViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.labelDescription, "field 'description'", TextView.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'iconArrow'", ImageView.class);
    // The map field is bound from the mapsFrame id, which must resolve to a MapView or the lookup
    // throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapsFrame, "field 'mapView'", MapView.class);
    target.tripStatus = Utils.findRequiredViewAsType(source, R.id.trip_status, "field 'tripStatus'", TextView.class);
    // The cancel and show controls are plain TextViews; the holder attaches their click listeners
    // in bind.
    target.cancelTripButton = Utils.findRequiredViewAsType(source, R.id.cancel_trip_text, "field 'cancelTripButton'", TextView.class);
    target.showTripButton = Utils.findRequiredViewAsType(source, R.id.show_trip_text, "field 'showTripButton'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingTripsListAdapter.UpComingTripsViewHolder target = this.target;
    // Unbinding twice throws; after the first call every holder view field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.iconArrow = null;
    target.mapView = null;
    target.tripStatus = null;
    target.cancelTripButton = null;
    target.showTripButton = null;
  }
}
