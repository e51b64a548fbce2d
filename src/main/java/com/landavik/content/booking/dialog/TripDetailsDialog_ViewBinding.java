/*
 * Connects the trip details layout's eleven views to the dialog's fields, after the standard
 * dialog binding has bound its own. Every lookup is required, so a layout missing any of these ids
 * fails when the binding is built rather than later in showDetails(). unbind() sets the same
 * fields to null and then lets the base binding clear its fields. It may run once; a second call
 * throws.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

/**
 * Binds the detail rows on top of the standard dialog binding; every row is required.
 */
public class TripDetailsDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private TripDetailsDialog target;

  public TripDetailsDialog_ViewBinding(TripDetailsDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also checks the class, so a view with the right id that is not a
    // TextView fails here.
    target.bookingNumber = Utils.findRequiredViewAsType(source, R.id.trip_details_booking_number, "field 'bookingNumber'", TextView.class);
    target.traveller = Utils.findRequiredViewAsType(source, R.id.trip_details_traveller, "field 'traveller'", TextView.class);
    // The layout rows are plain Views, because showDetails only changes their visibility.
    target.flightNumberLayout = Utils.findRequiredView(source, R.id.trip_details_flight_number_layout, "field 'flightNumberLayout'");
    target.flightNumber = Utils.findRequiredViewAsType(source, R.id.trip_details_flight_number, "field 'flightNumber'", TextView.class);
    target.carLayout = Utils.findRequiredView(source, R.id.trip_details_car_layout, "field 'carLayout'");
    target.car = Utils.findRequiredViewAsType(source, R.id.trip_details_car, "field 'car'", TextView.class);
    target.carOptionsLayout = Utils.findRequiredView(source, R.id.trip_details_car_options_layout, "field 'carOptionsLayout'");
    target.carOptions = Utils.findRequiredViewAsType(source, R.id.trip_details_car_options, "field 'carOptions'", TextView.class);
    target.customFields = Utils.findRequiredViewAsType(source, R.id.trip_details_custom_fields, "field 'customFields'", TextView.class);
    target.messageLayout = Utils.findRequiredView(source, R.id.trip_details_message_layout, "field 'messageLayout'");
    target.message = Utils.findRequiredViewAsType(source, R.id.trip_details_message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    TripDetailsDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingNumber = null;
    target.traveller = null;
    target.flightNumberLayout = null;
    target.flightNumber = null;
    target.carLayout = null;
    target.car = null;
    target.carOptionsLayout = null;
    target.carOptions = null;
    target.customFields = null;
    target.messageLayout = null;
    target.message = null;

    // The base binding's fields are cleared after this class's own fields.
    super.unbind();
  }
}
