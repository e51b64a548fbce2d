/*
 * Sets the two injected fields of AboutAppPreferenceFragment, the translator and the presenter,
 * from their providers. The static setters write the package-private fields directly.
 */
package com.landavik.menu.about;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppPreferenceFragment_MembersInjector implements MembersInjector<AboutAppPreferenceFragment> {
  private final Provider<Translate> translatorProvider;

  private final Provider<AboutAppPresenter> presenterProvider;

  public AboutAppPreferenceFragment_MembersInjector(Provider<Translate> translatorProvider,
      Provider<AboutAppPresenter> presenterProvider) {
    this.translatorProvider = translatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutAppPreferenceFragment> create(
      Provider<Translate> translatorProvider, Provider<AboutAppPresenter> presenterProvider) {
    return new AboutAppPreferenceFragment_MembersInjector(translatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AboutAppPreferenceFragment instance) {
    injectTranslator(instance, translatorProvider.get());
    // The translator is set before the presenter; neither setter reads the other field, so the
    // order does not change the result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectTranslator(AboutAppPreferenceFragment instance, Translate translator) {
    instance.translator = translator;
  }

  public static void injectPresenter(AboutAppPreferenceFragment instance, Object presenter) {
    // The Object argument is cast here, so passing anything other than an AboutAppPresenter fails
    // with ClassCastException.
    instance.presenter = (AboutAppPresenter) presenter;
  }
}
