package com.landavik.booking;

import static com.landavik.booking.BookingFlowHost.book;
import static com.landavik.booking.BookingFlowHost.openConfirmCard;
import static com.landavik.booking.BookingFlowHost.price;
import static com.landavik.booking.BookingFlowHost.search;
import static com.landavik.booking.BookingFlowHost.tap;
import static com.landavik.booking.BookingFlowHost.type;
import static com.landavik.booking.BookingFlowHost.waitForState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The booking-flow jobs from the map to the booking the server stores, as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFlowJobsTest {

    /**
     * Reassigned in searchAgainAfterAFailedSearch when the stopped server is replaced, so later
     * calls in that test reach the running one.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Fetched before every test, so no test starts with the server another test put in the
        // field.
        backend = BookingFlowHost.backend();
    }

    /**
     * J15, J18: the pin's address and ETA on the map, again after re-centring where the map already
     * rests, "Travel now", then a destination gives the confirm card.
     */
    @Test
    public void bookNowFromTheMapToTheConfirmCard() {
        BookingFlowActivity flow = BookingFlowHost.openMap();
        // contains compares whole list entries, so the ETA number and its unit must appear as
        // separate entries.
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).containsAll(List.of("Drottninggatan 47", "2", "min")), 10_000);
        // Re-centres on the spot the map already shows. The next wait proves the pin keeps its
        // address and ETA after that.
        flow.findViewById(R.id.top_right_map_button).performClick();
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).containsAll(List.of("Drottninggatan 47", "2", "min")), 10_000);
        tap(flow, "Travel now");
        // Checked right after the tap, with no wait, so the state change must happen within the
        // tap itself.
        assertEquals(BookingFlow.State.TO_SEARCH, BookingFlow.getInstance().getState());
        search(flow, "Centralstation", "Stockholm Centralstation");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        List<String> card = AppHost.visibleTexts(flow);
        // The list goes into the failure message, so a mismatch shows what the card held.
        assertTrue(card.toString(), card.containsAll(List.of("Drottninggatan 47", "Stockholm Centralstation", "Now")));
    }

    /** J46: outside every fleet the map says so by itself; "Pick another address" opens the pickup search. */
    @Test
    public void noFleetHereOffersAnotherAddress() {
        // A point outside every fleet, so the map shows the message with no user input.
        BookingFlowActivity flow = BookingFlowHost.launchMap(57.7089, 11.9746);
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Landavik does not operate here yet."), 10_000);
        tap(flow, "Pick another address");
        assertEquals(BookingFlow.State.FROM_SEARCH, BookingFlow.getInstance().getState());
    }

    /** J17: a street found by search asks for the number, which goes into the destination. */
    @Test
    public void searchAStreetAndGiveItsNumber() {
        BookingFlowActivity flow = BookingFlowHost.openMap();
        tap(flow, "Travel now");
        search(flow, "Sveav", "Sveavägen", "12");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        assertTrue(AppHost.visibleTexts(flow).toString(), AppHost.visibleTexts(flow).contains("Sveavägen 12"));
    }

    /** J17: a search that fails while the server cannot be reached does not stop later searches. */
    @Test
    public void searchAgainAfterAFailedSearch() throws Exception {
        BookingFlowActivity flow = BookingFlowHost.openMap();
        tap(flow, "Travel now");
        // Runs queued main-thread work for 600 ms so the flow has asked for the search screen.
        // Before that, getNextStartedActivityForResult has no request to return.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Robolectric only records started activities, so the search screen is started here from
        // the recorded intent.
        Activity search = AppHost.start(shadowOf(flow).getNextStartedActivityForResult().intent);
        View page = search.getWindow().getDecorView();
        // Stopped after the screen opens and before typing, so only the search itself meets the
        // unreachable server.
        backend.stop();
        type(search, R.id.search_field, "Centralstation");
        AppHost.waitUntil(() -> BookingFlowHost.texts(page).contains("Something went wrong"), 10_000);
        // The stopped server is replaced, and the field must hold the new one for anything later
        // in this test.
        backend = AppHost.startBackend();
        type(search, R.id.search_field, "Stortorget");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The list is measured and laid out on every poll. A RecyclerView creates item views only
        // during layout, so without this the results never show up as texts.
        AppHost.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return BookingFlowHost.texts(list).contains("Stortorget");
        }, 10_000);
    }

    /** J16: "Book for later", a time in the picker, and the booking is stored for that time. */
    @Test
    public void preBook() {
        BookingFlowActivity flow = BookingFlowHost.openMap();
        tap(flow, "Book for later");
        // "Select time" is in the time picker, which must be showing before the tap.
        AppHost.waitUntil(() -> !AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Select time");
        waitForState(BookingFlow.State.TO_SEARCH);
        search(flow, "Centralstation", "Stockholm Centralstation");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        // "Now" missing from the card means the later time was kept.
        assertTrue(AppHost.visibleTexts(flow).toString(), !AppHost.visibleTexts(flow).contains("Now"));
        JsonObject booking = book(flow, backend);
        // Either key is accepted as the stored time.
        assertTrue(booking.toString(), booking.has("PickupTime") || booking.has("DestinationTime"));
    }

    /** J19, J21: a via stop is priced in and booked. */
    @Test
    public void addAViaStop() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        // 52 kr is this trip with no extras. Later waits detect a new price by its leaving this
        // value.
        assertEquals("52 kr", price(flow));
        tap(flow, "Add a stop");
        search(flow, "Stortorget", "Stortorget");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        // Repricing is asynchronous, so the test waits for the price to leave 52 kr rather than
        // reading it once.
        AppHost.waitUntil(() -> !"52 kr".equals(price(flow)), 10_000);
        assertTrue(AppHost.visibleTexts(flow).contains("Stortorget"));
        JsonObject booking = book(flow, backend);
        // contains is case-sensitive, so the stored Via text must hold the lower-case form.
        assertTrue(booking.get("Via").toString(), booking.get("Via").toString().contains("stortorget"));
    }

    /** J20: the destination changed from the card. */
    @Test
    public void changeTheDestinationFromTheCard() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Stockholm Centralstation");
        // Tapping the destination on the card moves the flow straight into editing it, with no
        // wait.
        assertEquals(BookingFlow.State.EDIT_TO_SEARCH, BookingFlow.getInstance().getState());
        search(flow, "Stortorget", "Stortorget");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Stortorget"), 10_000);
        assertTrue(book(flow, backend).get("To").toString().contains("stortorget"));
    }

    /** J22, J27, J33: review the card, give the traveller when asked, and the server stores the booking. */
    @Test
    public void reviewAndPlaceTheBooking() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        // texts returns one joined string, so these checks are substring matches. visibleTexts
        // entries, by contrast, must match whole.
        String all = BookingFlowHost.texts(flow.getWindow().getDecorView());
        assertTrue(all, all.contains("Car 1-4") && all.contains("Pay in the car") && all.contains("52 kr"));
        // The traveller book gives when asked is the one asserted below.
        JsonObject booking = book(flow, backend);
        // The name is split over FirstName and LastName. Joining them with one space must give
        // back the full name.
        assertEquals("Anna Svensson", booking.get("FirstName").getAsString() + " " + booking.get("LastName").getAsString());
        assertEquals("+46701234567", booking.get("MobilePhoneNumber").getAsString());
        // Gson's toString writes compact JSON, so the id is matched with no space after the colon.
        assertTrue(booking.get("To").toString(), booking.get("To").toString().contains("\"Id\":201"));
        // After booking, the card turns to the search for a car.
        assertTrue(AppHost.visibleTexts(flow).contains("Looking for a car"));
    }

    /** J24: another car type is priced and booked. */
    @Test
    public void chooseTheVehicleType() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Car 1-4");
        tap(flow, "Premium 1-4");
        AppHost.waitUntil(() -> !"52 kr".equals(price(flow)) && AppHost.visibleTexts(flow).contains("Premium 1-4"), 10_000);
        assertEquals("19", book(flow, backend).getAsJsonArray("OrderAttributesV2").get(0).getAsString());
    }

    /** J27: the traveller row takes name and phone, shown on the card and sent with the booking. */
    @Test
    public void setTheTraveller() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Traveller");
        type(flow, R.id.inputName, "Bo Ek");
        type(flow, R.id.inputPhoneNumber, "701234568");
        tap(flow, "Save");
        AppHost.waitUntil(() -> BookingFlowHost.texts(flow.getWindow().getDecorView()).contains("Bo Ek"), 10_000);
        // Booked with the card's own button and read straight from the server, so the traveller
        // saved above is the one sent.
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        JsonObject booking = backend.bookings().get(0);
        assertEquals("Bo Ek", booking.get("FirstName").getAsString() + " " + booking.get("LastName").getAsString());
        // The national number 701234568 typed above arrives with the +46 prefix as +46701234568.
        assertEquals("+46701234568", booking.get("MobilePhoneNumber").getAsString());
    }

    /** J29: the message to the driver goes with the booking. */
    @Test
    public void writeAMessageToTheDriver() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Message to driver");
        type(flow, R.id.streetnumber_edittext, "Ring the bell");
        tap(flow, "Save");
        // The saved message shows on the card before anything is sent.
        assertTrue(BookingFlowHost.texts(flow.getWindow().getDecorView()).contains("Ring the bell"));
        assertEquals("Ring the bell", book(flow, backend).get("Comment").getAsString());
    }

    /** J28: an airport pickup asks for the flight number, which is sent with the pickup. */
    @Test
    public void enterTheFlightNumber() {
        BookingFlowActivity flow = BookingFlowHost.openMap(59.3547, 17.9422);
        tap(flow, "Travel now");
        search(flow, "Centralstation", "Stockholm Centralstation");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        tap(flow, "Flight number");
        type(flow, R.id.dialog_fightnumber_text, "SK123");
        tap(flow, "Save");
        assertTrue(BookingFlowHost.texts(flow.getWindow().getDecorView()).contains("Flight SK123"));
        // The flight number may sit anywhere in the serialized pickup object.
        assertNotEquals(-1, book(flow, backend).getAsJsonObject("From").toString().indexOf("SK123"));
    }

    /** J26: without an account the payment dialog offers paying in the car and signing in; the booking is paid in the car. */
    @Test
    public void chooseThePaymentMethod() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        // The first tap opens the payment dialog. The second picks the dialog's option of the same
        // name.
        tap(flow, "Pay in the car");
        assertTrue(AppHost.visibleTexts(flow).toString(), AppHost.visibleTexts(flow).contains("Sign in to see your payment methods"));
        tap(flow, "Pay in the car");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        // Paying in the car is stored as PaymentId 0. The card booking in SignedInBookingTest
        // stores 1.
        assertEquals(0, book(flow, backend).get("PaymentId").getAsInt());
    }

    /** J31: a voucher needs an account: adding a code asks the user to sign in and adds none. */
    @Test
    public void voucherAsksToSignIn() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Voucher");
        tap(flow, "Add voucher code");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Sign in to add a voucher."), 10_000);
        // The key must be absent altogether.
        assertFalse(book(flow, backend).has("voucherId"));
    }

    /** A fleet whose one vehicle type the app does not list, so the card offers car options and passengers. */
    private void fleetWithoutListedTypes() {
        // The fleet's only type, 99, is also its default, so no type the app lists is on offer.
        backend.setConfig("Fleet", Map.of("Id", "1", "Name", "Landavik Taxi Stockholm", "DefaultProduct", "99",
                "Attributes", List.of(Map.of("Id", "99", "Type", "Product", "Name", "Any car", "ExtraPriceFactor", 0.0,
                        "ExtraPickupTimeInMinutes", 0, "Fee", Map.of("Amount", 0.0, "CurrencyCode", "SEK")))));
        // Value is the number sent as PassengersOption. Name is only the label shown.
        backend.setClientConfig("PassengersOptions", List.of(Map.of("Name", "1-4 passengers", "Value", 4),
                Map.of("Name", "5-8 passengers", "Value", 8)));
    }

    /** J23: an estate car chosen in the car options goes with the booking. */
    @Test
    public void chooseCarOptions() {
        fleetWithoutListedTypes();
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Car options");
        tap(flow, "Station wagon");
        // The car options dialog is closed with back, and the choice made in it must still reach
        // the booking.
        AppHost.shownDialogs().get(0).onBackPressed();
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        assertTrue(book(flow, backend).get("OrderAttributes").toString().contains("StationWagon"));
    }

    /** J25: the number of passengers chosen on the card goes with the booking. */
    @Test
    public void chooseThePassengers() {
        fleetWithoutListedTypes();
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "1-4 passengers");
        tap(flow, "5-8 passengers");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        assertTrue(BookingFlowHost.texts(flow.getWindow().getDecorView()).contains("5-8 passengers"));
        // The option's Value, 8, is sent, not its label.
        assertEquals(8, book(flow, backend).get("PassengersOption").getAsInt());
    }
}
