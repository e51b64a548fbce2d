/*
 * Application-wide Dagger root component over the network and app modules; it hands out the app
 * config and Translate, injects the config adapter, and opens activity subcomponents that can use
 * its @Singleton bindings.
 */
package com.landavik.di.components;

import com.landavik.application.AppConfig;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter;
import com.landavik.di.modules.base.RealAppModule;
import com.landavik.di.modules.base.RealNetModule;
import com.landavik.util.Translate;

import dagger.Component;

import javax.inject.Singleton;

@Singleton @Component(
    modules = {
        RealNetModule.class, RealAppModule.class
    }
)
public interface AppComponent {

  ActivityComponent.Builder activityComponent();

  AppConfig getAppConfig();

  // Injections
  void inject(DefaultConfigDependencyInjectionAdapter config);

  Translate translate();
}
