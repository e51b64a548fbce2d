package com.landavik.booking;

import static com.landavik.booking.BookingFlowHost.openConfirmCard;
import static com.landavik.booking.BookingFlowHost.signIn;
import static com.landavik.booking.BookingFlowHost.tap;
import static com.landavik.booking.BookingFlowHost.type;
import static com.landavik.booking.BookingFlowHost.waitForState;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The booking-flow jobs of a signed-in user: invoice with custom fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInBookingTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BookingFlowHost.backend();
    }

    /** J30: booking on the invoice account asks for the required cost centre, which the booking then carries. */
    @Test
    public void invoiceAsksForTheRequiredField() {
        backend.setConfig("InvoiceAccount", Map.of("Label", "Invoice Landavik AB"));
        backend.setConfig("CustomFields", List.of(Map.of("Id", 7, "Label", "Cost centre", "Required", true)));
        backend.createUser("eva@example.com", "secret1", "Eva", "Lind", "+46701234569");
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        signIn(flow);
        tap(flow, "Invoice Landavik AB");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Book trip");
        AppHost.waitUntil(() -> BookingFlowHost.view(flow, R.id.dialog_customfields_item_text) != null, 10_000);
        type(flow, R.id.dialog_customfields_item_text, "4711");
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        JsonObject booking = backend.bookings().get(0);
        assertEquals("4711", booking.getAsJsonObject("FieldList").get("7").getAsString());
    }
}
