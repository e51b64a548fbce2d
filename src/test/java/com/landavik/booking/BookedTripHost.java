package com.landavik.booking;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.application.SharedPreferenceAppRepository;
import com.landavik.application.UserCredentials;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The app on its map with the device at a given point, and trips booked for its user on the
 * backend and opened as a push opens them.
 */
final class BookedTripHost {

    /**
     * The timeout is in milliseconds: 30 seconds.
     */
    static final long TIMEOUT = 30_000;

    /**
     * These are static and shared by the tests. reset() replaces the backend and openMap() sets
     * the controller that open() uses.
     */
    static BackendServer backend;
    static ActivityController<BookingFlowActivity> controller;

    private BookedTripHost() {
    }

    /**
     * Resets the backend, grants the location permission and puts the device at the point.
     */
    static void reset(double latitude, double longitude) throws IOException {
        backend = AppHost.startBackend();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // An accuracy of 5 m and the current time give a fresh, precise fix.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Launches the app through the splash screen and onboarding and waits for the flow state.
     */
    static BookingFlowActivity openMap(BookingFlow.State until) {
        AppHost.network(true);
        Application app = RuntimeEnvironment.getApplication();
        // The walk starts from the launcher intent and follows each started activity until the
        // map. Onboarding buttons are tapped as they show.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (!next.getComponent().getClassName().equals(BookingFlowActivity.class.getName())) {
            Activity screen = AppHost.start(next);
            AppHost.waitUntil(() -> {
                View button = screen.findViewById(R.id.onboarding_button);
                if (button != null && button.isShown()) {
                    button.performClick();
                }
                // A screen must finish before its started intent is read, or the next intent may
                // still be null.
                return screen.isFinishing();
            }, TIMEOUT);
            next = shadowOf(app).getNextStartedActivity();
        }
        // The map keeps its controller, so open() can deliver push intents to this same instance.
        controller = Robolectric.buildActivity(BookingFlowActivity.class, next).setup();
        AppHost.waitUntil(() -> state() == until, TIMEOUT);
        return controller.get();
    }

    /**
     * Lets the screen's animations and short delays run their course.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static BookingFlow.State state() {
        return BookingFlow.getInstance().getState();
    }

    /**
     * Books a trip from Stockholm Central to Stortorget with the app user's credentials, picked up
     * now or in the given minutes, and returns its order id.
     */
    static String book(int inMinutes) throws IOException {
        return book(inMinutes, "{\"Type\":\"place\",\"PlaceId\":\"stortorget\"}");
    }

    /**
     * Books a trip from Stockholm Central to the address (as the app sends it), picked up now or
     * in the given minutes, and returns its order id.
     */
    static String book(int inMinutes, String to) throws IOException {
        // PickupTime is sent only for inMinutes above zero; zero or less books for now.
        // OffsetDateTime prints as ISO-8601 with its offset.
        String body = "{\"From\":{\"Type\":\"institution\",\"Id\":201},\"To\":" + to + ","
                + "\"PriceType\":\"metered\",\"PaymentId\":0,\"FirstName\":\"Ann\",\"LastName\":\"Berg\",\"MobilePhoneNumber\":\"+46701234567\""
                + (inMinutes > 0 ? ",\"PickupTime\":\"" + OffsetDateTime.now().plusMinutes(inMinutes) + "\"" : "") + "}";
        String answer = call("POST", "booking", body);
        // The regex picks the OrderId string. With no OrderId in the answer, replaceAll matches
        // nothing and returns the whole answer.
        return answer.replaceAll("(?s).*\"OrderId\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    /**
     * Opens the booking as tapping its push does and waits until the booked card shows it.
     */
    static BookingFlowActivity open(String orderId) {
        // The new intent goes to the existing activity with the flags of a push, so the same
        // screen instance handles it.
        controller.newIntent(push(orderId));
        // Waiting for BOOKED alone is not enough: the active trip must also be this order, since
        // an earlier trip may still be shown.
        AppHost.waitUntil(() -> state() == BookingFlow.State.BOOKED && BookingFlow.getInstance().getActiveTrip() != null
                && orderId.equals(BookingFlow.getInstance().getActiveTrip().id().getId()), TIMEOUT);
        settle();
        return controller.get();
    }

    static Intent push(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), BookingFlowActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(BookingFlowActivity.INTENT_EXTRA_ORDER_ID, orderId);
    }

    /**
     * Moves the backend's clock on until the booking has the status.
     */
    static void advanceTo(String orderId, String status) throws IOException {
        // Each round moves the backend clock by 10. There is no round limit, so the status must be
        // one the booking reaches.
        while (!serverStatus(orderId).equals(status)) {
            backend.advanceClock(10);
        }
    }

    /**
     * The booking's status on the server.
     */
    static String serverStatus(String orderId) throws IOException {
        // With no Status in the answer, the whole body is returned and never equals a status.
        return call("GET", "booking/" + orderId, null).replaceAll("(?s).*\"Status\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    /**
     * The texts of the shown views of the screen and its dialogs, also those scrolled out of sight.
     */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, texts, null);
        }
        return texts;
    }

    /**
     * Taps the shown text (a row, button or label) as a user does, then lets the screen settle.
     */
    static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots(activity)) {
            // found.add returns true, so collect stops at a matching view and does not descend
            // into it. Views that do not match are searched further.
            collect(root, new ArrayList<>(), view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()) && found.add(view));
        }
        if (found.isEmpty()) {
            throw new AssertionError("No \"" + text + "\" among " + texts(activity));
        }
        // The last match wins. Dialog roots come after the activity's decor view, so a text in the
        // topmost dialog is tapped before one behind it.
        View view = found.get(found.size() - 1);
        // The tap goes to the nearest ancestor with a click listener, such as a row around a
        // label. If none has one, the root gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * Waits until the condition holds, letting animations and delayed steps run meanwhile.
     */
    static void waitFor(BooleanSupplier condition) {
        AppHost.waitUntil(() -> {
            // Each check first runs 200 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        }, TIMEOUT);
    }

    /**
     * Waits until the text shows on the screen or its dialogs.
     */
    static void waitForText(Activity activity, String text) {
        try {
            waitFor(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("No \"" + text + "\" among " + texts(activity), e);
        }
    }

    static Intent nextStarted() {
        // Settling first lets starts that were posted with a delay happen.
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : AppHost.shownDialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static void collect(View view, List<String> texts, Predicate<View> match) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        if (match != null && match.test(view)) {
            return;
        }
        // Empty texts are not collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, match);
            }
        }
    }

    /**
     * Calls the backend as the app's user and returns the answer's body.
     */
    static String call(String method, String path, String body) throws IOException {
        UserCredentials user = new SharedPreferenceAppRepository(RuntimeEnvironment.getApplication()).getUserCredentials();
        // A login token, when the user has one, is sent instead of the password.
        String query = "apikey=test&u=" + URLEncoder.encode(user.getUsername(), StandardCharsets.UTF_8)
                + (user.hasLoginToken() ? "&lt=" + URLEncoder.encode(user.getLoginToken(), StandardCharsets.UTF_8)
                : "&pw=" + URLEncoder.encode(user.getPassword(), StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + backend.port() + "/" + path + "?" + query).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status of 300 or above throws, redirects included.
        if (connection.getResponseCode() >= 300) {
            throw new IOException(method + " " + path + ": " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
