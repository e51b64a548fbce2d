/*
 * Builds PaymentPresenter instances for Dagger from seven dependency providers. get() creates a
 * new presenter on every call, then asks each provider for its value and writes it into the
 * presenter's field through PaymentPresenter_MembersInjector, in the order the fields are
 * declared. create() wraps the providers in a factory. newPaymentPresenter() returns a presenter
 * whose injected fields are still unset.
 */
package com.landavik.payment;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  /**
   * Each provider is queried once per get(), so whether presenters share a dependency depends on
   * how that provider is scoped.
   */
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<PaymentsRepository> repositoryProvider;

  private final Provider<PaymentsProvider> paymentProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public PaymentPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<PaymentsProvider> paymentProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.paymentProvider = paymentProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Delegates to the static builder, so the construction steps live in one place.
    return provideInstance(paymentUseCaseProvider, repositoryProvider, paymentProvider, clientConfigUseCaseProvider, userUseCaseProvider, appRepositoryProvider, voucherUseCaseProvider);
  }

  public static PaymentPresenter provideInstance(
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<PaymentsProvider> paymentProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    // The no-argument constructor sets disposed Disposables, default id -1 and the no-op view. The
    // @Inject fields stay null until the calls below.
    PaymentPresenter instance = new PaymentPresenter();
    // The injector's static setters write the package-private fields directly, so no
    // MembersInjector object is created here.
    PaymentPresenter_MembersInjector.injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    PaymentPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PaymentPresenter_MembersInjector.injectPaymentProvider(instance, paymentProvider.get());
    PaymentPresenter_MembersInjector.injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
    PaymentPresenter_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    PaymentPresenter_MembersInjector.injectAppRepository(instance, appRepositoryProvider.get());
    PaymentPresenter_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    // The presenter comes back fully injected but still holds the no-op view until init() attaches
    // a real one.
    return instance;
  }

  public static PaymentPresenter_Factory create(Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<PaymentsProvider> paymentProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new PaymentPresenter_Factory(paymentUseCaseProvider, repositoryProvider, paymentProvider, clientConfigUseCaseProvider, userUseCaseProvider, appRepositoryProvider, voucherUseCaseProvider);
  }

  public static PaymentPresenter newPaymentPresenter() {
    // Its fields stay null here. The caller must inject them before init(), because updateView()
    // reads clientConfigUseCase.
    return new PaymentPresenter();
  }
}
