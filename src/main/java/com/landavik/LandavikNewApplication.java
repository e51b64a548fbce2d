package com.landavik;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.analytics.AndroidAnalytics;
import com.landavik.analytics.AppsFlyerAnalytics;
import com.landavik.analytics.DebugPrintAnalytics;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter;
import com.landavik.di.DependencyInjector;
import com.landavik.pushnotifications.NotificationChannelsHelper;
import com.landavik.pushnotifications.registration.RegistrationManager;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.CrashUtil;
import com.landavik.util.LandavikDebugTree;
import com.landavik.util.LandavikReleaseTree;

import timber.log.Timber;

/**
 * Sets up logging, analytics, the dependency graph, push and the connectivity stream before any
 * screen starts.
 */
public class LandavikNewApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Read from the build's debuggable flag, so it is fixed for the install.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Planted first so the rest of startup already logs through Timber.
        Timber.plant(debuggable ? new LandavikDebugTree() : new LandavikReleaseTree());

        // FacebookSdk.getApplicationContext() and the Facebook login need the SDK started.
        FacebookSdk.sdkInitialize(this);

        // AnalyticsManager.track throws until a backend is registered.
        AnalyticsManager.Settings.init(new AndroidAnalytics(FirebaseAnalytics.getInstance(this)), new AppsFlyerAnalytics(this));
        if (debuggable) {
            // Added after init, next to the backends that init registered.
            AnalyticsManager.Settings.add(new DebugPrintAnalytics());
        }

        // Only getAppComponent checks for a missing adapter, so it is set before anything else.
        DependencyInjector.setInstance(new DefaultConfigDependencyInjectionAdapter());
        // Built before push registration and before any screen injects.
        DependencyInjector.createAppComponent(this);

        NotificationChannelsHelper.createNotificationChannels(this);
        try {
            // A failure here goes to CrashUtil instead of leaving onCreate.
            RegistrationManager.createInstance(this);
        } catch (Exception e) {
            CrashUtil.reportOrCrash(e);
        }

        // Registered for the life of the process and never unregistered; this call needs API 24.
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(ConnectivityHelper.getInstance());
    }
}
