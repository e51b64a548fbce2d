/*
 * Runs the pickup search in the main booking path rather than an edit. It starts a FROM search
 * with the pending query and the form's current locations, then clears the query. A found address
 * is written straight into FORM.builder as the FROM address, not into FORM.currentBookingLocation.
 * Both a result and any close go to the FROM map.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class FromSearchPresenter extends SearchPresenterBase {

  @Override
  public void presenterDidBecomeActive() {
    super.presenterDidBecomeActive();

    view.startSearch(BookingLocation.Type.FROM, FORM.prefilledSearchQuery, closeToCoordinate, FORM.getCurrentFromLocation(),
        FORM.getCurrentViaLocation(), FORM.getCurrentToLocation(), true, SearchActivity.REQUEST_CODE);

    FORM.prefilledSearchQuery = null;
  }

  @Override
  void onFoundAddressInSearch(Address address) {
    super.onFoundAddressInSearch(address);

    FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, StreetLocationAddress.create(address)));
    BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
  }

  @Override
  void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
    super.onClosedSearch(closingAction);
    // Every closing action, the left button and drag-down included, ends on the FROM map.
    BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
  }
}
