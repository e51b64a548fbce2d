/*
 * Dagger factory for FragmentActivity with no dependencies of its own. get() goes through
 * provideInstance to the proxy, which calls BaseActivityModule.provideFragmentActivity and throws
 * NullPointerException if the module holds a null activity. Nothing is stored between calls, so
 * any single-instance behaviour must come from whatever wraps this factory.
 */
package com.landavik.di.modules.base;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvideFragmentActivityFactory
    implements Factory<FragmentActivity> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvideFragmentActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideInstance(module);
  }

  public static FragmentActivity provideInstance(BaseActivityModule module) {
    return proxyProvideFragmentActivity(module);
  }

  public static BaseActivityModule_ProvideFragmentActivityFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvideFragmentActivityFactory(module);
  }

  public static FragmentActivity proxyProvideFragmentActivity(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFragmentActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
