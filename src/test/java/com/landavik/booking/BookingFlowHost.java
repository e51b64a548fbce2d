package com.landavik.booking;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.RuntimeEnvironment;

/**
 * Gets a user to the booking map: a fresh backend, the location permission granted, the device
 * in central Stockholm, the app launched through splash and onboarding.
 */
public final class BookingFlowHost {

    /** Drottninggatan, central Stockholm. */
    public static final double LAT = 59.3330, LON = 18.0620;

    private BookingFlowHost() {
    }

    public static BackendServer backend() throws Exception {
        return AppHost.freshStart();
    }

    /** Launches the app and returns the booking flow once it shows the map with a pickup address. */
    public static BookingFlowActivity openMap() {
        return openMap(LAT, LON);
    }

    public static BookingFlowActivity openMap(double lat, double lon) {
        BookingFlowActivity flow = launchMap(lat, lon);
        // launchMap waits only for the state; the pickup address can come later, so this allows it
        // up to 20 s.
        AppHost.waitUntil(() -> FORM.getCurrentFromLocation() != null, 20_000);
        return flow;
    }

    /** Launches the app with the device at lat, lon and returns the booking flow once it shows the map. */
    public static BookingFlowActivity launchMap(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the app finds the permission already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        // Turned on here in case an earlier test left the network off.
        AppHost.network(true);
        Activity activity = AppHost.launch(30_000);
        // Onboarding is shown only when the app finds it unseen; AppHost.follow moves on to the
        // activity it starts.
        View next = activity.findViewById(R.id.onboarding_button);
        if (next != null) {
            next.performClick();
            activity = AppHost.follow(activity);
        }
        BookingFlowActivity flow = (BookingFlowActivity) activity;
        waitForState(BookingFlow.State.FROM_MAP);
        return flow;
    }

    /** From the map on, with the destination found by search: the confirm card. */
    public static BookingFlowActivity openConfirmCard(String query, String pick) {
        BookingFlowActivity flow = openMap();
        flow.findViewById(R.id.booking_overlay_primary_button).performClick();
        search(flow, query, pick);
        waitForState(BookingFlow.State.CONFIRM_BOOKING);
        return flow;
    }

    /** Books as an anonymous user who gives name and phone when asked; returns the server's booking. */
    public static JsonObject book(BookingFlowActivity flow, BackendServer backend) {
        tap(flow, "Book trip");
        type(flow, R.id.inputName, "Anna Svensson");
        type(flow, R.id.inputPhoneNumber, "701234567");
        tap(flow, "Book trip");
        waitForState(BookingFlow.State.BOOKED);
        return backend.bookings().get(0);
    }

    /**
     * Signs in the backend's user eva@example.com from the payment dialog of the confirm card, as a
     * user does: "Continue with email", the e-mail, the password and the terms; the payment dialog
     * then shows the user's payment methods.
     */
    public static void signIn(BookingFlowActivity flow) {
        // The payment row's label depends on the chosen method. texts joins all texts, so this is
        // a substring test.
        tap(flow, BookingFlowHost.texts(flow.getWindow().getDecorView()).contains("Pay in the car") ? "Pay in the car" : "Payment");
        tap(flow, "Sign in to see your payment methods");
        tap(flow, "Continue with email");
        type(flow, R.id.inputEmail, "eva@example.com");
        tap(flow, "Next");
        AppHost.waitUntil(() -> view(flow, R.id.inputPassword).isShown(), 10_000);
        type(flow, R.id.inputPassword, "secret1");
        tap(flow, "Sign in");
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).contains("Accept"), 10_000);
        tap(flow, "Accept");
        // Done when only the payment dialog remains, the sign-in is gone and the user's name is
        // listed.
        AppHost.waitUntil(() -> AppHost.shownDialogs().size() == 1 && !AppHost.visibleTexts(flow).contains("Sign in")
                && texts(flow.getWindow().getDecorView()).contains("Eva Lind"), 10_000);
    }

    /** Starts the screen of the named class that the app asked to start last. */
    public static Activity startNext(String className) {
        Intent next;
        // Each call takes one started activity off the queue, so the ones before the match are
        // dropped. When the queue runs out, the null intent throws here.
        while (!(next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent()
                .getClassName().endsWith(className)) {
        }
        return AppHost.start(next);
    }

    /**
     * Adds a card from the open payment dialog as the host runs it: the add-payment screen over
     * the booking screen, the drop-in screen over that answering with the card's nonce, each
     * covered screen paused meanwhile and resumed after; the dialog then lists the card.
     */
    public static void addCard(BookingFlowActivity flow, String nonce) {
        // Set before the tap, so the drop-in screen answers with this nonce.
        DropInResult.setNextResult(new DropInResult(new PaymentMethodNonce(nonce, "Visa")));
        tap(flow, "Add payment method");
        Intent next;
        while (!(next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent()
                .getClassName().endsWith("AddBraintreePaymentActivity")) {
        }
        Activity add = AppHost.cover(flow, next);
        ShadowActivity.IntentForResult[] dropIn = new ShadowActivity.IntentForResult[1];
        // Robolectric lists every start here, oldest first, also those not for a result.
        AppHost.waitUntil(() -> (dropIn[0] = shadowOf(add).getNextStartedActivityForResult()) != null
                && dropIn[0].intent.getComponent().getClassName().endsWith("DropInActivity"), 10_000);
        // The drop-in screen covers the add screen and is removed again with its result intent.
        // The add screen then finishes and uncovers the flow.
        AppHost.uncover(add, AppHost.cover(add, dropIn[0].intent), dropIn[0].intent);
        AppHost.waitUntil(add::isFinishing, 10_000);
        AppHost.uncover(flow, add, null);
        // The nonce needs at least 4 characters. A nonce ending "1111" waits for a text ending
        // "1111".
        String last = nonce.substring(nonce.length() - 4);
        AppHost.waitUntil(() -> AppHost.visibleTexts(flow).stream().anyMatch(text -> text.endsWith(last)), 10_000);
    }

    /** The price the card shows, e.g. "52 kr". */
    public static String price(Activity activity) {
        // Takes the first match in the '|'-joined texts, e.g. "Total|52 kr|" gives "52 kr"; null
        // when none matches.
        Matcher price = Pattern.compile("\\d+ kr").matcher(texts(activity.getWindow().getDecorView()));
        return price.find() ? price.group() : null;
    }

    /**
     * Answers the search screen the flow opens: types the query, taps the first result whose
     * text contains pick and hands the result back to the flow.
     */
    public static void search(BookingFlowActivity flow, String query, String pick) {
        search(flow, query, pick, null);
    }

    /** As search, giving the street number when the screen asks for one. */
    public static void search(BookingFlowActivity flow, String query, String pick, String number) {
        // Runs the main looper ahead so the search screen the flow starts is recorded. When
        // nothing was started, started is null and the next line throws.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult started = shadowOf(flow).getNextStartedActivityForResult();
        Activity search = AppHost.start(started.intent);
        ((EditText) search.findViewById(R.id.search_field)).setText(query);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        AppHost.waitUntil(() -> (row[0] = row(list, pick)) != null, 10_000);
        row[0].performClick();
        if (number != null) {
            AppHost.waitUntil(() -> view(search, R.id.street_number) != null, 10_000);
            type(search, R.id.street_number, number);
            tap(search, "Next");
        }
        AppHost.waitUntil(search::isFinishing, 10_000);
        // Robolectric does not pass results between activities, so the search result is handed
        // back by hand.
        shadowOf(flow).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String text) {
        // Without a measure and a layout the RecyclerView has no children. Only the rows that fit
        // in 1080×1920 are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** The view with the id in the top dialog, else in the activity. */
    public static View view(Activity activity, int id) {
        for (Dialog dialog : AppHost.shownDialogs()) {
            View view = dialog.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return activity.findViewById(id);
    }

    /** Types into the field with the id (or the text field inside it). */
    public static void type(Activity activity, int id, String text) {
        View view = view(activity, id);
        if (!(view instanceof EditText)) {
            // For a wrapper view, the EditText is its child with this id.
            view = view.findViewById(R.id.inputField);
        }
        ((EditText) view).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keys the SMS code into the verification dialog. */
    public static void enterCode(Activity activity, String code) {
        View pin = view(activity, R.id.dialog_verify_user_pincode_view);
        for (char digit : code.toCharArray()) {
            // For example, '7' gives KEYCODE_0 + 7, KEYCODE_7; codes hold only digits.
            int key = KeyEvent.KEYCODE_0 + digit - '0';
            pin.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clickable view that holds the text, in the activity or a dialog over it. */
    public static void tap(Activity activity, String text) {
        View[] target = {clickable(activity, text)};
        try {
            // The card rebuilds its rows when an answer comes in, so a row may be missing for a moment.
            if (target[0] == null) {
                AppHost.waitUntil(() -> (target[0] = clickable(activity, text)) != null, 5_000);
            }
        } catch (AssertionError e) {
            throw new AssertionError("No " + text + " in " + AppHost.visibleTexts(activity));
        }
        target[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : AppHost.shownDialogs()) {
            // Inserting at the front puts the last shown dialog first and the activity last, so a
            // dialog wins over the screen under it.
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = find(root, text);
            // The matching text is often not clickable itself, so this climbs to the nearest
            // clickable parent. It yields null when no ancestor is clickable.
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree from the search.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must equal the given one; a part does not match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike find, this includes hidden views. Every child's text is followed by '|', and views
     * that are neither TextView nor ViewGroup give "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }

    public static void waitForState(BookingFlow.State state) {
        AppHost.waitUntil(() -> BookingFlow.getInstance().getState() == state, 20_000);
    }
}
