package com.landavik.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.landavik.AppHost;
import com.landavik.R;
import com.landavik.application.SharedPreferenceAppRepository;
import com.landavik.backend.BackendServer;
import com.landavik.customviews.LandavikInputField;


import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the start and login job tests: a backend and device with nothing stored, the
 * registration screens driven through their views.
 */
public final class LoginJobs {

    /**
     * Passed as the time limit to AppHost.waitUntil by splash and waitForFragment.
     */
    public static final long WAIT = 20_000;

    private LoginJobs() {
    }

    /** Resets the backend and forgets what earlier tests stored on the device and in the booking screen. */
    public static BackendServer freshStart() throws Exception {
        // The backend comes from AppHost, so every test in the job suites starts from the same
        // empty server and device state.
        return AppHost.freshStart();
    }

    /** An account made on the server beforehand, with the current terms accepted. */
    public static void existingAccount(String email, String password) throws IOException {
        // The user has to exist before the terms can be accepted with its credentials on the next
        // call.
        call("POST", "user", "{\"Email\":\"" + email + "\",\"Password\":\"" + password
            + "\",\"FirstName\":\"Anna\",\"LastName\":\"Berg\"}", "");
        // The query starts with "&" because call appends it after "?apikey=test".
        call("POST", "terms/accept", "{}", "&u=" + email + "&pw=" + password);
    }

    /** Calls the backend as the app would and returns the answer's body. */
    public static String call(String method, String path, String json, String query) throws IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
            "http://localhost:" + BackendServer.DEFAULT_PORT + "/" + path + "?apikey=test" + query).openConnection();
        http.setRequestMethod(method);
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            // Content-Type and the output stream are set only when there is a body, so a GET with
            // null json stays bodiless.
            http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request. Any code from 300 up, redirects included,
        // fails with the path and code.
        if (http.getResponseCode() >= 300) {
            throw new IOException(path + ": " + http.getResponseCode());
        }
        try (java.io.InputStream body = http.getInputStream()) {
            return new String(body.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Starts the splash screen, or opens the link, and waits until it has routed or shows a dialog. */
    public static Activity splash(android.net.Uri link) {
        // With no link, the splash activity is started directly. With a link, the app's own intent
        // filters choose the screen, as on a device.
        Activity splash = AppHost.start(link == null
            ? new Intent(RuntimeEnvironment.getApplication(), com.landavik.SplashScreenActivity.class) : open(link));
        // This returns in either case, so the caller must check whether the splash routed or is
        // showing a dialog.
        AppHost.waitUntil(() -> splash.isFinishing() || !AppHost.shownDialogs().isEmpty(), WAIT);
        return splash;
    }

    /** The intent Android starts for a link tapped in a browser: to the activity whose filter takes it. */
    public static Intent open(android.net.Uri link) {
        // BROWSABLE restricts the match to activities whose filter accepts links from a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        // resolveActivity gives null when no filter matches, so a missing filter fails here and
        // names the link.
        if (handler == null) {
            throw new AssertionError("No activity takes " + link);
        }
        // Setting the class name makes the intent explicit, so AppHost.start builds exactly the
        // resolved activity.
        return intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
    }

    /** The registration screen, as the app opens it when anonymous accounts are off. */
    public static Activity registration(BackendServer backend) {
        // This is set before the splash starts, so the splash routes to registration instead of
        // the anonymous path.
        backend.setClientConfig("AnonymousAccountsEnabled", false);
        splash(null);
        // The splash only requests the registration screen, so it is taken from the
        // started-activity queue and launched here.
        return AppHost.start(nextStarted());
    }

    public static SharedPreferenceAppRepository device() {
        return new SharedPreferenceAppRepository(RuntimeEnvironment.getApplication());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            // The failure names the id by its resource entry, not its number.
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // The condition already holds and the wait is 0, so nothing further from the click is
        // waited for.
        AppHost.waitUntil(() -> true, 0);
    }

    /** Taps the shown view with the text, in the dialogs first (the top one first), then on the screen. */
    public static void clickText(Activity activity, String text) {
        java.util.List<android.app.Dialog> dialogs = AppHost.shownDialogs();
        // The last dialog in the list is treated as the top one.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (clickText(dialogs.get(i).getWindow().getDecorView(), text)) {
                AppHost.waitUntil(() -> true, 0);
                return;
            }
        }
        // The screen is searched only when no dialog holds the text.
        if (!clickText(activity.getWindow().getDecorView(), text)) {
            throw new AssertionError("Nothing shows " + text);
        }
        AppHost.waitUntil(() -> true, 0);
    }

    /**
     * Hidden views and everything under them are skipped. A match whose click returns false does
     * not end the search, so later siblings are still tried.
     */
    private static boolean clickText(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        // contentEquals is an exact, case-sensitive match on the whole text, unlike the
        // case-insensitive search in MenuHost.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            View target = view;
            // Labels often sit inside a clickable row, so the tap goes to the nearest clickable
            // ancestor, up to the root.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void type(Activity activity, int fieldId, String text) {
        type(activity.findViewById(fieldId), text);
    }

    public static void type(View field, String text) {
        // Any field that is neither an EditText nor a LandavikInputField fails the cast. Unlike
        // MenuHost.type, this presses no keyboard action.
        EditText input = field instanceof EditText ? (EditText) field : find((LandavikInputField) field);
        input.setText(text);
    }

    /**
     * Depth-first in child order; returns the first EditText found, or null when there is none.
     */
    private static EditText find(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof android.view.ViewGroup) {
                EditText found = find((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment the registration screen shows. */
    public static Fragment shown(Activity activity) {
        // Returns null while the container holds no fragment.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_component);
    }

    public static void waitForFragment(Activity activity, Class<?> type) {
        AppHost.waitUntil(() -> type.isInstance(shown(activity)), WAIT);
    }

    public static Intent nextStarted() {
        // Each call consumes the intent it returns, so a second call gives another one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
