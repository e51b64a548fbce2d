/*
 * Opens the address search for a via stop, passing the current from, via and to locations and any
 * query left by the map screen. It then clears that query so it is used only once. A found address
 * becomes a via-type FORM.currentBookingLocation and moves the flow to trip calculation. Closing
 * with the left button drops the pending location and returns to booking confirmation, while
 * dragging down goes to the via map.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class ViaSearchPresenter extends SearchPresenterBase {

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        view.startSearch(BookingLocation.Type.VIA, FORM.prefilledSearchQuery, closeToCoordinate, FORM.getCurrentFromLocation(), FORM.getCurrentViaLocation(), FORM.getCurrentToLocation(), false, SearchActivity.REQUEST_CODE);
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
        switch (closingAction) {
            case LEFT_BUTTON_CLICKED:
                FORM.currentBookingLocation = null;
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                break;
            case DRAG_DOWN:
                BookingFlow.getInstance().setState(BookingFlow.State.VIA_MAP);
                break;
        }
    }

}
