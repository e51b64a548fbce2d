/*
 * Supplies AppRepository instances by fetching the LandavikNewApplication from its provider and
 * handing it to RealAppModule.providesAppRepository. get, provideInstance and
 * proxyProvidesAppRepository form a chain from the provider, to the module call, to the null
 * check.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesAppRepositoryFactory implements Factory<AppRepository> {
  private final RealAppModule module;

  // Typed to LandavikNewApplication rather than Context, matching the module method's parameter,
  // so a graph that binds only Context cannot satisfy it.
  private final Provider<LandavikNewApplication> landavikApplicationProvider;

  public RealAppModule_ProvidesAppRepositoryFactory(RealAppModule module,
      Provider<LandavikNewApplication> landavikApplicationProvider) {
    this.module = module;
    this.landavikApplicationProvider = landavikApplicationProvider;
  }

  @Override
  public AppRepository get() {
    // Nothing is cached here, so each call creates a fresh SharedPreferenceAppRepository.
    return provideInstance(module, landavikApplicationProvider);
  }

  public static AppRepository provideInstance(RealAppModule module,
      Provider<LandavikNewApplication> landavikApplicationProvider) {
    return proxyProvidesAppRepository(module, landavikApplicationProvider.get());
  }

  public static RealAppModule_ProvidesAppRepositoryFactory create(RealAppModule module,
      Provider<LandavikNewApplication> landavikApplicationProvider) {
    return new RealAppModule_ProvidesAppRepositoryFactory(module, landavikApplicationProvider);
  }

  public static AppRepository proxyProvidesAppRepository(RealAppModule instance,
      LandavikNewApplication context) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providesAppRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
