/*
 * Dagger factory for EmailValidator. get() passes the module through provideInstance to the proxy,
 * which calls BaseActivityModule.providesEmailValidator and throws NullPointerException on a null
 * result. The module creates a new validator on every call and this factory keeps no reference, so
 * repeated get() calls yield distinct instances unless a scoping wrapper caches one.
 */
package com.landavik.di.modules.base;

import com.landavik.legacy.validators.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesEmailValidatorFactory
    implements Factory<EmailValidator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesEmailValidatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public EmailValidator get() {
    return provideInstance(module);
  }

  public static EmailValidator provideInstance(BaseActivityModule module) {
    return proxyProvidesEmailValidator(module);
  }

  public static BaseActivityModule_ProvidesEmailValidatorFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvidesEmailValidatorFactory(module);
  }

  public static EmailValidator proxyProvidesEmailValidator(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesEmailValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
