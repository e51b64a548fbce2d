/*
 * Shows a happy-hour campaign area on the map before the regular pickup screen. With no campaign
 * region in the form, activation skips straight to the FROM map. Otherwise it converts the
 * region's outline to coordinates, fits the camera to it and, once the zoom callback fires, opens
 * a dialog with the campaign amount and currencies. Dismissing that dialog also moves the flow to
 * the FROM map.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.user.CampainRegion;
import com.landavik.user.ClientConfigEntity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HappyHourPresenter extends MapPresenterBase {

    /**
     * Bottom padding in dpi, set before zooming so that it applies when the camera fits the area.
     */
    private static final int CAMPAIGN_AREA_MAP_PADDING = 250;

    private CampainRegion campaignRegion;

    public HappyHourPresenter() {
        topRightButtonType = MapButton.Type.NONE;
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        if (FORM.happyHourCampaignRegion == null) {
            BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
        } else {
            showHappyHourDialog();
        }
    }

    private void showHappyHourDialog() {
        // Kept in a field so the zoom callback reads the same region even if the form's value
        // changes meanwhile.
        campaignRegion = FORM.happyHourCampaignRegion;
        MapViewHolder mapViewHolder = view.getMapViewHolder();

        final List<LatLng> latLonList = campaignRegion.getLatLonList();
        final List<Coordinate> areaCoordinates = new ArrayList<>();
        // Each LatLng becomes a Coordinate in the same order, and an empty outline gives an empty
        // list.
        for (LatLng latLngItem : latLonList) {
            areaCoordinates.add(Coordinate.create(latLngItem.latitude, latLngItem.longitude));
        }
        mapViewHolder.setShowAreaMapBottomPaddingDpi(CAMPAIGN_AREA_MAP_PADDING);

        // The dialog and the HH__OPEN event come only from this callback, after the zoom, whatever
        // the finished flag holds.
        mapViewHolder.zoomCameraToArea(areaCoordinates, finished -> {
            final ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().getClientConfig();
            // Passes the campaign's own currency and the client config's default currency to the
            // dialog.
            view.showDialog(HappyHourDialog.newInstance(campaignRegion.getAmount(),
                    campaignRegion.getCurrency(), clientConfig.getDefaultCurrency()));
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.HH__OPEN);
        });
    }

    @Override
    public void onHappyHourDialogDismiss() {
        super.onHappyHourDialogDismiss();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }
}
