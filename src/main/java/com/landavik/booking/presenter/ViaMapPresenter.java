/*
 * Drives the map screen for placing a via stop. The from and to markers stay visible, and the
 * selection pin is of via type. On activation it logs an open event and zooms to the current via
 * location, if there is one. A nearby-street result moves the via marker, fills the address field
 * and stores the pending location in FORM.currentBookingLocation. Confirming moves on to trip
 * calculation. Back and close clear the form's via address and return to via search.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.models.address.StreetLocation;

import javax.annotation.Nonnull;

public class ViaMapPresenter extends MapPresenterBase {

    public ViaMapPresenter() {
        super();
        topLeftButtonType = MapButton.Type.BACK;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        mapCoordinateSelectionPinType = BookingLocation.Type.VIA;
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.FROM, BookingLocation.Type.TO);
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);
        zoomToLocation();
    }

    @Override
    public void didClickTopLeftButton() {
        // Clears the via stop in the form and removes its marker, so leaving this screen through
        // the back button discards it.
        FORM.builder.setViaAddress(null);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
        view.getMapViewHolder().removeMarkersOfType(BookingLocation.Type.VIA);
        BookingFlow.getInstance().setState(BookingFlow.State.VIA_SEARCH);
    }

    @Override
    public boolean handleBackPress() {
        didClickTopLeftButton();
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        BookingLocation viaLocation = FORM.instance().getViaAddress();
        // Seeds the search with the current via street name, which ViaSearchPresenter uses once
        // and then clears.
        if (viaLocation != null)
            FORM.prefilledSearchQuery = viaLocation.getStreetName();

        BookingFlow.getInstance().setState(BookingFlow.State.VIA_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation streetLocation) {
        view.getMapViewHolder().setSelectedCoordinateMarker(BookingLocation.Type.VIA, streetLocation.getCoordinate(), true);
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(streetLocation.getTitle());
        pickAddressView.enableProgressButtons();
        // Confirming later reads this pending location, so it must be set before trip calculation
        // runs.
        FORM.currentBookingLocation = BookingLocation.create(BookingLocation.Type.VIA, streetLocation);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable throwable) {
        super.onCloseToLocationRequestError(throwable);
        view.getPickAddressView().setUnableToFindViaAddressAtLocation();
    }

    private void zoomToLocation() {
        if (FORM.getCurrentViaLocation() != null) {
            zoomToBookingLocation(FORM.getCurrentViaLocation());
        }
    }

}
