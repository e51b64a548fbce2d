/*
 * Builds the app-wide Dagger AppComponent from the application and hands out per-activity
 * ActivityComponents from it. createAppComponent must run first, since it both creates the
 * component and injects the builder provider that createActivityComponent uses.
 */
package com.landavik.di;

import androidx.appcompat.app.AppCompatActivity;

import com.landavik.LandavikNewApplication;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.components.AppComponent;
import com.landavik.di.components.DaggerAppComponent;
import com.landavik.di.modules.base.AppModule;
import com.landavik.di.modules.base.BaseActivityModule;
import com.landavik.di.modules.base.BaseNetModule;
import com.landavik.di.modules.base.RealAppModule;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultConfigDependencyInjectionAdapter implements DependencyInjector.Adapter {
    /**
     * Null until createAppComponent calls appComponent.inject(this).
     */
    @Inject Provider<ActivityComponent.Builder> activityComponentBuilderProvider;

    private AppComponent appComponent;

    @Override
    public void createAppComponent(LandavikNewApplication application) {
        appComponent = DaggerAppComponent.builder()
            .appModule(new AppModule(application))
            .realAppModule(new RealAppModule(application))
            .baseNetModule(new BaseNetModule())
            .build();

        appComponent.inject(this);
    }

    @Override
    public ActivityComponent createActivityComponent(AppCompatActivity activity) {
        // Each activity gets a builder from the provider, configured with a BaseActivityModule for
        // that activity.
        return activityComponentBuilderProvider.get()
            .activityModule(new BaseActivityModule(activity))
            .build();
    }

    @Override
    public AppComponent getAppComponent() {
        // Null before createAppComponent.
        return appComponent;
    }
}
