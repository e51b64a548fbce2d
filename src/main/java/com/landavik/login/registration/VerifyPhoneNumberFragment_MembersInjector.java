/*
 * Fills the fragment's two @Inject fields: injectMembers takes one Translate and one
 * VerifyPhoneNumberPresenter from their providers and writes them directly into the
 * package-visible fields.
 */
package com.landavik.login.registration;

import com.landavik.content.booking.dialog.VerifyPhoneNumberPresenter;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneNumberFragment_MembersInjector implements MembersInjector<VerifyPhoneNumberFragment> {
  private final Provider<Translate> translateProvider;

  private final Provider<VerifyPhoneNumberPresenter> presenterProvider;

  public VerifyPhoneNumberFragment_MembersInjector(Provider<Translate> translateProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    this.translateProvider = translateProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyPhoneNumberFragment> create(
      Provider<Translate> translateProvider, Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    return new VerifyPhoneNumberFragment_MembersInjector(translateProvider, presenterProvider);
  }

  /**
   * Each call does a fresh get() on both providers, so whether the fragment shares instances
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(VerifyPhoneNumberFragment instance) {
    injectTranslate(instance, translateProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static setters let an injector write one field without building this class.
   */
  public static void injectTranslate(VerifyPhoneNumberFragment instance, Translate translate) {
    instance.translate = translate;
  }

  public static void injectPresenter(VerifyPhoneNumberFragment instance,
      VerifyPhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
