/*
 * Static front for a single swappable Adapter. setInstance installs it and the static methods
 * delegate to it, so setInstance must be called before createAppComponent and the others.
 */
package com.landavik.di;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.LandavikNewApplication;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.AppComponent;
import com.landavik.util.Preconditions;

public abstract class DependencyInjector{

    public interface Adapter {
        void createAppComponent(LandavikNewApplication application);
        AppComponent getAppComponent();
        ActivityComponent createActivityComponent(AppCompatActivity activity);
    }

    private static Adapter instance;

    public static void setInstance(Adapter newInstance) {
        instance = newInstance;
    }

    public static void createAppComponent(LandavikNewApplication application) {
        instance.createAppComponent(application);
    }

    public static AppComponent getAppComponent() {
        // Only this method checks the adapter; the others throw NullPointerException if no adapter
        // was set.
        Preconditions.checkNotNull(instance);
        return instance.getAppComponent();
    }

    public static ActivityComponent createActivityComponent(AppCompatActivity activity) {
        return instance.createActivityComponent(activity);
    }
}
