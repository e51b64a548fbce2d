/*
 * Opens the address search for the trip's destination and turns its outcome into booking flow
 * states. On activation it launches the search with the current departure, via and destination
 * locations and any query left by the map screen. A found address becomes the form's destination
 * and leads to trip calculation. Closing the search without a result sends the user back to a map
 * screen chosen by how the search was closed.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class ToSearchPresenter extends SearchPresenterBase {

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        this.view.startSearch(
                BookingLocation.Type.TO,
                FORM.prefilledSearchQuery,
                closeToCoordinate,
                FORM.getCurrentFromLocation(),
                FORM.getCurrentViaLocation(),
                FORM.getCurrentToLocation(),
                false,
                SearchActivity.REQUEST_CODE);

        // The prefilled query is cleared after use, so a later search starts empty unless the map
        // screen sets it again.
        FORM.prefilledSearchQuery = null;
    }

    @Override
    void onFoundAddressInSearch(Address address) {
        super.onFoundAddressInSearch(address);

        FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO,
                StreetLocationAddress.create(address)));
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    void onClosedSearch(SearchActivityPresenter.ClosingAction closingType) {
        super.onClosedSearch(closingType);

        // Only the two cases listed change state; any other closing action leaves the flow where
        // it is.
        switch (closingType) {
            case LEFT_BUTTON_CLICKED:
                BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
                break;
            case DRAG_DOWN:
                BookingFlow.getInstance().setState(BookingFlow.State.TO_MAP);
                break;
        }
    }
}
