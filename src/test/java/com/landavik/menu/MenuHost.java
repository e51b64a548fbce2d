package com.landavik.menu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.backend.BackendServer;
import com.landavik.booking.flowstate.BookingFlow;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared setup of the menu tests: the reset backend, the app launched past onboarding onto the
 * map, the menu opened from there, and the screens the app starts next.
 */
final class MenuHost {

    /**
     * Milliseconds, measured against System.currentTimeMillis in await: 20 s.
     */
    static final long TIMEOUT = 20_000;

    /**
     * Whether the app was last told the network is up; the helper outlives each test's app.
     */
    private static boolean networkUp;

    /**
     * Keyed by activity so leave can drive the same controller through its lifecycle. Only screens
     * started through next are in it.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private MenuHost() {
    }

    /**
     * Resets the backend, marks onboarding seen, grants location and reports the network up.
     */
    static BackendServer backend() throws Exception {
        // A network left up by an earlier test is reported down first, so each test starts from
        // down.
        if (networkUp) {
            network(false);
        }
        // Controllers of the previous test's activities are dropped.
        CONTROLLERS.clear();
        BackendServer backend = AppHost.startBackend();
        backend.reset();
        // This static flag outlives each test and is reset here.
        MenuFragment.runningAnimation = false;
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flags are stored before the app launches and reads
        // them.
        app.getSharedPreferences("ApplicationPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("LOCATION_PERMISSION", true).putBoolean("PICKUP_TUTORIAL", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return backend;
    }

    /**
     * Launches the app and opens the side menu with the map's top-left button.
     */
    static Activity openMenu() {
        // Each call consumes one queued intent, so this drains screens started earlier and next()
        // sees only this launch's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this launch are not followed
        }
        Activity map = AppHost.launch(TIMEOUT);
        // Fails with the visible texts when the launch did not land on the map.
        if (map.findViewById(R.id.top_left_map_button) == null) {
            throw new AssertionError(map + " shows " + AppHost.visibleTexts(map));
        }
        network(true);
        // Clicking the map button before the booking flow reaches FROM_MAP could act on a
        // different state.
        await(() -> BookingFlow.getInstance().getState() == BookingFlow.State.FROM_MAP);
        click(map.findViewById(R.id.top_left_map_button));
        return next();
    }

    /**
     * Starts the screen last started by the app and lets its animations finish.
     */
    static Activity next() {
        // Only explicit intents work, because the component's class is what gets built. setup()
        // runs the activity through create, start and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("No screen was started");
        }
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves the screen with back, as the user does, and runs it through pause, stop and destroy.
     */
    static void leave(Activity activity) {
        // Back only finishes the activity under Robolectric. Pause, stop and destroy are run on
        // its controller, which must come from next().
        activity.onBackPressed();
        settle();
        CONTROLLERS.remove(activity).pause().stop().destroy();
        settle();
    }

    /**
     * Hands the finished screen's result to the screen that started it for a result.
     */
    static void returnResult(Activity caller, Activity finished) {
        // The finished screen's own intent is passed as the request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * Runs the main looper 1 s ahead, so transitions and posted work end.
     */
    static void settle() {
        // Moves the main looper's clock 1 s, running everything posted within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets the app run, its clock moving on, until the condition holds.
     */
    static void await(BooleanSupplier condition) {
        // Wall-clock limit of 20 s. Each round sleeps 20 ms so background threads can answer, and
        // moves the looper 1 s, so up to about 1000 looper seconds can pass.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View view) {
        // A click that no listener handles fails instead of passing silently.
        if (!view.performClick()) {
            throw new AssertionError("Not clickable: " + view);
        }
        settle();
    }

    /**
     * Types into the field (an EditText or a view holding one) and presses the keyboard's Done.
     */
    static void type(View field, String text) {
        EditText input = field instanceof EditText ? (EditText) field : find(field, EditText.class);
        input.setText(text);
        // Some fields act only on the keyboard's Done, not on a text change.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    /**
     * Depth-first, with the root included. Returns null when nothing matches.
     */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Tells the app's network callbacks, as the device does, that the network came or went.
     */
    static void network(boolean up) {
        // The value is recorded so the next backend() call knows to report the network down.
        networkUp = up;
        AppHost.network(up);
        settle();
    }

    static boolean shows(Activity activity, String text) {
        // Substring match on any visible text.
        return AppHost.visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
    }

    static void waitFor(Activity activity, String text) {
        try {
            await(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in " + AppHost.visibleTexts(activity));
        }
    }

    /**
     * The view with the id: a shown one in the topmost dialog, else a hidden one.
     */
    static View view(Activity activity, int id) {
        List<Dialog> dialogs = AppHost.shownDialogs();
        // A shown view in a dialog, from the top down, wins. Otherwise the activity's view is
        // returned, shown or not, then the first hidden dialog view from the top.
        View hidden = activity.findViewById(id);
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            hidden = hidden == null ? view : hidden;
        }
        return hidden;
    }

    /**
     * Clicks the shown view whose text is the given one, in the topmost dialog or the activity.
     */
    static void clickText(Activity activity, String text) {
        List<Dialog> dialogs = AppHost.shownDialogs();
        // Index -1 stands for the activity's own window, searched after every dialog.
        for (int i = dialogs.size() - 1; i >= -1; i--) {
            View found = withText(i < 0 ? activity.getWindow().getDecorView() : dialogs.get(i).getWindow().getDecorView(), text);
            if (found != null) {
                click(found);
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" not shown in " + AppHost.visibleTexts(activity));
    }

    private static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        // The whole text must match, ignoring case. Children are searched last to first, so the
        // one drawn on top is found first.
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString())) {
            View clickable = root;
            // A label's tap goes to its nearest clickable ancestor.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Registers an account on the backend with its API, the terms accepted.
     */
    static void register(String email, String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("Email", email);
        user.addProperty("Password", password);
        user.addProperty("FirstName", "Ada");
        user.addProperty("LastName", "Berg");
        user.addProperty("MobilePhoneNumber", "+46701234567");
        // The user is created without credentials, then accepts the terms as that user.
        api("POST", "user", null, null, user);
        api("POST", "terms/accept", email, password, new JsonObject());
    }

    /**
     * Calls the backend as the user and returns the JSON answer (null if empty).
     */
    static JsonElement api(String method, String path, String email, String password, JsonObject body) throws Exception {
        // With no email, no credentials are sent. When an email is given, a password must be given
        // too.
        String query = "?apikey=test" + (email == null ? "" : "&u=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&pw=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
        // Unlike LoginJobs.call, paths here are under "/api/".
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + BackendServer.DEFAULT_PORT
                + "/api/" + path + query).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any code from 300 up fails with the method, path and code.
        if (connection.getResponseCode() >= 300) {
            throw new AssertionError(method + " " + path + ": " + connection.getResponseCode());
        }
        String text = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // An empty body gives null, so callers that chain on the result need a non-empty answer.
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }

    /**
     * Logs in from the open menu with the app's e-mail login.
     */
    static void logIn(Activity menu, String email, String password) {
        click(view(menu, R.id.button_login_register));
        click(view(menu, R.id.enter_email_button));
        type(view(menu, R.id.inputEmail), email);
        // The password field appears only after the email is accepted.
        await(() -> view(menu, R.id.inputPassword) != null && view(menu, R.id.inputPassword).isShown());
        type(view(menu, R.id.inputPassword), password);
        await(() -> view(menu, R.id.button_profile).isShown());
        settle();
    }

    /**
     * Taps the list's row at the position.
     */
    static void clickRow(RecyclerView list, int position) {
        // Waits until the row is laid out and bound.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (row.isClickable()) {
            click(row);
            return;
        }
        // Row bounds are relative to the list, so the centre is in list coordinates: a row at top
        // 100 with height 60 gives y = 130.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Rows without their own click listener get a down and an up at the centre, so the list's
        // touch handling picks the row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, action, x, y, 0));
        }
        settle();
    }

    /**
     * Opens the menu, logs in the registered user and opens the menu entry's screen.
     */
    static Activity loggedInScreen(int menuEntry) throws Exception {
        Activity menu = openMenu();
        logIn(menu, EMAIL, PASSWORD);
        click(view(menu, menuEntry));
        return next();
    }

    static final String EMAIL = "ada@landavik.example";
    static final String PASSWORD = "Secret123";

    static JsonObject user() throws Exception {
        return api("GET", "user/" + EMAIL, EMAIL, PASSWORD, null).getAsJsonObject();
    }

    /**
     * Presses back on the topmost dialog.
     */
    static void backOnDialog() {
        List<Dialog> dialogs = AppHost.shownDialogs();
        // The last shown dialog is taken as the topmost. With no dialog shown, this throws.
        dialogs.get(dialogs.size() - 1).onBackPressed();
        settle();
    }
}
