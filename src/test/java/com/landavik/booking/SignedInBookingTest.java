/*
 * Robolectric tests that drive the booking flow as a signed-in user against the backend from
 * BookingFlowHost. Each test first sets that server's config and creates a user, then opens the
 * confirm card, signs in, and taps through dialogs by their visible texts. It then waits for
 * BookingFlow.State.BOOKED and checks the first entry of backend.bookings(), the booking the
 * server recorded. Config that the screen depends on is set before the step that needs it. Dialogs
 * are waited away before each "Book trip" tap.
 */
package com.landavik.booking;

import static com.landavik.booking.BookingFlowHost.openConfirmCard;
import static com.landavik.booking.BookingFlowHost.signIn;
import static com.landavik.booking.BookingFlowHost.tap;
import static com.landavik.booking.BookingFlowHost.type;
import static com.landavik.booking.BookingFlowHost.waitForState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonObject;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The booking-flow jobs of a signed-in user: invoice with custom fields, voucher, 3-D Secure,
 * campaign code.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInBookingTest {

    /**
     * The server these tests configure before acting and read back afterwards through bookings().
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Taken from BookingFlowHost before every test, so each test's setConfig calls and
        // bookings() checks go to the same server object.
        backend = BookingFlowHost.backend();
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so whatever AppHost tracks from one test does not
        // reach the next.
        AppHost.closeAll();
    }

    /** J30: booking on the invoice account asks for the required cost centre, which the booking then carries. */
    @Test
    public void invoiceAsksForTheRequiredField() {
        // Both configs are set before openConfirmCard, so the invoice account and the required
        // field with Id 7 are in place when the flow loads them.
        backend.setConfig("InvoiceAccount", Map.of("Label", "Invoice Landavik AB"));
        backend.setConfig("CustomFields", List.of(Map.of("Id", 7, "Label", "Cost centre", "Required", true)));
        backend.createUser("eva@example.com", "secret1", "Eva", "Lind", "+46701234569");
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        signIn(flow);
        tap(flow, "Invoice Landavik AB");
        // Choosing the account should close the payment chooser; tapping "Book trip" while a
        // dialog is still shown could hit the dialog instead.
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        // This first tap is expected to stop at the custom-fields dialog because the field is
        // required. The second tap below, after typing, books.
        tap(flow, "Book trip");
        // Waits for the field's input view to exist before typing into it.
        AppHost.waitUntil(() -> BookingFlowHost.view(flow, R.id.dialog_customfields_item_text) != null, 10_000);
        type(flow, R.id.dialog_customfields_item_text, "4711");
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        JsonObject booking = backend.bookings().get(0);
        // The key "7" is the field Id from the CustomFields config, as a string; its value is the
        // typed "4711".
        assertEquals("4711", booking.getAsJsonObject("FieldList").get("7").getAsString());
    }

    /** J31: a voucher added on the card, paid with a card added through the app: the server's booking carries it. */
    @Test
    public void useAVoucher() {
        BookingFlowActivity flow = signedInWithCard();
        tap(flow, "Voucher");
        tap(flow, "Add voucher code");
        type(flow, R.id.voucher_code_input, "WELCOME50");
        tap(flow, "Add");
        // The card from signedInWithCard, added with a nonce ending in 1111, is expected to appear
        // as this pay option once the voucher has been added.
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Pay with Visa **** 1111"), 10_000);
        tap(flow, "Pay with Visa **** 1111");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        JsonObject booking = backend.bookings().get(0);
        // The full booking JSON is the failure message, so a missing or different voucherId shows
        // what was posted instead.
        assertEquals(booking.toString(), "V1", booking.get("voucherId").getAsString());
        // Expects the card added in signedInWithCard to be payment method 1 on this server.
        assertEquals(1, booking.get("PaymentId").getAsInt());
    }

    /**
     * J33, 3-D Secure missing: a card booking the server wants verified runs 3-D Secure; cancelled,
     * nothing is booked; verified, the booking is posted again with the verified nonce.
     */
    @Test
    public void cardBookingNeedsThreeDSecure() {
        BookingFlowActivity flow = signedInWithCard();
        // Set after the card is added and before booking, so only the booking request is asked for
        // verification.
        backend.setConfig("Require3dSecure", true);
        tap(flow, "Pay in the car");
        tap(flow, "**** 1111");
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Book trip");
        // The first attempt returns to CONFIRM_BOOKING, and the next line checks that the server
        // recorded nothing for it.
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        assertTrue(backend.bookings().isEmpty());
        // Queues the result the next 3-D Secure run returns. The retry then posts this nonce,
        // which the last line finds as PaymentVerificationNonce.
        ThreeDSecure.setNextResult(new PaymentMethodNonce("verified-3ds-nonce", "Visa"));
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        assertEquals("verified-3ds-nonce", backend.bookings().get(0).get("PaymentVerificationNonce").getAsString());
    }

    /**
     * J32: a campaign code added in the menu's profile discounts the trip: the card shows the
     * campaign, which opens its dialog, and the booking is priced with the discount.
     */
    @Test
    public void addACampaignCode() {
        backend.createUser("eva@example.com", "secret1", "Eva", "Lind", "+46701234569");
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        signIn(flow);
        // Closes the dialog left open after sign-in with a back press.
        AppHost.shownDialogs().get(0).onBackPressed();
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        // Back on the flow asks for confirmation; "Yes" is expected to lead to FROM_MAP, where the
        // map's menu button is reachable.
        flow.onBackPressed();
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Yes"), 10_000);
        tap(flow, "Yes");
        waitForState(BookingFlow.State.FROM_MAP);
        flow.findViewById(R.id.top_left_map_button).performClick();
        Activity menu = BookingFlowHost.startNext("NavigationActivity");
        BookingFlowHost.view(menu, R.id.button_profile).performClick();
        AppHost.waitUntil(() -> AppHost.visibleTexts(menu).contains("Taxi card"), 10_000);
        tap(menu, "Taxi card");
        AppHost.waitUntil(() -> BookingFlowHost.view(menu, R.id.field_campaign_code) != null, 10_000);
        type(menu, R.id.field_campaign_code, "SUMMER10");
        tap(menu, "Add");
        AppHost.waitUntil(() -> AppHost.visibleTexts(menu).contains("Summer campaign 10 %"), 10_000);
        // Every dialog is dismissed and the menu finished, so the next taps reach the booking flow
        // again.
        AppHost.shownDialogs().forEach(Dialog::dismiss);
        menu.finish();
        tap(flow, "Travel now");
        // A fresh search brings the flow back to the confirm card so the new price is fetched with
        // the campaign applied.
        BookingFlowHost.search(flow, "Centralstation", "Stockholm Centralstation");
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        // "47 kr" is the discounted price the card must show; the final assertion expects 47.0 as
        // ExpectedPrice, within 0.01.
        AppHost.waitUntil(() -> "47 kr".equals(BookingFlowHost.price(flow)), 10_000);
        tap(flow, "Discount: Summer campaign 10 %");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Summer campaign 10 %"), 10_000);
        AppHost.shownDialogs().get(0).onBackPressed();
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        assertEquals(47.0, backend.bookings().get(0).get("ExpectedPrice").getAsDouble(), 0.01);
    }

    /** A signed-in user with a card added through the app, on the confirm card. */
    private BookingFlowActivity signedInWithCard() {
        // Card payments are enabled before the confirm card opens, so the card can be added there.
        backend.setClientConfig("CreditCardPaymentsEnabled", true);
        backend.createUser("eva@example.com", "secret1", "Eva", "Lind", "+46701234569");
        BookingFlowActivity flow = openConfirmCard("Centralstation", "Stockholm Centralstation");
        signIn(flow);
        BookingFlowHost.addCard(flow, "nonce-4111111111111111");
        // Adding the card leaves a dialog open; a back press closes it, and the wait makes callers
        // start with no dialog shown.
        AppHost.shownDialogs().get(0).onBackPressed();
        AppHost.waitUntil(() -> AppHost.shownDialogs().isEmpty(), 10_000);
        return flow;
    }
}
