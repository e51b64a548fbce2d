/*
 * Drives the map screen where the user chooses the trip's destination by moving a pin. The
 * constructor configures the base map presenter, and activation or a change in the pick-address
 * panel's height triggers a zoom to the stored destination or a lookup of the address nearest the
 * map centre. That lookup reports back through the close-to-location success and error callbacks,
 * which update the pin and panel. User actions either write the destination into the shared
 * booking form or clear it, then move the booking flow to the search or trip-calculation state.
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

public class ToMapPresenter extends MapPresenterBase {

    public ToMapPresenter() {
        this.topLeftButtonType = MapButton.Type.BACK;
        this.visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        this.mapCoordinateSelectionPinType = BookingLocation.Type.TO;

        // Departure and via markers stay visible for context, while the destination is shown by
        // the selection pin of type TO.
        this.visibleLocationMarkers = BookingLocation.Type.list(
                BookingLocation.Type.FROM,
                BookingLocation.Type.VIA
        );
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);

        // only zoom once the map has been given a bottom padding
        if (view.getMapViewHolder().currentMapBottomPadding() > 0) {
            zoomToLocation();
        }
    }

    @Override
    public void didClickTopLeftButton() {
        // Cancelling drops the destination from the form and its marker from the map, so the
        // search screen starts without an old choice.
        FORM.builder.setToAddress(null);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
        view.getMapViewHolder().removeMarkersOfType(BookingLocation.Type.TO);
        BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
    }

    @Override
    public boolean handleBackPress() {
        this.didClickTopLeftButton();
        // Returning true marks the back press as handled here, so the default back behaviour does
        // not also run.
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        BookingLocation toAddress = FORM.instance().getToAddress();
        if (toAddress != null) {
            // The search screen reads this query once on activation and then clears it, so the
            // search opens on the current destination's street.
            FORM.prefilledSearchQuery = toAddress.getStreetName();
        }
        BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation location) {
        view.getMapViewHolder().setSelectedCoordinateMarker(
                BookingLocation.Type.TO,
                location.getCoordinate(),
                true
        );
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(location.getTitle());

        // A spot on the same street as the departure is shown but not stored, and the progress
        // buttons stay disabled so the trip cannot go on.
        if (FORM.instance().getFromAddress().getStreetName().equals(location.getStreetName())) {
            pickAddressView.disableProgressButtons();
        } else {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, location));
            pickAddressView.enableProgressButtons();
        }
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable e) {
        super.onCloseToLocationRequestError(e);

        view.getPickAddressView().setUnableToFindToAddressAtLocation();
    }

    private void zoomToLocation() {
        if (FORM.instance().getToAddress() != null) {
            zoomToBookingLocation(FORM.instance().getToAddress());
        } else {
            // Passes this presenter as the callback, so the result arrives in
            // onCloseToLocationRequestSuccess or onCloseToLocationRequestError.
            locationUseCase.fetchCloseToLocation(
                    view.getMapViewHolder().currentPosition(),
                    this);
        }
    }

    @Override
    public void onPickAddressViewHeightUpdated(int height) {
        super.onPickAddressViewHeightUpdated(height);

        // Runs after the base class has handled the new height, so the zoom uses the updated panel
        // size.
        zoomToLocation();
    }

    @Override
    public void didClickTopRightButton() {
        super.didClickTopRightButton();
    }
}
