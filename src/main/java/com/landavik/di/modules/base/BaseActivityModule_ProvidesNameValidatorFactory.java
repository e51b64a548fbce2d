/*
 * Dagger factory for NameValidator whose only dependency is the module. get() delegates to
 * provideInstance and then to the static proxy, which calls
 * BaseActivityModule.providesNameValidator and fails with NullPointerException on a null result.
 * Nothing is cached here, so each get() produces a new NameValidator from the module.
 */
package com.landavik.di.modules.base;

import com.landavik.legacy.validators.NameValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesNameValidatorFactory
    implements Factory<NameValidator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesNameValidatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public NameValidator get() {
    return provideInstance(module);
  }

  public static NameValidator provideInstance(BaseActivityModule module) {
    return proxyProvidesNameValidator(module);
  }

  public static BaseActivityModule_ProvidesNameValidatorFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvidesNameValidatorFactory(module);
  }

  public static NameValidator proxyProvidesNameValidator(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesNameValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
