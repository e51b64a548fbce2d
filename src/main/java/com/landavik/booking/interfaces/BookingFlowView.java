/*
 * Defines what the booking screen offers its presenter: getters for each view holder and UI
 * component, plus commands that open screens, show and dismiss dialogs, show toasts and control
 * the splash screen. The payment steps return RxJava Single results built on Braintree drop-in and
 * 3-D Secure types, so the presenter subscribes to them instead of waiting for a callback.
 * connectPresenter links the view back to a BookingFlowPresenter.
 */
package com.landavik.booking.interfaces;

import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.ui_components.ActiveTripsViewHolder;
import com.landavik.booking.ui_components.HappyHourViewHolder;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.ui_components.RateTripViewHolder;
import com.landavik.content.booking.details.BookingCardViewHolder;
import com.landavik.content.booking.locationUnavailable.LocationUnavailableViewHolder;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.map.viewholder.PinViewHolder;
import com.landavik.content.booking.map.viewholder.ReturnTripMessageViewHolder;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.customviews.ConnectivityIssuesLabel;
import com.landavik.loader.LoaderViewHolder;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public interface BookingFlowView {
    PickAddressView getPickAddressView();

    BookingCardViewHolder getBookingCard();

    void openMenu();

    void openAddPayment();

    LoaderViewHolder getLoaderViewHolder();

    LandavikStatusButton getAddTripToCalendarButton();

    MapButton topLeftButton();

    MapButton topRightButton();

    HappyHourViewHolder getHappyHourViewHolder();

    ActiveTripsViewHolder getActiveTripsViewHolder();

    ReturnTripMessageViewHolder getReturnTripViewHolder();

    CarsOnMapController getCarsOnMapController();

    PinViewHolder getPinViewHolder();

    MapViewHolder getMapViewHolder();

    /**
     * Passes the current pickup, destination and via locations alongside the query and the type of
     * location being searched; searchRequestCode identifies the request when its result comes
     * back.
     */
    void startSearch(BookingLocation.Type type, String query, Coordinate center, 
                    BookingLocation originalPickup, BookingLocation originalDest, 
                    BookingLocation originalVia, boolean moveToCurrentLocation, 
                    int searchRequestCode);

    BookingUseCaseContainer getUseCases();

    /**
     * dismissDialog works only by tag, so a dialog that must be dismissed later has to be shown
     * through the two-argument overload with that tag.
     */
    void showDialog(@Nonnull BaseDialogFragment baseDialogFragment);

    void dismissDialog(@Nonnull String tag);

    void showDialog(@Nonnull BaseDialogFragment baseDialogFragment, String tag);

    RateTripViewHolder getRateTripViewHolder();

    /**
     * Both payment calls are asynchronous: each returns a Single, which emits one value on success
     * or signals an error.
     */
    Single<DropInResult> getLastPaymentMethod(String nonceDescription);

    Single<PaymentMethodNonce> perform3dSecureVerification(ThreeDSecureRequest threeDSecureRequest, String threeDsecureNonce);

    LocationUnavailableViewHolder getLocationUnavailableViewHolder();

    void connectPresenter(BookingFlowPresenter presenter);

    ConnectivityIssuesLabel getConnectivityIssuesLabel();

    /**
     * showSplashScreenActivity is a separate command from the showSplashScreen and
     * hideSplashScreen pair below.
     */
    void showSplashScreenActivity();

    void showSplashScreen();

    void hideSplashScreen();

    void showVoucherSuccessScreen();

    void showGenericNetworkError();

    /**
     * Android-style toast overloads: one takes an int message, the other a literal String, and
     * length takes the toast duration constant.
     */
    void showToast(int message, int length);

    void showToast(String message, int length);
}
