/*
 * A Dagger members injector that sets the activity's two @Inject fields, presenter and translate,
 * from providers it holds from construction. Each injectMembers call asks every provider for one
 * value and writes it straight into the field. The fields are package-visible so that this class
 * can write them.
 */
package com.landavik.menu.companyaccount;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BecomeBusinessClientActivity_MembersInjector implements MembersInjector<BecomeBusinessClientActivity> {
  private final Provider<BecomeBusinessClientPresenter> presenterProvider;
  private final Provider<Translate> translateProvider;

  public BecomeBusinessClientActivity_MembersInjector(
      Provider<BecomeBusinessClientPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<BecomeBusinessClientActivity> create(
      Provider<BecomeBusinessClientPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    return new BecomeBusinessClientActivity_MembersInjector(presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(BecomeBusinessClientActivity instance) {
    // The presenter is set before translate. Whether get() returns a fresh or a shared instance is
    // up to the provider.
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * The parameter is typed as Object and cast, so a value of any other type fails here with a
   * ClassCastException.
   */
  public static void injectPresenter(BecomeBusinessClientActivity instance, Object presenter) {
    instance.presenter = (BecomeBusinessClientPresenter) presenter;
  }

  public static void injectTranslate(BecomeBusinessClientActivity instance, Translate translate) {
    instance.translate = translate;
  }
}
