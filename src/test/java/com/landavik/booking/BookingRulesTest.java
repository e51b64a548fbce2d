package com.landavik.booking;

import static com.landavik.booking.BookingFlowHost.book;
import static com.landavik.booking.BookingFlowHost.openConfirmCard;
import static com.landavik.booking.BookingFlowHost.search;
import static com.landavik.booking.BookingFlowHost.tap;
import static com.landavik.booking.BookingFlowHost.type;
import static com.landavik.booking.BookingFlowHost.waitForState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;

import java.net.URL;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules and server objections the booking rests on: validation before sending, a new price,
 * a pickup time too close to now, a blocked word to the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BookingFlowHost.backend();
    }

    /** The server's pricing with one value changed. */
    private void setPricing(String name, Object value) {
        // Map.of takes at most ten pairs, so the eleventh key is put separately. The HashMap copy
        // makes the map writable, as the one from Map.of is not.
        Map<String, Object> pricing = new HashMap<>(Map.of("StartFee", 45.0, "PerKm", 15.0, "VatPercentage", 6.0,
                "Currency", "SEK", "SpeedKmh", 40.0, "WalkingSpeedKmh", 5.0, "MinDistanceKm", 0.05, "MaxTripKm", 300.0,
                "MaxPrice", 2000.0, "MinPrebookMinutes", 15));
        pricing.put("DispatchSeconds", 20);
        // Overrides the default for a known key. An unknown name adds a key.
        pricing.put(name, value);
        // The whole Pricing entry is sent, so every default must be listed above.
        backend.setConfig("Pricing", pricing);
    }

    /** A fixed price that changed before booking is shown; accepting it books at the new price. */
    @Test
    public void newPriceIsShownAndBookedWhenAccepted() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        // Raised after the card showed 52 kr, so only the booking request meets the new fee. A
        // start fee 50 kr higher gives 52 + 50 = 102 kr.
        setPricing("StartFee", 95.0);
        // The first tap opens the traveller dialog. The second is that dialog's own button.
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        type(flow, R.id.inputPhoneNumber, "701234567");
        tap(flow, "Book trip");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("New price"), 10_000);
        assertTrue(AppHost.visibleTexts(flow).toString(), AppHost.visibleTexts(flow).contains("The price has changed to 102 kr."));
        // Nothing is stored until the new price is accepted.
        assertTrue(backend.bookings().isEmpty());
        tap(flow, "OK");
        waitForState(BookingFlow.State.BOOKED);
        // A delta of 0.5 accepts anything from 101.5 to 102.5.
        assertEquals(102.0, backend.bookings().get(0).get("ExpectedPrice").getAsDouble(), 0.5);
    }

    /** A pre-booked time the server finds too close to now offers to travel now; the card then books now. */
    @Test
    public void preBookTooCloseToNowOffersTravelNow() {
        BookingFlowActivity flow = BookingFlowHost.openMap();
        tap(flow, "Book for later");
        AppHost.waitUntil(() -> !AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Select time");
        search(flow, "Centralstation", "Stockholm Centralstation");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        // Raised after the card is ready, so the chosen time passes pricing and is refused only at
        // booking.
        setPricing("MinPrebookMinutes", 600);
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        type(flow, R.id.inputPhoneNumber, "701234567");
        tap(flow, "Book trip");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Departure time updated"), 10_000);
        assertTrue(backend.bookings().isEmpty());
        tap(flow, "Travel now");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        // Accepting travel now replaces the chosen time on the card.
        assertTrue(AppHost.visibleTexts(flow).contains("Now"));
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        JsonObject booking = backend.bookings().get(0);
        assertFalse(booking.toString(), booking.has("PickupTime") || booking.has("DestinationTime"));
    }

    /**
     * J33: a device the server does not know is refused and mailed a verification link; the
     * dialog sends it again, and once the link is opened the same booking goes through.
     */
    @Test
    public void unverifiedDeviceBooksOnceVerifiedByMail() throws Exception {
        // Set before the card opens, so the first booking attempt is refused.
        backend.setConfig("RequireDeviceVerification", true);
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        type(flow, R.id.inputPhoneNumber, "701234567");
        tap(flow, "Book trip");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Verify this device"), 10_000);
        // One mail comes from the refused attempt. The resend below makes two.
        assertEquals(1, backend.messages("verifydevice").size());
        tap(flow, "Send the email again");
        AppHost.waitUntil(() -> backend.messages("verifydevice").size() == 2, 10_000);
        assertTrue(backend.bookings().isEmpty());
        // Fetching the link from the second mail verifies the device. The response body is not
        // read.
        new URL(backend.messages("verifydevice").get(1).get("Link").getAsString()).openStream().close();
        // A single tap books, because the traveller was given in the refused attempt.
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        assertEquals(1, backend.bookings().size());
    }

    /** An airport pickup is not sent without a flight number; the flight dialog asks for it. */
    @Test
    public void missingFlightNumberIsAskedFor() {
        BookingFlowActivity flow = BookingFlowHost.openMap(59.3547, 17.9422);
        tap(flow, "Travel now");
        search(flow, "Centralstation", "Stockholm Centralstation");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        assertTrue(AppHost.visibleTexts(flow).contains("Now"));
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        type(flow, R.id.inputPhoneNumber, "701234567");
        tap(flow, "Book trip");
        // The flight dialog counts as shown once its input field exists.
        AppHost.waitUntil(() -> BookingFlowHost.view(flow, R.id.dialog_fightnumber_text) != null, 10_000);
        assertTrue(backend.bookings().isEmpty());
    }

    /** A message with a blocked word is refused: the user is told which word, nothing is booked. */
    @Test
    public void blockedWordToTheDriverIsRefused() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Message to driver");
        type(flow, R.id.streetnumber_edittext, "Hurry up, idiot");
        tap(flow, "Save");
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        type(flow, R.id.inputPhoneNumber, "701234567");
        tap(flow, "Book trip");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("The message to the driver cannot contain idiot."), 10_000);
        assertTrue(backend.bookings().isEmpty());
        // The card stays open after the refusal.
        assertNotNull(BookingFlowHost.view(flow, R.id.booking_card));
    }

    /** Outside the server's opening hours the price is refused with the next time, which the user books for. */
    @Test
    public void timeRestrictionOffersTheNextTime() {
        // Opening hours start two hours from now and last one. The % 24 wraps past midnight: at
        // 23:xx they run from 1 to 2.
        int hour = ZonedDateTime.now(ZoneId.of("Europe/Stockholm")).getHour();
        backend.setConfig("OpeningHours", Map.of("From", (hour + 2) % 24, "To", (hour + 3) % 24));
        BookingFlowActivity flow = BookingFlowHost.openMap();
        tap(flow, "Travel now");
        search(flow, "Centralstation", "Stockholm Centralstation");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("The selected time is not allowed."), 10_000);
        // The offer's text carries the time, so it is found by prefix. get throws if no offer is
        // shown.
        String bookFor = AppHost.visibleTexts(flow).stream().filter(text -> text.startsWith("Book for ")).findFirst().get();
        tap(flow, bookFor);
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        String pickup = book(flow, backend).get("PickupTime").getAsString();
        // The first 19 characters, yyyy-MM-ddTHH:mm:ss, drop any offset or fraction so
        // LocalDateTime.parse accepts them.
        assertEquals(pickup, (hour + 2) % 24, LocalDateTime.parse(pickup.substring(0, 19)).getHour());
    }

    /** Back on the confirm card asks first: "No" keeps the card, "Yes" discards the trip and returns to the map. */
    @Test
    public void backOnTheCardDiscardsOnlyWhenConfirmed() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        flow.onBackPressed();
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Do you want to discard this booking?"), 10_000);
        tap(flow, "No");
        // "No" leaves the flow on the card.
        assertEquals(BookingFlow.State.CONFIRM_BOOKING, BookingFlow.getInstance().getState());
        flow.onBackPressed();
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Do you want to discard this booking?"), 10_000);
        tap(flow, "Yes");
        waitForState(BookingFlow.State.FROM_MAP);
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Travel now"), 10_000);
        // Discarding clears the destination.
        assertEquals(null, FORM.getCurrentToLocation());
    }

    /** The traveller's booking button stays off until both name and a valid phone number are given. */
    @Test
    public void travellerNeedsNameAndValidPhone() {
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        // "12" must not pass as a phone number.
        type(flow, R.id.inputPhoneNumber, "12");
        // The same button is checked after each change, so its state must follow the fields as
        // they are typed.
        android.view.View book = BookingFlowHost.view(flow, R.id.dialog_primary_button);
        assertFalse(book.isEnabled());
        // A valid phone without a name is not enough either.
        type(flow, R.id.inputName, "");
        type(flow, R.id.inputPhoneNumber, "701234567");
        assertFalse(book.isEnabled());
        type(flow, R.id.inputName, "Anna Svensson");
        assertTrue(book.isEnabled());
        assertTrue(backend.bookings().isEmpty());
    }
}
