/*
 * Stores the device push token in a private SharedPreferences file behind one shared instance.
 * createInstance must run before getInstance returns anything but null, and later createInstance
 * calls keep the first instance. Each operation reads the context through a weak reference: once
 * that reference is cleared, saves and clears silently do nothing and reads report a missing
 * token.
 */
package com.landavik.pushnotifications.registration;

import android.content.Context;

import com.landavik.pushnotifications.PushProvider;

import java.lang.ref.WeakReference;

public class RegistrationManager implements PushProvider {

    private static final String PREFERENCE_NAME = "Push";
    private static final String PREFERENCE_KEY_TOKEN = "TOKEN";

    /**
     * Guards createInstance so that concurrent first calls build only one instance.
     */
    private static final Object mLock = new Object();

    /**
     * Weak so that this object does not keep the context alive; the constructor replaces this
     * empty reference.
     */
    private WeakReference<Context> applicationContext = new WeakReference<>(null);

    private static RegistrationManager instance;

    public static void createInstance(Context context) throws Exception {
        synchronized (mLock) {
            if(instance == null) {
                instance = new RegistrationManager(context.getApplicationContext());
            }
        }
    }

    public static RegistrationManager getInstance() {
        return instance;
    }

    public RegistrationManager(Context context) {
        this.applicationContext = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void savePushToken(final String token) {
        final Context applicationContext = this.applicationContext.get();
        if (applicationContext == null) {
            return;
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getPushToken already sees the new value.
        applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(PREFERENCE_KEY_TOKEN, token)
                .apply();
    }

    @Override
    public boolean hasPushToken() {
        try {
            // Presence is derived from whether getPushToken throws, so a cleared context also
            // counts as no token.
            getPushToken();
        } catch (MissingTokenException e) {
            return false;
        }
        return true;
    }

    @Override
    public String getPushToken() throws MissingTokenException {
        final Context applicationContext = this.applicationContext.get();
        if (applicationContext == null) {
            throw new MissingTokenException("Application context is null");
        }

        // The null default tells an absent key apart from a stored token.
        final String storedToken = applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(PREFERENCE_KEY_TOKEN, null);
        if (storedToken == null) {
            throw new MissingTokenException("Token missing");
        }

        return storedToken;
    }

    @Override
    public void clearPushToken() {
        final Context applicationContext = this.applicationContext.get();
        if (applicationContext == null) {
            return;
        }

        applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(PREFERENCE_KEY_TOKEN)
                .apply();
    }
}
