/*
 * Drives the map screen for changing the destination (TO) point, with FROM and VIA markers shown
 * and a TO pin for choosing a coordinate. A candidate TO location starts as the form's value and
 * is replaced after each successful lookup near the pin. Confirming writes it to
 * FORM.currentBookingLocation and goes to trip calculation. Back, close and the address field all
 * return to the TO search state, and only the address field prefills the query.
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
import javax.annotation.Nullable;

public class EditToMapPresenter extends MapPresenterBase {

    /**
     * Null when the form has no TO location and no lookup has succeeded; confirming then keeps
     * FORM.currentBookingLocation unchanged.
     */
    @Nullable
    private BookingLocation selectedToAddress;

    public EditToMapPresenter() {
        topLeftButtonType = MapButton.Type.BACK;

        mapCoordinateSelectionPinType = BookingLocation.Type.TO;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.FROM, BookingLocation.Type.VIA);
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);
        selectedToAddress = FORM.getCurrentToLocation();
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
        // Unlike the FROM map, cancelling here keeps FORM.currentBookingLocation and goes back to
        // search, not to booking confirmation.
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_TO_SEARCH);
    }

    @Override
    public boolean handleBackPress() {
        didClickTopLeftButton();
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();

        if (selectedToAddress != null) {
            // Read and cleared by the TO search presenter when it next becomes active.
            FORM.prefilledSearchQuery = selectedToAddress.getLocation().getTitle();
        }

        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_TO_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();

        if (selectedToAddress != null) {
            FORM.currentBookingLocation = selectedToAddress;
        }

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation location) {
        view.getMapViewHolder().setSelectedCoordinateMarker(BookingLocation.Type.TO, location.getCoordinate(), true);
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(location.getTitle());
        pickAddressView.enableProgressButtons();
        // Only stored in the form when the user confirms.
        selectedToAddress = BookingLocation.create(BookingLocation.Type.TO, location);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable e) {
        super.onCloseToLocationRequestError(e);
        view.getPickAddressView().setUnableToFindToAddressAtLocation();
    }

    @Override
    public void onPickAddressViewHeightUpdated(int newHeight) {
        super.onPickAddressViewHeightUpdated(newHeight);
        // Zooms to the form's TO location, so an unconfirmed candidate does not move the camera
        // here.
        zoomToBookingLocation(FORM.getCurrentToLocation());
    }
}
