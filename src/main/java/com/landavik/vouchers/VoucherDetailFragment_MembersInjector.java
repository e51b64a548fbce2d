/*
 * Fills VoucherDetailFragment's navigator, clientConfigUseCase and translate fields. injectMembers
 * pulls one instance from each of the three providers at call time and assigns it through the
 * static setters. Those setters write the package-private fields directly and can also be called
 * on their own with a ready instance.
 */
package com.landavik.vouchers;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherDetailFragment_MembersInjector implements MembersInjector<VoucherDetailFragment> {
  /**
   * One provider per injected field; none is queried until injectMembers runs.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<Translate> translateProvider;

  public VoucherDetailFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.translateProvider = translateProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<VoucherDetailFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    return new VoucherDetailFragment_MembersInjector(navigatorProvider, clientConfigUseCaseProvider, translateProvider);
  }

  @Override
  public void injectMembers(VoucherDetailFragment instance) {
    // The three assignments are independent, so their order only sets which provider is asked
    // first.
    injectNavigator(instance, navigatorProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectNavigator(VoucherDetailFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectClientConfigUseCase(VoucherDetailFragment instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }

  public static void injectTranslate(VoucherDetailFragment instance, Translate translate) {
    instance.translate = translate;
  }
}
