/*
 * Goes through the jobs a user does from the booked card: following the car, cancelling, editing a
 * prebooking, adding it to the calendar, details, calling, e-mailing the receipt, booking the
 * return trip, switching between trips, the happy-hour offer, rating and losing the connection.
 * Each test books on the backend through BookedTripHost, opens the trip as a push does, acts
 * through taps on shown texts, and checks the outcome on the screen, in the booking flow's state,
 * in the started intents or in what the backend received. BookedTripHost's static backend and
 * controller are shared by every test and rebuilt in setUp and openMap.
 */
package com.landavik.booking;

import static com.landavik.booking.BookedTripHost.backend;
import static com.landavik.booking.BookedTripHost.book;
import static com.landavik.booking.BookedTripHost.nextStarted;
import static com.landavik.booking.BookedTripHost.open;
import static com.landavik.booking.BookedTripHost.openMap;
import static com.landavik.booking.BookedTripHost.serverStatus;
import static com.landavik.booking.BookedTripHost.state;
import static com.landavik.booking.BookedTripHost.tap;
import static com.landavik.booking.BookedTripHost.texts;
import static com.landavik.booking.BookedTripHost.waitFor;
import static com.landavik.booking.BookedTripHost.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.flowstate.BookingFlow.State;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs a user does with a booked trip, from the booked card on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class BookedTripTest {

    /**
     * Device position for every test; the happy-hour test's campaign area is drawn around it.
     */
    private static final double CENTRAL_LAT = 59.3300;
    private static final double CENTRAL_LON = 18.0583;

    @Before
    public void setUp() throws Exception {
        // Resets the backend and places the device before any screen launches, since openMap reads
        // both.
        BookedTripHost.reset(CENTRAL_LAT, CENTRAL_LON);
    }

    @After
    public void tearDown() {
        // Only openMap sets the controller, so a test that fails before it finishes leaves the
        // controller null.
        if (BookedTripHost.controller != null) {
            BookedTripHost.controller.pause().stop().destroy();
            BookedTripHost.controller = null;
        }
    }

    @Test
    public void followsTheBookedTripAsTheCarComes() throws Exception {
        openMap(State.FROM_MAP);
        // book(0) sends no pickup time, so the card starts by searching for a car, and the first
        // assertion expects the searching status.
        BookingFlowActivity screen = open(book(0));
        List<String> card = texts(screen);
        // The card is expected to show the searching status, both end points and the price text
        // "58 kr".
        assertTrue(card.toString(), card.containsAll(List.of(screen.getString(R.string.booking_active_status_tripbooked_searching),
                "Stockholm Centralstation", "Stortorget", "58 kr")));

        // Advancing the backend clock by 30 is what assigns a car, which switches the card to the
        // car-on-its-way text.
        backend.advanceClock(30);
        String coming = screen.getString(R.string.booking_active_status_caronitsway_with_car_format);
        // Only the part of the format before its first '%' is matched, because the car's details
        // are filled in after it.
        waitFor(() -> texts(screen).stream().anyMatch(text -> text.startsWith(coming.substring(0, coming.indexOf('%')))));
        assertTrue(texts(screen).toString(), texts(screen).stream().anyMatch(text -> text.startsWith("LT, car LVK ")));
    }

    @Test
    public void cancelsTheTrip() throws Exception {
        openMap(State.FROM_MAP);
        String id = book(0);
        BookingFlowActivity screen = open(id);
        tap(screen, screen.getString(R.string.booking_active_canceltrip));
        assertTrue(texts(screen).contains(screen.getString(R.string.booking_cancel_confirmation)));
        // The first tap only asks for confirmation; the booking is cancelled only after the yes
        // button in that dialog is tapped.
        tap(screen, screen.getString(R.string.dialog_yes));

        waitForText(screen, screen.getString(R.string.booking_active_status_cancelled));
        // The server records a cancel made from the app as "Deleted", which is separate from the
        // card's cancelled text.
        assertEquals("Deleted", serverStatus(id));
        assertTrue(!texts(screen).contains(screen.getString(R.string.booking_active_canceltrip)));
    }

    @Test
    public void editsAPrebookedTrip() throws Exception {
        openMap(State.FROM_MAP);
        // A 60-minute prebooking is used because a trip wanted now offers no edit button.
        String id = book(60);
        BookingFlowActivity screen = editWithAMessageToTheDriver(id);

        // Pressing the confirm card's book button saves the edit; the flow going back to BOOKED
        // and the server's Comment field show it was taken.
        screen.findViewById(R.id.booking_confirm_booktrip_button).performClick();
        waitFor(() -> state() == State.BOOKED);
        assertTrue(BookedTripHost.call("GET", "booking/" + id, null).contains("\"Comment\":\"Ring at the door\""));
    }

    @Test
    public void editOfATripNowTooCloseToItsPickupIsNotTakenAsSaved() throws Exception {
        openMap(State.FROM_MAP);
        String id = book(60);
        BookingFlowActivity screen = editWithAMessageToTheDriver(id);
        // Moves the backend clock on by 50 * 60 = 3000 after the edit has begun, so that at save
        // time the 60-minute prebooking is too close to its pickup and the save must bring up the
        // too-early dialog.
        backend.advanceClock(50 * 60);

        screen.findViewById(R.id.booking_confirm_booktrip_button).performClick();
        waitForText(screen, screen.getString(R.string.error_dialog_prebooking_too_early_title_departure_time_updated));
    }

    /**
     * Opens the trip, chooses edit, confirms the edit modal, waits for the confirm card with its
     * book button, then sets a message to the driver and saves it, leaving the edit unsaved on the
     * server.
     */
    private static BookingFlowActivity editWithAMessageToTheDriver(String id) throws Exception {
        BookingFlowActivity screen = open(id);
        tap(screen, screen.getString(R.string.booking_active_edit_trip));
        tap(screen, screen.getString(R.string.edit_order_modal_button));
        waitFor(() -> state() == State.CONFIRM_BOOKING && screen.findViewById(R.id.booking_confirm_booktrip_button).isShown());
        tap(screen, screen.getString(R.string.booking_confirm_messagetodriver));
        ((EditText) dialogView(R.id.streetnumber_edittext)).setText("Ring at the door");
        tap(screen, screen.getString(R.string.dialog_save));
        return screen;
    }

    @Test
    public void addsAPrebookedTripToTheCalendar() throws Exception {
        openMap(State.FROM_MAP);
        BookingFlowActivity screen = open(book(60));
        // The calendar button is present only for a prebooked trip, which is why book(60) is used.
        screen.findViewById(R.id.button_add_to_calendar).performClick();

        Intent calendar = nextStarted();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        // getLongExtra falls back to 0, so an intent without a begin time fails against the real
        // pickup millis.
        assertEquals(flow().getActiveTrip().pickupTime().getMillis(),
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void showsTheTripDetails() throws Exception {
        openMap(State.FROM_MAP);
        BookingFlowActivity screen = open(book(0));
        tap(screen, screen.getString(R.string.booking_active_showtripdetails));

        // The details dialog must show the flow's public order id, which has the "LV-" prefix
        // rather than the server's order id.
        TextView number = dialogView(R.id.trip_details_booking_number);
        assertEquals(flow().getActiveTrip().publicOrderId(), number.getText().toString());
        assertTrue(number.getText().toString().startsWith("LV-"));
    }

    @Test
    public void callsCustomerService() throws Exception {
        openMap(State.FROM_MAP);
        BookingFlowActivity screen = open(book(0));
        // Advancing the clock by 30 assigns a car, and only then does the call button show.
        backend.advanceClock(30);
        waitForText(screen, screen.getString(R.string.booking_active_callcustomerservice));
        tap(screen, screen.getString(R.string.booking_active_callcustomerservice));
        // The label is tapped twice; tap clicks the last match, and dialogs are searched after the
        // screen, so a copy of the label shown in a dialog receives the second tap.
        tap(screen, screen.getString(R.string.booking_active_callcustomerservice));

        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+46812345678"), dial.getData());
    }

    @Test
    public void emailsTheReceipt() throws Exception {
        openMap(State.FROM_MAP);
        String id = book(0);
        BookingFlowActivity screen = open(id);
        tap(screen, screen.getString(R.string.booking_active_emaildetails));
        View field = dialogView(R.id.dialog_email_text);
        // The dialog's field view may wrap its EditText, so editText searches down to the first
        // one.
        EditText email = editText(field);
        email.setText("ann@example.com");
        tap(screen, screen.getString(R.string.booking_emaildetails_send));

        // Receipts are sent asynchronously, so the test polls until the backend has recorded a
        // bookingconfirmation message before reading its first entry.
        waitFor(() -> !backend.messages("bookingconfirmation").isEmpty());
        JsonObject sent = backend.messages("bookingconfirmation").get(0);
        assertEquals(id, sent.get("OrderId").getAsString());
        assertTrue(sent.toString(), sent.toString().contains("ann@example.com"));
    }

    @Test
    public void booksTheReturnTrip() throws Exception {
        openMap(State.FROM_MAP);
        BookingFlowActivity screen = open(book(0));
        tap(screen, screen.getString(R.string.booking_active_bookreturntrip));
        // The return trip needs one more step in its dialog before the flow moves on to the
        // confirm card.
        tap(screen, screen.getString(R.string.dialog_next));

        waitFor(() -> state() == State.CONFIRM_BOOKING);
        waitForText(screen, "Stortorget");
        List<String> card = texts(screen);
        // A return trip swaps the ends, so Stortorget must come before Stockholm Centralstation in
        // the card's texts; if either were missing, indexOf would return -1 and the order check
        // would go wrong.
        assertTrue(card.toString(), card.indexOf("Stortorget") < card.indexOf("Stockholm Centralstation"));
    }

    @Test
    public void switchesBetweenActiveTrips() throws Exception {
        openMap(State.FROM_MAP);
        String first = book(0);
        // The second trip goes to institution 202, and the active-trips list is expected to name
        // that destination Bromma Airport Terminal.
        String second = book(0, "{\"Type\":\"institution\",\"Id\":202}");
        backend.advanceClock(30);
        BookingFlowActivity screen = open(first);
        // The top-left map button leaves the booked card for the map, where the active-trips
        // button must show.
        screen.findViewById(R.id.top_left_map_button).performClick();
        waitFor(() -> state() == State.FROM_MAP && screen.findViewById(R.id.button_active_trips).isShown());
        screen.findViewById(R.id.button_active_trips).performClick();
        BookedTripHost.settle();

        String bromma = screen.getString(R.string.booking_select_active_trip_dialog_destination, "Bromma Airport Terminal");
        // The first trip's row shows that the list has loaded before the second trip's row is
        // tapped.
        waitForText(screen, screen.getString(R.string.booking_select_active_trip_dialog_destination, "Stortorget"));
        tap(screen, bromma);
        waitFor(() -> state() == State.BOOKED);
        assertEquals(second, flow().getActiveTrip().id().getId());
    }

    @Test
    public void showsTheHappyHourOfferAroundThePickup() throws Exception {
        // The campaign area's corners span latitudes 59.32 to 59.34 and longitudes 18.04 to 18.08,
        // which contains the device at 59.3300, 18.0583, so the offer applies where the app
        // starts.
        backend.setClientConfig("CampaignRegions", List.of(Map.of("Id", "city", "TimeZone", "Europe/Stockholm",
                "StartHour", 0, "EndHour", 0, "Price", Map.of("Amount", 99, "Currency", "SEK"),
                "Area", List.of(Map.of("Lat", 59.32, "Lon", 18.04), Map.of("Lat", 59.34, "Lon", 18.04),
                        Map.of("Lat", 59.34, "Lon", 18.08), Map.of("Lat", 59.32, "Lon", 18.08)))));
        // openMap waits for the HAPPY_HOUR state here instead of FROM_MAP, because the offer
        // appears before the plain map.
        BookingFlowActivity screen = openMap(State.HAPPY_HOUR);

        waitFor(() -> texts(screen).toString().contains("99"));
        ((View) dialogView(R.id.dialog_happy_hour_button)).performClick();
        // Dismissing the offer's button returns the flow to FROM_MAP.
        waitFor(() -> state() == State.FROM_MAP);
    }

    @Test
    public void ratesAFinishedTrip() throws Exception {
        openMap(State.FROM_MAP);
        String id = book(0);
        // The clock is moved far ahead before the trip is opened, so the trip has finished and the
        // card shows its rate button.
        backend.advanceClock(3600);
        BookingFlowActivity screen = open(id);
        waitFor(() -> screen.findViewById(R.id.button_rate_trip).isShown());
        screen.findViewById(R.id.button_rate_trip).performClick();
        BookedTripHost.settle();
        // A low rating of 2 only sends feedback, which ends with the thank-you toast.
        rate(2);
        tap(screen, screen.getString(R.string.send));

        waitFor(() -> !backend.messages("feedback").isEmpty());
        assertEquals(id, backend.messages("feedback").get(0).get("OrderId").getAsString());
        waitFor(() -> screen.getString(R.string.feedback_thank_you_header).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ratesTheAppAfterAGoodTrip() throws Exception {
        openMap(State.FROM_MAP);
        String id = book(0);
        backend.advanceClock(3600);
        BookingFlowActivity screen = open(id);
        waitFor(() -> screen.findViewById(R.id.button_rate_trip).isShown());
        screen.findViewById(R.id.button_rate_trip).performClick();
        BookedTripHost.settle();
        // A rating of 5 sends the feedback and then leads to the Play Store offer, which opens a
        // view intent for this package's store page.
        rate(5);
        tap(screen, screen.getString(R.string.send));
        waitForText(screen, screen.getString(R.string.rate_app_external_action_play_store));
        tap(screen, screen.getString(R.string.rate_app_external_action_play_store));

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=" + screen.getPackageName()));
    }

    @Test
    public void tellsOfALostConnectionAndRecovers() throws Exception {
        openMap(State.FROM_MAP);
        BookingFlowActivity screen = open(book(0));
        String poor = screen.getString(R.string.poor_internet_connection_top_bar);
        // The finally block turns the network back on even if the wait fails, so neither the
        // recovery check nor the later tests run offline.
        try {
            AppHost.network(false);
            waitForText(screen, poor);
        } finally {
            AppHost.network(true);
        }
        waitFor(() -> !texts(screen).contains(poor));
    }

    private static BookingFlow flow() {
        return com.landavik.booking.flowstate.BookingFlow.getInstance();
    }

    /**
     * setActiveStar takes a zero-based index, so 2 stars sets index 1; all three bars get the same
     * rating.
     */
    private static void rate(int stars) {
        for (int bar : new int[]{R.id.ratingBarDriver, R.id.ratingBarCar, R.id.ratingBarApp}) {
            ((com.landavik.customviews.LandavikRatingBar) dialogView(bar)).setActiveStar(stars - 1);
        }
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, else the first
     * EditText among its descendants, else null.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the view from the first shown dialog that holds the id; the cast is unchecked, so a
     * wrong T only fails at the caller's use.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T dialogView(int id) {
        for (android.app.Dialog dialog : AppHost.shownDialogs()) {
            View view = dialog.findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        throw new AssertionError("No dialog shows view " + id);
    }
}
