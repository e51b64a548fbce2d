/*
 * Runs the booking screen. onCreate builds the dependency component and injects this activity,
 * sends anyone without an active user to the splash screen, and then wires the map fragment, the
 * pin, address, booking card and button view holders, and the state machine, which gets this
 * activity as its view. Lifecycle callbacks, clicks, back presses, activity results and permission
 * results are all forwarded to one presenter proxy, and connectPresenter attaches a presenter to
 * it. Launch extras are only copied into the shared BookingFlow singleton, while extras on a later
 * intent are also pushed to the presenter. Payment lookups and 3-D Secure checks run through a
 * Braintree helper that lives and dies with the activity.
 */
package com.landavik.booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;
import com.landavik.R;
import com.landavik.SplashScreenActivity;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.analytics.ForcedLoginAnalyticsHelper;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.flowstate.StateMachine;
import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.ui_components.ActiveTripsViewHolder;
import com.landavik.booking.ui_components.HappyHourViewHolder;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.ui_components.RateTripViewHolder;
import com.landavik.content.booking.AddVoucherSuccessScreen;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.details.BookingCardViewHolder;
import com.landavik.content.booking.locationUnavailable.LocationUnavailableViewHolder;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.map.viewholder.PinViewHolder;
import com.landavik.content.booking.map.viewholder.ReturnTripMessageViewHolder;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.booking.pick.viewholder.PickAddressViewHolder;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.home.ui.ShouldExitBehaviour;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.customviews.ConnectivityIssuesLabel;
import com.landavik.deeplink.DeeplinkEventHandler;
import com.landavik.di.DependencyInjector;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.components.ActivityComponent;
import com.landavik.loader.LoaderViewHolder;
import com.landavik.loader.LoaderViewManager;
import com.landavik.location.Coordinate;
import com.landavik.map.GoogleMapFragment;
import com.landavik.map.MapViewHolder;
import com.landavik.menu.NavigationActivity;
import com.landavik.payment.braintree.AddBraintreePaymentActivity;
import com.landavik.payment.braintree.BraintreeHelper;
import com.landavik.user.UserUseCase;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class BookingFlowActivity extends AppCompatActivity implements BookingFlowView {
    /**
     * Keys read by handleIntent and onNewIntent; the two BUNDLE_KEY values are read as intent
     * extras too, and INTENT_EXTRA_CANCEL_TRIP is read only in onNewIntent.
     */
    public final static String INTENT_EXTRA_SHOW_SPLASH_SCREEN = "INTENT_EXTRA_SHOW_SPLASH_SCREEN";
    public final static String INTENT_EXTRA_CANCEL_TRIP = "INTENT_EXTRA_CANCEL_TRIP";
    public final static String INTENT_EXTRA_FEEDBACK_PUSH = "INTENT_EXTRA_FEEDBACK_PUSH";
    public final static String INTENT_EXTRA_ORDER_ID = "INTENT_EXTRA_ORDER_ID";
    public final static String BUNDLE_KEY_TRIP_ROUTE = "BUNDLE_KEY_TRIP_ROUTE";
    public final static String BUNDLE_KEY_BOOKING_TIME = "BUNDLE_KEY_BOOKING_TIME";
    public final static String INTENT_EXTRA_PRESET_BOOKING_DATA = "INTENT_EXTRA_PRESET_BOOKING_DATA";

    @BindView(R.id.splash_overlay)
    View splashOverlay;

    @BindView(R.id.button_add_to_calendar)
    LandavikStatusButton addToCalendar;

    @BindView(R.id.label_connectivity_issues)
    ConnectivityIssuesLabel connectivityIssuesLabel;

    /**
     * Consulted by onBackPressed only after the presenter declines a back press; while it returns
     * false, a toast asks for another press and the activity stays open.
     */
    private ShouldExitBehaviour shouldExit = new ShouldExitBehaviour(2 * 1000);
    private GoogleMapFragment mapFragment;
    private MapViewHolder mapViewHolder;
    private PinViewHolder pinViewHolder;
    private BookingUseCaseContainer useCaseContainer;
    private BookingCardViewHolder bookingCardViewHolder;
    private CarsOnMapController carsOnMapController;
    private PickAddressViewHolder pickAddressViewHolder;
    private ActiveTripsViewHolder activeTripsViewHolder;
    private HappyHourViewHolder happyHourViewHolder;
    private RateTripViewHolder rateTripViewHolder;
    private ReturnTripMessageViewHolder returnTripViewHolder;
    private LoaderViewHolder loaderViewHolder;
    private LocationUnavailableViewHolder locationUnavailableViewHolder;
    private ActivityComponent activityComponent;
    /**
     * Bound to this activity and the payment use case in onCreate and released in onDestroy.
     */
    private final BraintreeHelper braintreeHelper = new BraintreeHelper();

    @Inject
    UserUseCase userUseCase;

    @Nonnull
    private BookingFlowPresenterDelegateProxy presenterDelegateProxy = new BookingFlowPresenterDelegateProxy();

    /**
     * Replaced by a new instance each time showVoucherSuccessScreen runs.
     */
    AddVoucherSuccessScreen voucherAddedScreen;

    @Override
    public void onCreate(Bundle savedInstance) {
        // The component is built and injected before super.onCreate, because fragments restored
        // there go through onAttachFragment, which injects from activityComponent, and because
        // userUseCase is read just below.
        activityComponent = DependencyInjector.createActivityComponent(this);
        activityComponent.inject(this);
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_booking_flow);
        ButterKnife.bind(this);
        ForcedLoginAnalyticsHelper.setUserRegistrationIsClosed();

        // Validate the user else go to login.
        if (userUseCase.getActiveUser() == null) {
            // Without an active user, the method returns before any setup, so no view holder, map
            // fragment or state machine is prepared for this instance.
            Intent intent = new Intent();
            intent.setClass(BookingFlowActivity.this, SplashScreenActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Must precede the Braintree setup, which reads the payment use case, and
        // setupDevelopmentStatusBar, which reads the app config.
        setupUseCaseContainer();

        braintreeHelper.onActivityCreated(this, getUseCases().paymentUseCase);

        // Stores the launch extras in BookingFlow before setupStateMachine sets its state to
        // INITIAL further down.
        handleIntent();

        // A fresh start adds a new map fragment; after recreation the retained one is found by tag
        // and is only added again if it is missing.
        if (savedInstance == null) createMapFragment();
        else reCreateMapFragment();

        // The holders are built before the state machine receives this view, so its getters return
        // them from then on; setupMapCallback relies on mapFragment from the step above.
        setupMapPinViewHolder();
        setupPickAddressView();
        setupBookingCardView();
        setupActiveTripsViewHolder();
        setupHappyHourViewHolder();
        setupRateTripViewHolder();
        setupReturnTripDataView();
        setupDevelopmentStatusBar();
        setupCarsOnMapController();
        setupStateMachine();
        setupMapCallback();
        setupLoaderViewHolder();
        setUpLocationNotAvailable();

        //Fragment cleanup
        if (savedInstance != null) {
            // After recreation, every restored fragment except the map has its callbacks pointed
            // at the proxy and is then removed in its own transaction, so restored dialogs do not
            // survive.
            List<Fragment> retainedFragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : retainedFragments) {

                /* Google Map Fragment is kept alive so we don't do anything with that */
                if (GoogleMapFragment.FRAGMENT_TAG.equals(fragment.getTag())) continue;
                BaseDialogFragment.attachCallbacks(fragment, presenterDelegateProxy);
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter hears about the resume before any voucher link is handled.
        presenterDelegateProxy.onActivityResumed();
        // Runs on every resume; a voucher link is handled once and then cleared from the intent.
        handleDeeplinkForVoucher();
    }

    private void handleDeeplinkForVoucher() {
        // DeeplinkEventHandler decides whether the intent holds a voucher; any code it reports
        // goes straight to the presenter proxy.
        DeeplinkEventHandler.handleVoucherIntent(getIntent(), (code) -> {
            presenterDelegateProxy.onVoucherCodeReceived(code);
        });
        // This clears whatever data URI the intent carried, whether or not it was a voucher link.
        getIntent().setData(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new container replaces the old one after a stop, and getUseCases returns the new one
        // from here on.
        setupUseCaseContainer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent, so the resume that follows handles a voucher link it carries.
        setIntent(intent);
        Timber.d("onNewIntent hasBookingExtra: %b", intent.hasExtra(INTENT_EXTRA_PRESET_BOOKING_DATA));

        // With no user, this starts the splash screen and finishes, but the rest of this method
        // still runs.
        validateUserExists();


        // Both flags default to false when absent, so an intent without them clears a request left
        // in BookingFlow by an earlier intent.
        boolean feedbackPush = intent.getBooleanExtra(INTENT_EXTRA_FEEDBACK_PUSH, false);
        BookingFlow.getInstance().setRequestedFeedbackPush(feedbackPush);

        boolean cancelTrip = intent.getBooleanExtra(INTENT_EXTRA_CANCEL_TRIP, false);
        BookingFlow.getInstance().setHasRequestedCancelBooking(cancelTrip);
        // Unlike at launch, a feedback push here is also forwarded to the presenter as a click.
        if (feedbackPush) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.INTERACT_WITH_FEEDBACK_PUSH);
            presenterDelegateProxy.onClickFeedbackPush();
        }

        // The order id and trip route are only forwarded when present and are never written into
        // BookingFlow here; the booking time may be null while a route is present.
        String orderId = intent.getStringExtra(INTENT_EXTRA_ORDER_ID);
        if (orderId != null) presenterDelegateProxy.onActiveOrderIdReceived(orderId);

        TripRoute tripRoute = (TripRoute) intent.getSerializableExtra(BUNDLE_KEY_TRIP_ROUTE);
        BookingTime bookingTime = (BookingTime) intent.getSerializableExtra(BUNDLE_KEY_BOOKING_TIME);
        if (tripRoute != null) presenterDelegateProxy.onInitialTripReceived(tripRoute, bookingTime);

        final Serializable presetBookingData = intent.getSerializableExtra(INTENT_EXTRA_PRESET_BOOKING_DATA);
        // instanceof also rejects null, so a missing extra or one of another type is ignored, and
        // BookingFlow keeps its earlier preset data.
        if (presetBookingData instanceof PresetBookingData) {
            final PresetBookingData presetBookingDataTyped = (PresetBookingData) presetBookingData;

            BookingFlow.getInstance().setPresetBookingData(presetBookingDataTyped);
            presenterDelegateProxy.onPresetBookingDataReceived(presetBookingDataTyped);
        }
    }

    private void validateUserExists() {
        // Either an anonymous or a registered user is enough; callers keep running after the
        // splash screen is started, because nothing here stops them.
        boolean userExists = userUseCase.hasAnonymousUser() || userUseCase.hasRegisteredUser();
        if (!userExists) showSplashScreenActivity();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Injection must come before super, so the fragment has its dependencies when it attaches;
        // callbacks go to whichever presenter is behind the proxy at this moment.
        FragmentInjectionHelper.inject(fragment, activityComponent);
        super.onAttachFragment(fragment);
        BaseDialogFragment.attachCallbacks(fragment, presenterDelegateProxy.getCurrentPresenter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code reaches the presenter, including codes issued by startSearch.
        presenterDelegateProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenterDelegateProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides first; only when it returns false does the exit check apply, so
        // one unhandled press shows the toast and the activity stays open.
        if (presenterDelegateProxy.handleBackPress()) return;

        if (shouldExit.shouldExit()) super.onBackPressed();
        else showToast(R.string.home_pressback_to_quit, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterDelegateProxy.onActivityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping is reported to the presenter as entering the background; onStart reports the
        // matching return.
        presenterDelegateProxy.onActivityEnteredBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; once activityComponent is null, the container and fragment
        // injection can no longer be set up from it.
        presenterDelegateProxy.invalidate();
        activityComponent = null;
        braintreeHelper.onActivityDestroyed();
    }

    @Override
    public void connectPresenter(@Nonnull BookingFlowPresenter presenter) {
        // The presenter gets this view before the proxy starts forwarding to it, so it can call
        // back into the activity from the first forwarded event.
        presenter.setView(this);
        presenterDelegateProxy.setPresenter(presenter);
    }

    @Override
    public MapButton topLeftButton() {
        // Looked up on each call rather than cached; these are the same views whose clicks are
        // bound below.
        return findViewById(R.id.top_left_map_button);
    }

    @Override
    public MapButton topRightButton() {
        return findViewById(R.id.top_right_map_button);
    }

    @Override
    public void openMenu() {
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);
    }

    @Override
    public void showToast(int stringResource, int toastLength) {
        // Resolves the string resource, then shows it through the String overload.
        showToast(getString(stringResource), toastLength);
    }

    @Override
    public void showToast(String message, int toastLength) {
        Toast.makeText(this, message, toastLength).show();
    }

    @Override
    public void showDialog(@Nonnull BaseDialogFragment fragment) {
        showDialog(fragment, null);
    }

    @Override
    public void showDialog(@Nonnull BaseDialogFragment fragment, String tag) {
        // A null tag falls back to the fragment's own dialog tag; if a fragment under that tag is
        // already present, the new one is not shown.
        if (tag == null) tag = fragment.getDialogTag();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(tag) == null) {
            fragment.show(fm, tag);
        }
    }

    @Override
    public void dismissDialog(@Nonnull String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Whatever is stored under the tag is cast to DialogFragment; a missing tag does nothing.
        // It is removed by a plain transaction rather than dismiss().
        DialogFragment dialogFragment = (DialogFragment) fm.findFragmentByTag(tag);
        if (dialogFragment != null) {
            fm
                    .beginTransaction()
                    .remove(dialogFragment)
                    .commit();
        }
    }

    @Override
    public void showGenericNetworkError() {
        showToast(R.string.error_api_other, Toast.LENGTH_LONG);
    }

    /**
     * ButterKnife binds these three click handlers in onCreate, and each only forwards to the
     * proxy.
     */
    @OnClick(R.id.top_left_map_button)
    void didClickTopLeftButton() {
        presenterDelegateProxy.didClickTopLeftButton();
    }

    @OnClick(R.id.top_right_map_button)
    void didClickTopRightButton() {
        presenterDelegateProxy.didClickTopRightButton();
    }

    @OnClick(R.id.button_add_to_calendar)
    void didClickAddToCalendar() {
        presenterDelegateProxy.didClickAddTripToCalendar();
    }

    @Override
    public MapViewHolder getMapViewHolder() {
        // Null until the map-ready callback from setupMapCallback has fired.
        return mapViewHolder;
    }

    @Override
    public PinViewHolder getPinViewHolder() {
        return pinViewHolder;
    }

    @Override
    public BookingUseCaseContainer getUseCases() {
        // Replaced on each onRestart, so callers should fetch it again rather than keep an old
        // reference.
        return useCaseContainer;
    }

    @Override
    public BookingCardViewHolder getBookingCard() {
        return bookingCardViewHolder;
    }

    @Override
    public CarsOnMapController getCarsOnMapController() {
        return carsOnMapController;
    }

    @Override
    public LandavikStatusButton getAddTripToCalendarButton() {
        return addToCalendar;
    }

    @Override
    public ConnectivityIssuesLabel getConnectivityIssuesLabel() {
        return connectivityIssuesLabel;
    }

    @Override
    public PickAddressView getPickAddressView() {
        return pickAddressViewHolder;
    }

    @Override
    public ActiveTripsViewHolder getActiveTripsViewHolder() {
        return activeTripsViewHolder;
    }

    @Override
    public HappyHourViewHolder getHappyHourViewHolder() {
        return happyHourViewHolder;
    }

    @Override
    public RateTripViewHolder getRateTripViewHolder() {
        return rateTripViewHolder;
    }

    @Override
    public ReturnTripMessageViewHolder getReturnTripViewHolder() {
        return returnTripViewHolder;
    }

    @Override
    public LoaderViewHolder getLoaderViewHolder() {
        return loaderViewHolder;
    }

    @Override
    public void openAddPayment() {
        Intent intent = new Intent(this, AddBraintreePaymentActivity.class);
        startActivity(intent);
    }

    @Override
    public void showSplashScreenActivity() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public Single<DropInResult> getLastPaymentMethod(String clientToken) {
        // Turns the callback-based Drop-in lookup into a Single. The fetch starts at once, not on
        // subscription, and the SingleSubject keeps its one outcome, so a late subscriber still
        // receives it.
        SingleSubject<DropInResult> dropInResultSubject = SingleSubject.create();
        DropInResult.fetchDropInResult(this, clientToken, new DropInResult.DropInResultListener() {
            @Override
            public void onError(Exception exception) {
                dropInResultSubject.onError(exception);
            }

            @Override
            public void onResult(DropInResult result) {
                dropInResultSubject.onSuccess(result);
            }
        });
        return dropInResultSubject;
    }

    @Override
    public Single<PaymentMethodNonce> perform3dSecureVerification(ThreeDSecureRequest request, String clientToken) {
        // The helper was bound to this activity in onCreate.
        return braintreeHelper.perform3dSecureVerification(request, clientToken);
    }

    @Override
    public LocationUnavailableViewHolder getLocationUnavailableViewHolder() {
        return locationUnavailableViewHolder;
    }

    private void setupUseCaseContainer() {
        // Injects from activityComponent, so it only works after onCreate has built that
        // component.
        useCaseContainer = new BookingUseCaseContainer();
        useCaseContainer.inject(activityComponent);
    }

    private void setupCarsOnMapController() {
        carsOnMapController = new CarsOnMapController();
    }

    private void setupStateMachine() {
        // Both are singletons, so the newest activity instance takes over as the view and resets
        // the shared flow to INITIAL.
        StateMachine.getInstance().setView(this);
        BookingFlow.getInstance().setState(BookingFlow.State.INITIAL);
    }

    private void createMapFragment() {
        // The tag is how reCreateMapFragment and the onCreate cleanup loop find this fragment
        // again.
        mapFragment = GoogleMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mapContainer, mapFragment, GoogleMapFragment.FRAGMENT_TAG)
                .commit();
    }

    private void reCreateMapFragment() {
        mapFragment = (GoogleMapFragment) getSupportFragmentManager().findFragmentByTag(GoogleMapFragment.FRAGMENT_TAG);
        if (mapFragment == null) {
            createMapFragment();
        }
    }

    private void setupMapCallback() {
        // The holder is stored before the proxy is told, so getMapViewHolder already returns it
        // while the presenter reacts; the lambda parameter shadows the field.
        mapFragment.setMapReadyCallback(mapViewHolder -> {
            this.mapViewHolder = mapViewHolder;
            presenterDelegateProxy.onMapReady(mapViewHolder);
        });
    }

    private void setupActiveTripsViewHolder() {
        // Each button holder gets the proxy, so its events reach whichever presenter is connected.
        activeTripsViewHolder = new ActiveTripsViewHolder(findViewById(R.id.button_active_trips), presenterDelegateProxy);
    }

    private void setupHappyHourViewHolder() {
        happyHourViewHolder = new HappyHourViewHolder(findViewById(R.id.button_happy_hour), presenterDelegateProxy);
    }

    private void setupRateTripViewHolder() {
        rateTripViewHolder = new RateTripViewHolder(findViewById(R.id.button_rate_trip), presenterDelegateProxy);
    }

    @Override
    public void startSearch(BookingLocation.Type locationType,
                            String initialSearchQuery,
                            Coordinate coordinate,
                            BookingLocation from,
                            BookingLocation via,
                            BookingLocation to,
                            boolean strictSearch,
                            int requestCode) {
        // The search screen is started for a result, so the chosen location comes back through
        // onActivityResult to the presenter with requestCode.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("com.landavik.extra.EXTRA_INITIAL_SEARCH_QUERY", initialSearchQuery);
        intent.putExtra("com.landavik.extra.EXTRA_SEARCH_LOCATION_COORDINATE", coordinate);

        intent.putExtra("com.landavik.extra.EXTRA_BOOKING_LOCATION_FROM", from);
        intent.putExtra("com.landavik.extra.EXTRA_BOOKING_LOCATION_VIA", via);
        intent.putExtra("com.landavik.extra.EXTRA_BOOKING_LOCATION_TO", to);
        intent.putExtra("com.landavik.extra.EXTRA_FLOW_TYPE", locationType);
        intent.putExtra("com.landavik.extra.EXTRA_FULL_SCREEN", strictSearch);

        // Open the search screen after a short delay.
        new Handler().postDelayed(() -> startActivityForResult(intent, requestCode), 500);
    }

    @Override
    public void showSplashScreen() {
        // The overlay hides the screen until hideSplashScreen sets it to GONE.
        splashOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVoucherSuccessScreen() {
        // Each call wraps the same layout view in a new screen object before animating it.
        voucherAddedScreen = new AddVoucherSuccessScreen(findViewById(R.id.voucher_added_success_screen));
        voucherAddedScreen.animate(null);
    }

    @Override
    public void hideSplashScreen() {
        splashOverlay.setVisibility(View.GONE);
    }

    private void showLoader(int messageRes, int timeDelay) {
        // The loader is placed on the activity's root content view.
        View view = findViewById(android.R.id.content);
        LoaderViewManager.show(view, messageRes, timeDelay);
    }

    private void handleIntent() {
        // Only stores extras in BookingFlow and forwards nothing to the presenter. A null route,
        // time or order id is stored as null, which clears values left by an earlier instance.
        validateUserExists();

        Intent intent = getIntent();
        // The splash overlay is shown only when the extra is true; it defaults to false.
        if (intent.getBooleanExtra(INTENT_EXTRA_SHOW_SPLASH_SCREEN, false))
            showSplashScreen();

        final TripRoute tripRoute = (TripRoute) intent.getSerializableExtra(BUNDLE_KEY_TRIP_ROUTE);
        BookingFlow.getInstance().setInitialTripRoute(tripRoute);

        BookingTime bookingTime = (BookingTime) intent.getSerializableExtra(BUNDLE_KEY_BOOKING_TIME);
        BookingFlow.getInstance().setInitialBookingTime(bookingTime);

        String orderId = intent.getStringExtra(BookingFlowActivity.INTENT_EXTRA_ORDER_ID);
        BookingFlow.getInstance().setInitialActiveOrderId(orderId);

        boolean feedbackPush = intent.getBooleanExtra(INTENT_EXTRA_FEEDBACK_PUSH, false);
        BookingFlow.getInstance().setRequestedFeedbackPush(feedbackPush);
        // At launch, a feedback push is only tracked and stored; onNewIntent also forwards it as a
        // click.
        if (feedbackPush) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.INTERACT_WITH_FEEDBACK_PUSH);
        }

        final Serializable presetBookingData = getIntent().getSerializableExtra(BookingFlowActivity.INTENT_EXTRA_PRESET_BOOKING_DATA);
        // Preset data is written only when it is present and of the right type; otherwise
        // BookingFlow keeps its previous value.
        if (presetBookingData instanceof PresetBookingData) {
            BookingFlow.getInstance().setPresetBookingData((PresetBookingData) presetBookingData);
        }
        Timber.d("onCreate->handleIntent hasBookingExtra: %b", intent.hasExtra(INTENT_EXTRA_PRESET_BOOKING_DATA));

    }

    private void setupMapPinViewHolder() {
        View map_pin_layout = findViewById(R.id.selection_pin_view_holder);
        pinViewHolder = new PinViewHolder(map_pin_layout);
    }

    private void setupReturnTripDataView() {
        View return_trip_layout = findViewById(R.id.return_trip_next);
        returnTripViewHolder = new ReturnTripMessageViewHolder(return_trip_layout, presenterDelegateProxy);
    }

    private void setupPickAddressView() {
        ViewGroup pick_address_layout = findViewById(R.id.pick_address_view);
        pickAddressViewHolder = new PickAddressViewHolder(pick_address_layout);
    }

    private void setupBookingCardView() {
        bookingCardViewHolder = new BookingCardViewHolder();
        bookingCardViewHolder.init(findViewById(R.id.booking_card));
    }

    private void setUpLocationNotAvailable() {
        locationUnavailableViewHolder = new LocationUnavailableViewHolder((ViewGroup) findViewById(R.id.location_not_available));
    }

    public void setupDevelopmentStatusBar() {
        // Lays content out behind the status bar. Production keeps the theme's bar colour, and
        // other API setups use cherry so they are easy to tell apart.
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        boolean isProd = useCaseContainer.getAppConfig().useProductionApi();
        int backgroundColour = getWindow().getStatusBarColor();
        if (!isProd) {
            backgroundColour = ResourcesCompat.getColor(getResources(), R.color.cherry, getTheme());
        }
        // Keep the RGB part and apply the status bar alpha
        backgroundColour = (backgroundColour & 0xffffff) | ResourcesCompat.getColor(getResources(), R.color.cab_statusbar_alpha, getTheme());
        window.setStatusBarColor(backgroundColour);
    }

    public void setupLoaderViewHolder() {
        // Wraps the same root content view that showLoader uses.
        loaderViewHolder = new LoaderViewHolder(findViewById(android.R.id.content));
    }
}
