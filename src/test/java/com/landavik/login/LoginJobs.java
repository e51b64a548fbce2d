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
import com.landavik.realm.RealmBookingModule;
import com.landavik.realm.RealmClientConfigModule;
import com.landavik.realm.RealmPaymentsModule;
import com.landavik.realm.RealmUserModule;
import com.landavik.realm.RealmVoucherConfigModule;
import com.landavik.realm.migration.UserRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the start and login job tests: a backend and device with nothing stored, the
 * registration screens driven through their views.
 */
public final class LoginJobs {

    public static final long WAIT = 20_000;

    private LoginJobs() {
    }

    /** Resets the backend and forgets what earlier tests stored on the device. */
    public static BackendServer freshStart() throws IOException {
        BackendServer backend = AppHost.startBackend();
        backend.reset();
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration[] files = {
            config("default.realm", 1, new RealmBookingModule()), config("payments.realm", 1, new RealmPaymentsModule()),
            new RealmConfiguration.Builder().schemaVersion(5).name("user.realm").modules(new RealmUserModule())
                .migration(new UserRealmMigration()).build(),
            config("clientConfig.realm", 1, new RealmClientConfigModule()), config("vouchers.realm", 1, new RealmVoucherConfigModule())};
        for (RealmConfiguration file : files) {
            Realm realm = Realm.getInstance(file);
            realm.executeTransaction(Realm::deleteAll);
            realm.close();
        }
        return backend;
    }

    private static RealmConfiguration config(String name, int version, Object module) {
        return new RealmConfiguration.Builder().schemaVersion(version).name(name).modules(module)
            .deleteRealmIfMigrationNeeded().build();
    }

    public static SharedPreferenceAppRepository device() {
        return new SharedPreferenceAppRepository(RuntimeEnvironment.getApplication());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        AppHost.waitUntil(() -> true, 0);
    }

    public static void type(Activity activity, int fieldId, String text) {
        type(activity.findViewById(fieldId), text);
    }

    public static void type(View field, String text) {
        EditText input = field instanceof EditText ? (EditText) field : find((LandavikInputField) field);
        input.setText(text);
    }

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
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_component);
    }

    public static void waitForFragment(Activity activity, Class<?> type) {
        AppHost.waitUntil(() -> type.isInstance(shown(activity)), WAIT);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
