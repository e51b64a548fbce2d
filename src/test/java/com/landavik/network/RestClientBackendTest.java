package com.landavik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.AppHost;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.PaymentType;
import com.landavik.application.BasicCredentials;
import com.landavik.application.UserCredentials;
import com.landavik.backend.BackendServer;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.ImmutableBookingOrder;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.TripContactInfo;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.di.DependencyInjector;
import com.landavik.discount.NotEligibleForCampaignException;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.landavik.payment.GetPaymentsResponse;
import com.landavik.user.UserEntity;
import com.landavik.user.login.InvalidCredentialsException;
import com.landavik.user.login.UserIDType;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own RestClient, from its dependency graph, against the backend replacement: each
 * answer follows from what was sent before.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientBackendTest {

    private BackendServer backend;
    private BookingUseCaseContainer container;
    private ClientApi api;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        backend.reset();
        FORM.currentBookingLocation = null;
        FORM.currentBookingTime = null;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new BookingUseCaseContainer();
        container.inject(DependencyInjector.createActivityComponent(activity));
        api = container.getClientApi();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void userIsCreatedReadUpdatedAndAcceptsTerms() {
        assertFalse(get(api.userExists("ann@example.com", UserIDType.EMAIL)));
        UserCredentials credentials = signUp("ann@example.com");
        assertTrue(get(api.userExists("ann@example.com", UserIDType.EMAIL)));

        UserEntity user = UserEntity.fromUserResponseModel(get(api.getUser("ann@example.com", "pw1", null)));
        assertEquals("Ann", user.getFirstName());
        user.setFirstName("Anna");
        get(api.updateUser(user));
        assertEquals("Anna", get(api.getUser("ann@example.com", "pw1", null)).firstName);
        assertTrue(error(api.getUser("ann@example.com", "wrong", null)) instanceof InvalidCredentialsException);

        assertFalse(get(api.getTermsAndConditions(credentials)).hasAccepted);
        get(api.acceptTermsAndConditions(credentials));
        assertTrue(get(api.getTermsAndConditions(credentials)).hasAccepted);
    }

    @Test
    public void favouritesAreStoredPerUser() {
        signUp("ann@example.com");
        Address street = get(api.findAddress("Sveavägen 20")).get(0);
        FavoriteAddress home = get(api.addFavorite(street, FavoriteAddress.Scope.HOME));
        List<FavoriteAddress> favourites = get(api.getFavorites());
        assertEquals(1, favourites.size());
        assertEquals("Sveavägen", favourites.get(0).streetName());
        assertEquals(Integer.valueOf(20), favourites.get(0).streetNumber());

        FavoriteAddress work = get(api.updateFavorite(home, FavoriteAddress.Scope.WORK));
        assertEquals(home.id(), work.id());
        assertEquals(work.id(), get(api.getFavorites()).get(0).id());
        get(api.removeFavorite(work.id()));
        assertTrue(get(api.getFavorites()).isEmpty());
    }

    @Test
    public void paymentsVouchersAndDiscountFollowWhatWasAdded() {
        signUp("ann@example.com");
        PaymentType card = get(api.addPayment("nonce-4111111111111234", "Visa", "12/30", true, "braintree", null));
        assertEquals("1234", card.getLastFour());
        get(api.updatePayment(card.getId(), "Work card", true));
        GetPaymentsResponse payments = get(api.getPayments());
        assertEquals(card.getId(), payments.defaultPaymentId);
        assertEquals("Work card", find(payments, card.getId()).getLabel());
        get(api.deletePayment(card.getId()));
        assertNull(find(get(api.getPayments()), card.getId()));

        String voucherId = get(api.addVoucherCode("welcome50")).id;
        assertEquals(voucherId, get(api.getVouchers()).vouchers.get(0).id);
        assertTrue(error(api.addVoucherCode("welcome50")) != null);

        BookingOrder order = order("Drottninggatan 10", "Götgatan 100");
        double full = price(order).getBookingPrice().getTotalAmount();
        get(api.activateDiscount("SUMMER10"));
        assertEquals("Summer campaign 10 %", get(api.getDiscount()).getName());
        assertTrue(price(order).getBookingPrice().getTotalAmount() < full);
        assertTrue(error(api.activateDiscount("SUMMER10").toSingleDefault(true)) instanceof NotEligibleForCampaignException);
    }

    @Test
    public void tripPriceRouteAndMapDataFollowTheAddresses() {
        signUp("ann@example.com");
        BookingOrder near = order("Drottninggatan 10", "Sveavägen 20");
        BookingOrder far = order("Drottninggatan 10", "Hornsgatan 180");
        assertTrue(price(far).getBookingPrice().getTotalAmount() > price(near).getBookingPrice().getTotalAmount());

        StreetLocation from = near.getFromAddress().getLocation();
        StreetLocation to = near.getToAddress().getLocation();
        List<CoordinateModel> route = get(api.getBookingDirections(BookingDirectionsTravelMode.Driving, from, null, to)).coordinateModels;
        assertEquals(from.getCoordinate().latitude(), route.get(0).getLat(), 1e-6);
        assertEquals(to.getCoordinate().longitude(), route.get(route.size() - 1).getLon(), 1e-6);

        Coordinate point = from.getCoordinate();
        assertTrue(get(api.getCloseToLocation(point)).getStreetName().startsWith("Drottninggatan"));
        assertFalse(get(api.getRegionData(point)).fleets.isEmpty());
        assertTrue(get(api.getRegionData(Coordinate.create(57.7, 11.97))).fleets.isEmpty());
        assertFalse(get(api.getVehiclesCloseBy(point, true).firstOrError()).vehicles.isEmpty());
        assertEquals("Europe/Stockholm", get(api.getTimeZone(point.latitude(), point.longitude())).timeZoneId);
        backend.setClientConfig("Brand", "Night Cabs");
        assertEquals("Night Cabs", get(api.getClientConfig()).brand);
    }

    @Test
    public void bookingIsCreatedFoundUpdatedAndCancelled() {
        signUp("ann@example.com");
        BookingOrder order = order("Drottninggatan 10", "Götgatan 100");
        order = ((ImmutableBookingOrder) order).toBuilder()
                .setBookingTime(BookingTime.create(BookingTimeType.Pickup, DateTime.now().plusHours(3)))
                .build();
        order = ((ImmutableBookingOrder) order).toBuilder().setBookingPrice(price(order).getBookingPrice())
                .setMessageToDriver("Gate B").build();
        TripId id = TripId.create(get(api.createBooking(order, null)).id);

        Booking booking = get(api.getBooking(id));
        assertTrue(booking.status().isActive() && booking.canModify());
        assertEquals("Drottninggatan", booking.fromAddress().getStreetName().split(" ")[0]);
        assertEquals(id.getId(), get(api.getBooking(TripId.create(booking.publicOrderId()))).id().getId());

        get(api.updateBooking(id, ((ImmutableBookingOrder) order).toBuilder().setMessageToDriver("Gate C").build(), null));
        assertEquals("Gate C", get(api.getBooking(id)).messageToDriver());
        assertEquals(1, get(api.getAllBookings().firstOrError()).getHitCount());

        TestObserver<Boolean> cancel = api.cancelBooking(id).test();
        AppHost.waitUntil(() -> get(api.getBooking(id)).status() == TripStatus.Deleted, 5000);
        cancel.dispose();
    }

    private UserCredentials signUp(String email) {
        get(api.createUser(email, "pw1", "Ann", "Berg", null));
        UserCredentials credentials = BasicCredentials.create(email, "pw1");
        container.getAppRepository().updateUserCredentials(credentials);
        return credentials;
    }

    private BookingOrder order(String from, String to) {
        return ImmutableBookingOrder.builder()
                .setFromAddress(location(BookingLocation.Type.FROM, from))
                .setToAddress(location(BookingLocation.Type.TO, to))
                .setContactInfo(TripContactInfo.create("Ann", "Berg", PhoneNumbersHelper.parsePhoneNumber("+46701234567")))
                .build();
    }

    private BookingLocation location(BookingLocation.Type type, String search) {
        Address address = get(api.findAddress(search)).get(0);
        return BookingLocation.create(type, StreetLocationTransformer.asStreetLocation(address));
    }

    private TripCalculation price(BookingOrder order) {
        TripCalculationEvent event = get(api.getTripCalculation(order));
        TripCalculation[] result = new TripCalculation[1];
        event.accept((TripCalculationEvent.Handler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TripCalculationEvent.Handler.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("onResult")) {
                        throw new AssertionError(method.getName());
                    }
                    result[0] = (TripCalculation) args[0];
                    return null;
                }));
        return result[0];
    }

    private static PaymentType find(GetPaymentsResponse payments, int id) {
        return payments.payments.stream().filter(payment -> payment.getId() == id).findFirst().orElse(null);
    }

    /**
     * The value of the call, letting the main looper run while it is under way.
     */
    private static <T> T get(Single<T> single) {
        TestObserver<T> observer = single.test();
        AppHost.waitUntil(() -> observer.valueCount() + observer.errorCount() > 0, 10_000);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static boolean get(Completable completable) {
        return get(completable.toSingleDefault(true));
    }

    private static Throwable error(Single<?> single) {
        TestObserver<?> observer = single.test();
        AppHost.waitUntil(() -> observer.valueCount() + observer.errorCount() > 0, 10_000);
        return observer.errorCount() > 0 ? observer.errors().get(0) : null;
    }

}
