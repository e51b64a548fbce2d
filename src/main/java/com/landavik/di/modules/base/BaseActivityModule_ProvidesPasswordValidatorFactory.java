/*
 * Dagger factory for PasswordValidator. get() goes through provideInstance to the proxy, which
 * calls BaseActivityModule.providesPasswordValidator and throws NullPointerException on a null
 * result. The module builds every validator with the same fixed boolean argument, so all instances
 * are configured alike. Nothing is cached, so each get() makes a new one.
 */
package com.landavik.di.modules.base;

import com.landavik.legacy.validators.PasswordValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesPasswordValidatorFactory
    implements Factory<PasswordValidator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesPasswordValidatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public PasswordValidator get() {
    return provideInstance(module);
  }

  public static PasswordValidator provideInstance(BaseActivityModule module) {
    return proxyProvidesPasswordValidator(module);
  }

  public static BaseActivityModule_ProvidesPasswordValidatorFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvidesPasswordValidatorFactory(module);
  }

  public static PasswordValidator proxyProvidesPasswordValidator(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesPasswordValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
