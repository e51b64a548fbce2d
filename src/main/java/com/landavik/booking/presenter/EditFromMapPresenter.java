/*
 * Drives the map screen for changing the pickup (FROM) point, with TO and VIA markers shown and a
 * FROM pin for choosing a coordinate. It holds a candidate FROM location, which starts as the
 * form's value and is replaced after each successful lookup near the pin. Confirming writes the
 * candidate to FORM.currentBookingLocation and moves to trip calculation. Closing or going back
 * clears that field and returns to booking confirmation. The address field and the search icon
 * both switch to the FROM search state.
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
import com.landavik.network.booking.model.VehiclesResponseModel;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class EditFromMapPresenter extends MapPresenterBase {

    /**
     * Null when the form has no FROM location and no lookup has succeeded yet; confirming then
     * leaves FORM.currentBookingLocation as it was.
     */
    @Nullable
    private BookingLocation selectedFromAddress;

    public EditFromMapPresenter() {
        topLeftButtonType = MapButton.Type.CLOSE;

        mapCoordinateSelectionPinType = BookingLocation.Type.FROM;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.TO, BookingLocation.Type.VIA);
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);
        selectedFromAddress = FORM.getCurrentFromLocation();
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();

        // Clearing the pending edit means no picked location is carried into booking confirmation.
        FORM.currentBookingLocation = null;
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
        BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
    }

    @Override
    public boolean handleBackPress() {
        // Back does the same as the close button, and returning true reports the press as handled.
        didClickTopLeftButton();
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        if (selectedFromAddress != null) {
            // The FROM search presenter reads this once when it becomes active and then sets it
            // back to null.
            FORM.prefilledSearchQuery = selectedFromAddress.getLocation().getTitle();
        }
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
        // Reuses the search-icon path, so both entry points reach EDIT_FROM_SEARCH through the
        // same super call.
        onSearchIconClicked();
    }

    @Override
    public void onSearchIconClicked() {
        super.onSearchIconClicked();
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_FROM_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);
        if (selectedFromAddress != null) {
            FORM.currentBookingLocation = selectedFromAddress;
        }
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation location) {
        super.onCloseToLocationRequestSuccess(location);

        view.getMapViewHolder().setSelectedCoordinateMarker(BookingLocation.Type.FROM, location.getCoordinate(), true);
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(location.getTitle());
        pickAddressView.enableProgressButtons();
        // Only reaches the form if the user then confirms.
        selectedFromAddress = BookingLocation.create(BookingLocation.Type.FROM, location);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable e) {
        super.onCloseToLocationRequestError(e);
        view.getPickAddressView().setUnableToFindFromAddressAtLocation();
    }

    @Override
    public void onPickAddressViewHeightUpdated(int newHeight) {
        super.onPickAddressViewHeightUpdated(newHeight);
        // Zooms to the form's FROM location, not to the candidate, when the bottom panel changes
        // height.
        zoomToBookingLocation(FORM.getCurrentFromLocation());
    }

    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel response) {
        super.onVehicleCloseByRequestSuccess(response);
        if (response.estimatedPickupInSeconds == null) return;
        // -1 means no pickup estimate is available
        if (response.estimatedPickupInSeconds == -1) return;

        // Example: 130 seconds gives 2.17 minutes, shown as "3"; 600 gives 10.0, shown as "10";
        // 601 gives just over 10, shown as "10+".
        final float etaMin = response.estimatedPickupInSeconds / 60.f;
        String etaString = etaMin > 10 ? "10+" : String.valueOf((int) Math.ceil(etaMin));
        view.getPinViewHolder().setEta(etaString);
    }
}
