/*
 * Runs the search step for the via stop, starting a VIA search with the pending query and the
 * form's current locations and then clearing the query. A found address becomes
 * FORM.currentBookingLocation and moves straight to trip calculation.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class EditViaSearchPresenter extends SearchPresenterBase {

  @Override
  public void presenterDidBecomeActive() {
    super.presenterDidBecomeActive();

    view.startSearch(BookingLocation.Type.VIA, FORM.prefilledSearchQuery, closeToCoordinate, FORM.getCurrentFromLocation(),
        FORM.getCurrentViaLocation(), FORM.getCurrentToLocation(), false, SearchActivity.REQUEST_CODE);

    FORM.prefilledSearchQuery = null;
  }

  @Override
  void onFoundAddressInSearch(Address address) {
    super.onFoundAddressInSearch(address);

    FORM.currentBookingLocation = BookingLocation.create(BookingLocation.Type.VIA, StreetLocationAddress.create(address));
    BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
  }

  @Override
  void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
    super.onClosedSearch(closingAction);
    // The left button discards the pending edit and returns to booking confirmation. Dragging down
    // opens the VIA map. Other closing actions change no state.
    switch (closingAction) {
      case LEFT_BUTTON_CLICKED:
        FORM.currentBookingLocation = null;
        BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
        break;
      case DRAG_DOWN:
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_VIA_MAP);
        break;
    }
  }
}
