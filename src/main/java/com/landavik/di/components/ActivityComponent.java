/*
 * Activity-scoped Dagger subcomponent over the activity and location modules, reached through
 * AppComponent.activityComponent() and able to inject every target declared in ActivityInjector.
 */
package com.landavik.di.components;

import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.di.modules.base.BaseActivityModule;
import com.landavik.di.modules.base.RealActivityModule;
import com.landavik.di.modules.base.RealLocationModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = {
        RealActivityModule.class, RealLocationModule.class
    }
)
public interface ActivityComponent extends ActivityInjector {
  @Subcomponent.Builder
  interface Builder {
    /**
     * Passes a ready-made module instance into the component being built.
     */
    Builder activityModule(BaseActivityModule baseActivityModule);
    ActivityComponent build();
  }

  // Injections
  void inject(BookingUseCaseContainer useCaseContainer);
}
