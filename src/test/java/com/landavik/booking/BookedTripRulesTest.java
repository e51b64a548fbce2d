/*
 * Drives the booked card through BookedTripHost against the test backend and checks which actions
 * it offers as the trip's status changes. Each test opens the map, books a trip on the server,
 * opens it the way a push does, then moves the server on and waits for the card to follow. The
 * card's buttons are compared as localized strings read from the screen's resources. Cancels made
 * outside the app and cancels the server refuses are covered too.
 */
package com.landavik.booking;

import static com.landavik.booking.BookedTripHost.advanceTo;
import static com.landavik.booking.BookedTripHost.book;
import static com.landavik.booking.BookedTripHost.nextStarted;
import static com.landavik.booking.BookedTripHost.open;
import static com.landavik.booking.BookedTripHost.openMap;
import static com.landavik.booking.BookedTripHost.tap;
import static com.landavik.booking.BookedTripHost.texts;
import static com.landavik.booking.BookedTripHost.waitFor;
import static com.landavik.booking.BookedTripHost.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.landavik.R;
import com.landavik.booking.flowstate.BookingFlow.State;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the booked card rests on: what it offers in each status of the trip, and a cancel the
 * server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BookedTripRulesTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from a reset backend with the device at this point, which must exist
        // before openMap launches the app.
        BookedTripHost.reset(59.3300, 18.0583);
    }

    @After
    public void tearDown() {
        // The controller is static and set by openMap; destroying it and clearing it keeps the
        // next test from reaching this test's activity.
        BookedTripHost.controller.pause().stop().destroy();
        BookedTripHost.controller = null;
    }

    @Test
    public void cardOffersWhatEachStatusAllows() throws Exception {
        openMap(State.FROM_MAP);
        // A minutes value of 0 sends no PickupTime, so the trip is wanted now, which is why the
        // card may not offer an edit.
        String id = book(0);
        BookingFlowActivity screen = open(id);
        String edit = screen.getString(R.string.booking_active_edit_trip);
        String cancel = screen.getString(R.string.booking_active_canceltrip);
        String call = screen.getString(R.string.booking_active_callcustomerservice);
        List<String> searching = texts(screen);
        assertTrue(searching.contains(cancel));
        assertFalse("a trip wanted now cannot be edited", searching.contains(edit));
        assertFalse("no company to call before a car is assigned", searching.contains(call));

        // advanceTo keeps moving the backend clock by 10 and polling until the server reports this
        // status; the card then has to catch up on its own, hence the wait that follows.
        advanceTo(id, "Underway");
        waitForText(screen, call);
        assertTrue(texts(screen).contains(cancel));

        advanceTo(id, "WithCustomer");
        String inCar = screen.getString(R.string.booking_active_status_incar_with_eta_format);
        // The ETA is filled into the format string, so only the text before its first '%' is
        // matched.
        waitFor(() -> texts(screen).stream().anyMatch(text -> text.startsWith(inCar.substring(0, inCar.indexOf('%')))));
        assertFalse("the customer is in the car", texts(screen).contains(cancel));

        advanceTo(id, "Completed");
        waitForText(screen, screen.getString(R.string.booking_active_status_complete));
        waitFor(() -> screen.findViewById(R.id.button_rate_trip).isShown());
        assertFalse(texts(screen).contains(cancel));
    }

    @Test
    public void bookingCancelledElsewhereShowsAsCancelled() throws Exception {
        openMap(State.FROM_MAP);
        // Booking 60 minutes ahead makes a prebooked trip, so the card would offer both cancel and
        // edit if it had not seen the cancel.
        String id = book(60);
        BookingFlowActivity screen = open(id);
        // The DELETE goes straight to the server, bypassing the app, so the card learns of the
        // cancel only from the server.
        BookedTripHost.call("DELETE", "booking/" + id, null);

        waitForText(screen, screen.getString(R.string.booking_active_status_cancelled));
        List<String> card = texts(screen);
        assertFalse(card.contains(screen.getString(R.string.booking_active_canceltrip)));
        assertFalse(card.contains(screen.getString(R.string.booking_active_edit_trip)));
    }

    @Test
    public void cancelTheServerRefusesOffersCustomerService() throws Exception {
        openMap(State.FROM_MAP);
        String id = book(0);
        BookingFlowActivity screen = open(id);
        advanceTo(id, "WithCustomer");
        // Once the customer is in the car, sending the push intent with the cancel extra asks the
        // app to cancel; the server refuses, and the app is expected to show its not-cancelable
        // dialog.
        BookedTripHost.controller.newIntent(BookedTripHost.push(id).putExtra(BookingFlowActivity.INTENT_EXTRA_CANCEL_TRIP, true));

        waitForText(screen, screen.getString(R.string.error_dialog_not_cancelable_title));
        tap(screen, screen.getString(R.string.customer_service));
        // nextStarted settles the looper first, so the dial intent started by the tap is already
        // recorded when it is read.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+46812345678"), dial.getData());
    }
}
