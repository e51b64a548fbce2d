/*
 * Fills the seven @Inject fields of an existing PaymentPresenter for Dagger. injectMembers() pulls
 * one value from each provider and passes it to a static setter per field, and the presenter's
 * factory calls those same setters right after construction. The setters assign package-private
 * fields, so this class must stay in the presenter's package.
 */
package com.landavik.payment;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenter> {
  /**
   * Providers are stored as given and read only inside injectMembers().
   */
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<PaymentsRepository> repositoryProvider;

  private final Provider<PaymentsProvider> paymentProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public PaymentPresenter_MembersInjector(Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<PaymentsProvider> paymentProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    // The constructor only stores providers; nothing is fetched until injectMembers().
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.paymentProvider = paymentProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers().
   */
  public static MembersInjector<PaymentPresenter> create(
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<PaymentsProvider> paymentProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new PaymentPresenter_MembersInjector(paymentUseCaseProvider, repositoryProvider, paymentProvider, clientConfigUseCaseProvider, userUseCaseProvider, appRepositoryProvider, voucherUseCaseProvider);
  }

  /**
   * Overwrites any values already in the fields, so injecting twice replaces each dependency with
   * whatever the providers return at that time.
   */
  @Override
  public void injectMembers(PaymentPresenter instance) {
    // The order follows the field declarations. No setter depends on another, so the order does
    // not change the result.
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPaymentProvider(instance, paymentProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
  }

  /**
   * Each static setter is a plain field assignment with no null check, so a null from a provider
   * leaves that field null.
   */
  public static void injectPaymentUseCase(PaymentPresenter instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }

  public static void injectRepository(PaymentPresenter instance,
      PaymentsRepository repository) {
    instance.repository = repository;
  }

  public static void injectPaymentProvider(PaymentPresenter instance,
      PaymentsProvider paymentProvider) {
    instance.paymentProvider = paymentProvider;
  }

  public static void injectClientConfigUseCase(PaymentPresenter instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }

  public static void injectUserUseCase(PaymentPresenter instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAppRepository(PaymentPresenter instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectVoucherUseCase(PaymentPresenter instance,
      VoucherUseCase voucherUseCase) {
    instance.voucherUseCase = voucherUseCase;
  }
}
