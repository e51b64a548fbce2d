/*
 * Supplies application-wide objects to a Dagger component, with every @Provides method marked
 * @Singleton so a component builds each object at most once and then reuses it. The module wraps
 * one application instance given at construction, which serves as the Context, as the application
 * and as the source of SharedPreferences, assets and config. Most use cases are built on ClientApi
 * plus a repository, and some outputs here feed others: CustomFieldsUseCase feeds
 * BookingTransformer, PaymentsProvider feeds SelectPaymentUseCase, and AddressRepository feeds
 * SearchUseCase.
 */
package com.landavik.di.modules.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.landavik.LandavikNewApplication;
import com.landavik.OrderAttributesV2.OrderAttributesV2UseCase;
import com.landavik.application.AndroidAppConfig;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.booking.BackendBackedSearchUseCase;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.CarOptionsUseCase;
import com.landavik.booking.CarOptionsUseCaseImpl;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.booking.FeedbackUseCaseImpl;
import com.landavik.booking.ImmutableBookingOrder;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactoryImpl;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactoryImpl;
import com.landavik.content.booking.dialog.ApplicationStateCustomFields;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.discount.usecase.DiscountUseCaseImpl;
import com.landavik.login.LoginUseCaseImpl;
import com.landavik.network.ClientApi;
import com.landavik.network.booking.ApiTripCalculation;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.onboarding.OnboardingUseCase;
import com.landavik.onboarding.OnboardingUseCaseImpl;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.payment.usecase.PaymentUseCaseImplementation;
import com.landavik.payment.usecase.PaymentsProviderImplementation;
import com.landavik.payment.usecase.SelectPaymentUseCaseImplementation;
import com.landavik.pushnotifications.PushProvider;
import com.landavik.pushnotifications.registration.RegistrationManager;
import com.landavik.realm.migration.SerializedUserMigrationHandler;
import com.landavik.repositories.AddressRepository;
import com.landavik.repositories.InMemoryAddressRepository;
import com.landavik.tools.AssetsProvider;
import com.landavik.user.ClientConfigUseCaseImpl;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;
import com.landavik.util.Translate;
import com.landavik.vouchers.repositoty.VoucherRepository;
import com.landavik.vouchers.usecase.VoucherUseCase;
import com.landavik.vouchers.usecase.VoucherUseCaseImplementation;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module public class AppModule {

  /**
   * Application instance captured once; returned as both Context and LandavikNewApplication and
   * passed to preferences, assets and config.
   */
  private final LandavikNewApplication landavikApplication;

  public AppModule(LandavikNewApplication landavikApplication) {
    this.landavikApplication = landavikApplication;
  }

  /**
   * Exposes the application under the Context type, so Context dependencies such as those of
   * getPushProvider and the migration handler receive this application instance.
   */
  @Provides @Singleton Context providesApplicationContext() {
    return landavikApplication;
  }

  @Provides @Singleton LandavikNewApplication providesApplication() {
    return landavikApplication;
  }

  /**
   * Default preferences of the application context, opened once and shared.
   */
  @Provides @Singleton SharedPreferences giveMeSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(landavikApplication);
  }

  /**
   * Built from the shared Gson and the CustomFieldsUseCase below, so requesting a
   * BookingTransformer first resolves getRequiredPaymentInfoUseCase.
   */
  @Provides @Singleton BookingTransformer getBookingTransformer(Gson gson,
      CustomFieldsUseCase cfuc) {
    return new BookingTransformer(gson, cfuc);
  }

  @Provides @Singleton TripCalculationTransformer getTripCalculationTransformer(Gson gson) {
    return new TripCalculationTransformer(gson);
  }

  /**
   * RegistrationManager is handed out under the PushProvider interface, so callers depend only on
   * that interface.
   */
  @Provides @Singleton PushProvider getPushProvider(Context context) {
    return new RegistrationManager(context);
  }

  @Provides @Singleton PaymentsProvider getPaymentMethodsProvider(PaymentsRepository repository,
      AppRepository appRepository) {
    return new PaymentsProviderImplementation(repository, appRepository);
  }

  /**
   * Takes UserUseCase as Lazy, so UserUseCase is not resolved when this use case is created but on
   * the first Lazy.get(), after which that same instance is returned.
   */
  @Provides @Singleton CustomFieldsUseCase getRequiredPaymentInfoUseCase(Lazy<UserUseCase> uuc) {
    return new ApplicationStateCustomFields(uuc);
  }

  /**
   * One AddressRepository instance is shared by SearchUseCase and every other injection point in
   * the component.
   */
  @Provides @Singleton public AddressRepository providesAddressAtLocation() {
    return new InMemoryAddressRepository();
  }

  /**
   * Starts the shared booking order from an empty builder; as a singleton, every injection point
   * receives this same instance.
   */
  @Provides @Singleton public BookingOrder providesBookingOrder() {
    return ImmutableBookingOrder.builder().build();
  }

  @Provides @Singleton public TripCalculationRepository providesTripCalculation(
      ClientApi api) {
    return new ApiTripCalculation(api);
  }

  @Provides @Singleton public SelectPaymentUseCase providesSelectPaymentMethodUseCase(
      PaymentsProvider provider) {
    return new SelectPaymentUseCaseImplementation(provider);
  }

  @Provides @Singleton public CarOptionsUseCase providesCarOptionsUseCase() {
    return new CarOptionsUseCaseImpl();
  }

  @Provides @Singleton public SearchUseCase providesSearchUseCase(
      AddressRepository repository, ClientApi api) {
    return new BackendBackedSearchUseCase(repository, api);
  }

  /**
   * Unlike getRequiredPaymentInfoUseCase, this takes UserUseCase directly, so UserUseCase is
   * resolved as soon as the PaymentUseCase is first built; providesLoginUseCase does the same.
   */
  @Provides @Singleton public PaymentUseCase providesPaymentUseCase(ClientApi api,
      PaymentsRepository paymentsRepository, AppRepository appRepository, UserUseCase uuc) {
    return new PaymentUseCaseImplementation(api, paymentsRepository, appRepository, uuc);
  }

  @Provides @Singleton public VoucherUseCase providesVoucherUseCase(ClientApi api,
      VoucherRepository voucherRepository) {
    return new VoucherUseCaseImplementation(api, voucherRepository);
  }

  @Provides @Singleton
  public OrderAttributesV2UseCase providesOrderAttributesV2UseCase(
          ClientApi api) {
    return new OrderAttributesV2UseCase(api);
  }

  @Provides @Singleton AppConfig providesAppConfig(AppRepository appRepository) {
    return new AndroidAppConfig(landavikApplication, appRepository.getUniqueDeviceId());
  }

  @Provides @Singleton public AssetsProvider providesAssetsHandler() {
    return new AssetsProvider(landavikApplication);
  }

  @Provides @Singleton BookingCardDetailsListItemViewFactory providesDetailsListItemViewFactory() {
    return new BookingCardDetailsListItemViewFactoryImpl();
  }

  /**
   * Only the confirm factory needs Translate; the details factory above is built without
   * dependencies.
   */
  @Provides @Singleton BookingCardConfirmListItemViewFactory providesConfirmBookingListItemViewFactory(
      Translate translate) {
    return new BookingCardConfirmListItemViewFactoryImpl(translate);
  }

  @Provides @Singleton public DiscountUseCase providesDiscountUseCase(ClientApi api) {
    return new DiscountUseCaseImpl(api);
  }

  /**
   * The ClientConfigUseCase passed here comes from providesClientConfigUseCase in this module,
   * built on RealmClientConfigRepository and ClientApi.
   */
  @Provides @Singleton public LoginUseCase providesLoginUseCase(ClientApi api,
      UserRepository userRepository, ClientConfigUseCase clientConfigUseCase, UserUseCase uuc) {
    return new LoginUseCaseImpl(api, userRepository, clientConfigUseCase, uuc);
  }

  @Provides @Singleton public FeedbackUseCase providesFeedbackUseCase(ClientApi api) {
    return new FeedbackUseCaseImpl(api);
  }

  @Provides @Singleton public OnboardingUseCase providesOnboardingUseCase(
      AppRepository repository) {
    return new OnboardingUseCaseImpl(repository);
  }

  /**
   * Receives the application as its Context through providesApplicationContext.
   */
  @Provides @Singleton SerializedUserMigrationHandler providesSerializedUserMigrationHandler(
      Context context) {
    return new SerializedUserMigrationHandler(context);
  }

  @Provides @Singleton public ClientConfigUseCase providesClientConfigUseCase(
      RealmClientConfigRepository repository, ClientApi api) {
    return new ClientConfigUseCaseImpl(repository, api);
  }
}
