package com.landavik.booking;

import static com.landavik.booking.BookingFlowHost.openConfirmCard;
import static com.landavik.booking.BookingFlowHost.signIn;
import static com.landavik.booking.BookingFlowHost.tap;
import static com.landavik.booking.BookingFlowHost.type;
import static com.landavik.booking.BookingFlowHost.waitForState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.models.PaymentMethodNonce;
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

    /** J31: a voucher added on the card, paid with the user's card: the server's booking carries it. */
    @Test
    public void useAVoucher() {
        BookingFlowActivity flow = signedInWithCard();
        tap(flow, "Voucher");
        tap(flow, "Add voucher code");
        type(flow, R.id.voucher_code_input, "WELCOME50");
        tap(flow, "Add");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Pay with Visa **** 1111"), 10_000);
        tap(flow, "Pay with Visa **** 1111");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        JsonObject booking = backend.bookings().get(0);
        assertEquals(booking.toString(), "V1", booking.get("voucherId").getAsString());
        assertEquals(1, booking.get("PaymentId").getAsInt());
    }

    /**
     * J33, 3-D Secure missing: a card booking the server wants verified runs 3-D Secure; cancelled,
     * nothing is booked; verified, the booking is posted again with the verified nonce.
     */
    @Test
    public void cardBookingNeedsThreeDSecure() {
        BookingFlowActivity flow = signedInWithCard();
        backend.setConfig("Require3dSecure", true);
        tap(flow, "Pay in the car");
        tap(flow, "**** 1111");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        assertTrue(backend.bookings().isEmpty());
        ThreeDSecure.setNextResult(new PaymentMethodNonce("verified-3ds-nonce", "Visa"));
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        assertEquals("verified-3ds-nonce", backend.bookings().get(0).get("PaymentVerificationNonce").getAsString());
    }

    /** A signed-in user with a card, on the confirm card. */
    private BookingFlowActivity signedInWithCard() {
        backend.setClientConfig("CreditCardPaymentsEnabled", true);
        backend.createUser("eva@example.com", "secret1", "Eva", "Lind", "+46701234569");
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        signIn(flow);
        BookingFlowHost.addCard(flow, "nonce-4111111111111111");
        AppHost.shownDialogs().get(0).onBackPressed();
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        return flow;
    }
}
