/*
 * Fills every @Inject field of a BookingUseCaseContainer from a matching Provider. The
 * twenty-three providers are passed once to the constructor or to create and kept in final fields.
 * Each injectMembers call asks every provider for a value with get() and hands it to a static
 * inject method that writes one field. Because the target fields are package-private, this class
 * has to stay in the same package as the container. Nothing is cached between calls, so whether
 * two injections share instances depends only on what each provider returns.
 */
package com.landavik.booking;

import com.landavik.OrderAttributesV2.OrderAttributesV2UseCase;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.location.LocationUseCase;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsProvider;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;
import com.landavik.util.Translate;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingUseCaseContainer_MembersInjector implements MembersInjector<BookingUseCaseContainer> {
  /**
   * One provider per container field, in the order injectMembers uses them. Each is final and set
   * only by the constructor, so the sources cannot change after construction.
   */
  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<TripCalculationRepository> tripCalculationRepositoryProvider;

  private final Provider<BookingCardConfirmListItemViewFactory> bookingCardConfirmListItemViewFactoryProvider;

  private final Provider<BookingCardDetailsListItemViewFactory> bookingCardDetailsListItemViewFactoryProvider;

  private final Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider;

  private final Provider<Translate> translateProvider;

  /**
   * Supplies the ClientConfigUseCase stored in the container field named landavikClientConfig.
   */
  private final Provider<ClientConfigUseCase> landavikClientConfigProvider;

  /**
   * paymentsProvider here is a Provider of PaymentsProvider; injectMembers calls get() on it to
   * obtain the PaymentsProvider value.
   */
  private final Provider<PaymentsProvider> paymentsProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  /**
   * Supplies the CarOptionsUseCase that ends up in the container field named carOptionsDialog.
   */
  private final Provider<CarOptionsUseCase> carOptionsDialogProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<CreateBookingUseCase> createBookingUseCaseProvider;

  private final Provider<OrderAttributesV2UseCase> orderAttributesV2UseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<DiscountUseCase> discountUseCaseProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  /**
   * Stores each provider without calling get() or checking for null, so no dependency is created
   * at construction time. A null provider only surfaces later, when injectMembers calls get() on
   * it. Every parameter has a distinct Provider type, so passing two of them in swapped positions
   * fails to compile rather than wiring the wrong field.
   */
  public BookingUseCaseContainer_MembersInjector(
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<TripCalculationRepository> tripCalculationRepositoryProvider,
      Provider<BookingCardConfirmListItemViewFactory> bookingCardConfirmListItemViewFactoryProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardDetailsListItemViewFactoryProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider,
      Provider<Translate> translateProvider, Provider<ClientConfigUseCase> landavikClientConfigProvider,
      Provider<PaymentsProvider> paymentsProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<CarOptionsUseCase> carOptionsDialogProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<CreateBookingUseCase> createBookingUseCaseProvider,
      Provider<OrderAttributesV2UseCase> orderAttributesV2UseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AppConfig> appConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<DiscountUseCase> discountUseCaseProvider, Provider<ClientApi> clientApiProvider,
      Provider<Navigator> navigatorProvider, Provider<SearchUseCase> searchUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.tripCalculationRepositoryProvider = tripCalculationRepositoryProvider;
    this.bookingCardConfirmListItemViewFactoryProvider = bookingCardConfirmListItemViewFactoryProvider;
    this.bookingCardDetailsListItemViewFactoryProvider = bookingCardDetailsListItemViewFactoryProvider;
    this.bookingLocationResourceFactoryProvider = bookingLocationResourceFactoryProvider;
    this.translateProvider = translateProvider;
    this.landavikClientConfigProvider = landavikClientConfigProvider;
    this.paymentsProvider = paymentsProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
    this.carOptionsDialogProvider = carOptionsDialogProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.createBookingUseCaseProvider = createBookingUseCaseProvider;
    this.orderAttributesV2UseCaseProvider = orderAttributesV2UseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.discountUseCaseProvider = discountUseCaseProvider;
    this.clientApiProvider = clientApiProvider;
    this.navigatorProvider = navigatorProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor. It adds no checks or caching
   * and returns the new injector typed as MembersInjector, so callers depend only on that
   * interface.
   */
  public static MembersInjector<BookingUseCaseContainer> create(
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<TripCalculationRepository> tripCalculationRepositoryProvider,
      Provider<BookingCardConfirmListItemViewFactory> bookingCardConfirmListItemViewFactoryProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardDetailsListItemViewFactoryProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider,
      Provider<Translate> translateProvider, Provider<ClientConfigUseCase> landavikClientConfigProvider,
      Provider<PaymentsProvider> paymentsProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<CarOptionsUseCase> carOptionsDialogProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<CreateBookingUseCase> createBookingUseCaseProvider,
      Provider<OrderAttributesV2UseCase> orderAttributesV2UseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<AppConfig> appConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<DiscountUseCase> discountUseCaseProvider, Provider<ClientApi> clientApiProvider,
      Provider<Navigator> navigatorProvider, Provider<SearchUseCase> searchUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new BookingUseCaseContainer_MembersInjector(locationUseCaseProvider, tripCalculationRepositoryProvider, bookingCardConfirmListItemViewFactoryProvider, bookingCardDetailsListItemViewFactoryProvider, bookingLocationResourceFactoryProvider, translateProvider, landavikClientConfigProvider, paymentsProvider, customFieldsUseCaseProvider, carOptionsDialogProvider, tripUseCaseProvider, createBookingUseCaseProvider, orderAttributesV2UseCaseProvider, loginUseCaseProvider, appConfigProvider, userUseCaseProvider, appRepositoryProvider, paymentUseCaseProvider, discountUseCaseProvider, clientApiProvider, navigatorProvider, searchUseCaseProvider, voucherUseCaseProvider);
  }

  /**
   * Calls get() on each provider exactly once per call, in the order the provider fields are
   * declared. Each result is written straight into the matching field, replacing any earlier
   * value, so calling this twice on one instance fetches every dependency again. A null from a
   * provider is stored as is. An exception from any get() stops the sequence, leaving the earlier
   * fields set and the later ones unchanged.
   */
  @Override
  public void injectMembers(BookingUseCaseContainer instance) {
    // Each line writes one field and reads no other, so the writes do not depend on each other;
    // only the providers' get() calls run in this sequence.
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectTripCalculationRepository(instance, tripCalculationRepositoryProvider.get());
    injectBookingCardConfirmListItemViewFactory(instance, bookingCardConfirmListItemViewFactoryProvider.get());
    injectBookingCardDetailsListItemViewFactory(instance, bookingCardDetailsListItemViewFactoryProvider.get());
    injectBookingLocationResourceFactory(instance, bookingLocationResourceFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
    // The client config use case goes into landavikClientConfig, the field that
    // getClientConfigUseCase returns.
    injectLandavikClientConfig(instance, landavikClientConfigProvider.get());
    injectPaymentsProvider(instance, paymentsProvider.get());
    injectCustomFieldsUseCase(instance, customFieldsUseCaseProvider.get());
    // carOptionsDialog is the field behind the container's getCarOptionsUseCase.
    injectCarOptionsDialog(instance, carOptionsDialogProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectCreateBookingUseCase(instance, createBookingUseCaseProvider.get());
    injectOrderAttributesV2UseCase(instance, orderAttributesV2UseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    // paymentUseCase here and paymentsProvider above are separate fields of different types;
    // getPaymentsUseCase returns this one.
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    injectDiscountUseCase(instance, discountUseCaseProvider.get());
    injectClientApi(instance, clientApiProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSearchUseCase(instance, searchUseCaseProvider.get());
    // Voucher is injected last although its field is declared early in the container; the
    // container's declaration order plays no part here.
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
  }

  /**
   * Public static setters like this one write the field directly, with no null check and no copy.
   * They can also be used on their own to put a single replacement value into an existing
   * container.
   */
  public static void injectLocationUseCase(BookingUseCaseContainer instance,
      LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  /**
   * Stores into tripCalculationRepository, the field the container exposes through
   * getApiTripCalculationRepository.
   */
  public static void injectTripCalculationRepository(BookingUseCaseContainer instance,
      TripCalculationRepository tripCalculationRepository) {
    instance.tripCalculationRepository = tripCalculationRepository;
  }

  /**
   * Overwrites whatever factory the field held before. A null instance argument makes the field
   * write throw a NullPointerException.
   */
  public static void injectBookingCardConfirmListItemViewFactory(
      BookingUseCaseContainer instance,
      BookingCardConfirmListItemViewFactory bookingCardConfirmListItemViewFactory) {
    instance.bookingCardConfirmListItemViewFactory = bookingCardConfirmListItemViewFactory;
  }

  /**
   * Writes only the details factory; the confirm factory field is set by its own method, and the
   * two are independent.
   */
  public static void injectBookingCardDetailsListItemViewFactory(
      BookingUseCaseContainer instance,
      BookingCardDetailsListItemViewFactory bookingCardDetailsListItemViewFactory) {
    instance.bookingCardDetailsListItemViewFactory = bookingCardDetailsListItemViewFactory;
  }

  /**
   * Fills the field returned by the container's getResourceFactory.
   */
  public static void injectBookingLocationResourceFactory(BookingUseCaseContainer instance,
      BookingLocationResourceFactory bookingLocationResourceFactory) {
    instance.bookingLocationResourceFactory = bookingLocationResourceFactory;
  }

  /**
   * The field named translate is what the container's getTranslator returns.
   */
  public static void injectTranslate(BookingUseCaseContainer instance, Translate translate) {
    instance.translate = translate;
  }

  /**
   * Stores the client config use case in the field named landavikClientConfig.
   */
  public static void injectLandavikClientConfig(BookingUseCaseContainer instance,
      ClientConfigUseCase landavikClientConfig) {
    instance.landavikClientConfig = landavikClientConfig;
  }

  /**
   * Receives the PaymentsProvider value itself, already obtained in injectMembers from the
   * provider field of the same name.
   */
  public static void injectPaymentsProvider(BookingUseCaseContainer instance,
      PaymentsProvider paymentsProvider) {
    instance.paymentsProvider = paymentsProvider;
  }

  /**
   * Writes only customFieldsUseCase; no other payment-related field is touched.
   */
  public static void injectCustomFieldsUseCase(BookingUseCaseContainer instance,
      CustomFieldsUseCase customFieldsUseCase) {
    instance.customFieldsUseCase = customFieldsUseCase;
  }

  /**
   * Accepts any CarOptionsUseCase, for instance a CarOptionsUseCaseImpl, and stores it as given.
   */
  public static void injectCarOptionsDialog(BookingUseCaseContainer instance,
      CarOptionsUseCase carOptionsDialog) {
    instance.carOptionsDialog = carOptionsDialog;
  }

  /**
   * Writes only tripUseCase; TripCalculationRepository is set separately by
   * injectTripCalculationRepository.
   */
  public static void injectTripUseCase(BookingUseCaseContainer instance,
      TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  /**
   * Replaces the container's CreateBookingUseCase reference; any other holders of the old
   * reference keep it.
   */
  public static void injectCreateBookingUseCase(BookingUseCaseContainer instance,
      CreateBookingUseCase createBookingUseCase) {
    instance.createBookingUseCase = createBookingUseCase;
  }

  /**
   * Stores the OrderAttributesV2UseCase that getOrderAttributesV2UseCase later returns unchanged.
   */
  public static void injectOrderAttributesV2UseCase(BookingUseCaseContainer instance,
      OrderAttributesV2UseCase orderAttributesV2UseCase) {
    instance.orderAttributesV2UseCase = orderAttributesV2UseCase;
  }

  /**
   * Writes only loginUseCase; userUseCase has its own setter.
   */
  public static void injectLoginUseCase(BookingUseCaseContainer instance,
      LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  /**
   * AppConfig and AppRepository arrive through separate providers and setters, so each can be
   * replaced on its own.
   */
  public static void injectAppConfig(BookingUseCaseContainer instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectUserUseCase(BookingUseCaseContainer instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAppRepository(BookingUseCaseContainer instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  /**
   * Stores the value returned by getPaymentsUseCase; it is unrelated to injectPaymentsProvider.
   */
  public static void injectPaymentUseCase(BookingUseCaseContainer instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }

  /**
   * Writes only discountUseCase, independent of voucherUseCase.
   */
  public static void injectDiscountUseCase(BookingUseCaseContainer instance,
      DiscountUseCase discountUseCase) {
    instance.discountUseCase = discountUseCase;
  }

  /**
   * Sets the ClientApi that getClientApi hands out.
   */
  public static void injectClientApi(BookingUseCaseContainer instance, ClientApi clientApi) {
    instance.clientApi = clientApi;
  }

  /**
   * Sets the Navigator returned by getNavigator.
   */
  public static void injectNavigator(BookingUseCaseContainer instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Sets the SearchUseCase returned by getSearchUseCase.
   */
  public static void injectSearchUseCase(BookingUseCaseContainer instance,
      SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  /**
   * Last setter used by injectMembers; once it runs, every container field has been assigned in
   * that call.
   */
  public static void injectVoucherUseCase(BookingUseCaseContainer instance,
      VoucherUseCase voucherUseCase) {
    instance.voucherUseCase = voucherUseCase;
  }
}
