/*
 * Wires the app's object graph with Dagger. A builder collects four modules, and the constructor
 * links one provider field per app-wide service. A nested per-screen component adds activity-bound
 * services and fills the injected fields of dialogs, fragments and activities. App-level providers
 * are wrapped in DoubleCheck, so each service is created on its first get() and then shared;
 * wiring alone builds nothing. The network stack, five Realm-backed stores and the use cases on
 * top of them form chains, so each provider must be assigned after every provider it reads. A
 * DelegateFactory placeholder closes the loop between the user use case and the API client. A
 * screen asks for a fresh activity component builder, supplies a BaseActivityModule, builds the
 * component and calls the inject overload for its own type.
 */
package com.landavik.di.components;

import android.app.Activity;
import android.content.Context;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.AcceptTermsAndConditionsDialog_MembersInjector;
import com.landavik.LandavikNewApplication;
import com.landavik.OrderAttributesV2.OrderAttributesV2UseCase;
import com.landavik.SplashScreenActivity;
import com.landavik.SplashScreenActivity_MembersInjector;
import com.landavik.SplashScreenPresenter;
import com.landavik.SplashScreenPresenter_Factory;
import com.landavik.SplashScreenPresenter_MembersInjector;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.application.MenuActivity_MembersInjector;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.BookingFlowActivity_MembersInjector;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.BookingUseCaseContainer_MembersInjector;
import com.landavik.booking.CarOptionsUseCase;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.content.booking.SearchActivityPresenter_Factory;
import com.landavik.content.booking.SearchActivity_MembersInjector;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.base.BookingLocationResourceFactory_Factory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.BookTripDialog_MembersInjector;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog_MembersInjector;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CarOptionsDialog_MembersInjector;
import com.landavik.content.booking.dialog.CarOptionsPresenter;
import com.landavik.content.booking.dialog.CarOptionsPresenter_Factory;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog_CustomFieldsPresenter_Factory;
import com.landavik.content.booking.dialog.CustomFieldsDialog_MembersInjector;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog_MembersInjector;
import com.landavik.content.booking.dialog.DateTimePickerPresenter;
import com.landavik.content.booking.dialog.DateTimePickerPresenter_Factory;
import com.landavik.content.booking.dialog.DateTimePickerPresenter_MembersInjector;
import com.landavik.content.booking.dialog.DeleteExpiredPaymentDialog;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.EditFavoriteDialog_MembersInjector;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog_MembersInjector;
import com.landavik.content.booking.dialog.EditTravellerPresenter;
import com.landavik.content.booking.dialog.EditTravellerPresenter_Factory;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog_MembersInjector;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog_FightNumberPresenter_Factory;
import com.landavik.content.booking.dialog.FlightNumberDialog_MembersInjector;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.content.booking.dialog.PlayStoreRatingDialog;
import com.landavik.content.booking.dialog.PlayStoreRatingDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectCountryCodePresenter;
import com.landavik.content.booking.dialog.SelectOrderAttributesV2Dialog;
import com.landavik.content.booking.dialog.SelectOrderAttributesV2Dialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectPaymentPresenter;
import com.landavik.content.booking.dialog.SelectPaymentPresenter_Factory;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog_MembersInjector;
import com.landavik.content.booking.dialog.TripDetailsPresenter;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog_MembersInjector;
import com.landavik.content.booking.dialog.VerifyPhoneNumberPresenter;
import com.landavik.content.location.LocationUseCase;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter_MembersInjector;
import com.landavik.di.modules.base.AppModule;
import com.landavik.di.modules.base.AppModule_GetBookingTransformerFactory;
import com.landavik.di.modules.base.AppModule_GetPaymentMethodsProviderFactory;
import com.landavik.di.modules.base.AppModule_GetPushProviderFactory;
import com.landavik.di.modules.base.AppModule_GetRequiredPaymentInfoUseCaseFactory;
import com.landavik.di.modules.base.AppModule_GetTripCalculationTransformerFactory;
import com.landavik.di.modules.base.AppModule_ProvidesAddressAtLocationFactory;
import com.landavik.di.modules.base.AppModule_ProvidesAppConfigFactory;
import com.landavik.di.modules.base.AppModule_ProvidesApplicationContextFactory;
import com.landavik.di.modules.base.AppModule_ProvidesApplicationFactory;
import com.landavik.di.modules.base.AppModule_ProvidesAssetsHandlerFactory;
import com.landavik.di.modules.base.AppModule_ProvidesCarOptionsUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesClientConfigUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesConfirmBookingListItemViewFactoryFactory;
import com.landavik.di.modules.base.AppModule_ProvidesDetailsListItemViewFactoryFactory;
import com.landavik.di.modules.base.AppModule_ProvidesDiscountUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesFeedbackUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesLoginUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesOnboardingUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesOrderAttributesV2UseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesPaymentUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesSearchUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesSelectPaymentMethodUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesSerializedUserMigrationHandlerFactory;
import com.landavik.di.modules.base.AppModule_ProvidesTripCalculationFactory;
import com.landavik.di.modules.base.AppModule_ProvidesVoucherUseCaseFactory;
import com.landavik.di.modules.base.BaseActivityModule;
import com.landavik.di.modules.base.BaseActivityModule_ProvideActivityFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesCreateBookingUseCaseFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesDeviceDataCollectorFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesEmailValidatorFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesNameValidatorFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesNavigatorFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory;
import com.landavik.di.modules.base.BaseLocationModule;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesLocationProviderFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesRxLocationFactory;
import com.landavik.di.modules.base.BaseNetModule;
import com.landavik.di.modules.base.BaseNetModule_GiveMeHttpLoggingFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeOkHttpCacheFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeOkHttpClientFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeRetrofitFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvideApiClientHeaderInterceptorFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvideApiClientInterfaceFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvidesGsonFactory;
import com.landavik.di.modules.base.RealAppModule;
import com.landavik.di.modules.base.RealAppModule_GetTranslateFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesAppRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesBookingRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesBookingRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesBookingRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesClientConfigRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesClientConfigRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesClientRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesPaymentRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesPaymentsRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmBookingModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmConfigModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmPaymentsModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmPaymentsRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmUserModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserUseCaseFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherConfigModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherRealmRepositoryFactory;
import com.landavik.di.modules.base.RealLocationModule;
import com.landavik.di.modules.base.RealLocationModule_ProvidesLocationUseCaseFactory;
import com.landavik.di.modules.base.RealNetModule;
import com.landavik.di.modules.base.RealNetModule_GiveMeApiClientFactory;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.discount.AddCampaignCodeDialog_MembersInjector;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.NameValidator;
import com.landavik.location.LocationService;
import com.landavik.login.CreateAccountEntryDialog;
import com.landavik.login.CreateAccountEntryDialog_MembersInjector;
import com.landavik.login.EmailLoginDialog;
import com.landavik.login.EmailLoginDialog_MembersInjector;
import com.landavik.login.EmailLoginPresenter;
import com.landavik.login.EmailLoginPresenter_Factory;
import com.landavik.login.EmailRegisterDialog;
import com.landavik.login.EmailRegisterDialog_MembersInjector;
import com.landavik.login.LoginDialogFragment;
import com.landavik.login.LoginDialogFragment_LoginPresenter_Factory;
import com.landavik.login.LoginDialogFragment_LoginPresenter_MembersInjector;
import com.landavik.login.LoginDialogFragment_MembersInjector;
import com.landavik.login.SendForgotPasswordDialog;
import com.landavik.login.SendForgotPasswordDialog_MembersInjector;
import com.landavik.login.registration.AddVoucherFragment;
import com.landavik.login.registration.AddVoucherFragment_MembersInjector;
import com.landavik.login.registration.CreateAccountFragment;
import com.landavik.login.registration.CreateAccountFragment_CreateAccountPresenter_Factory;
import com.landavik.login.registration.CreateAccountFragment_MembersInjector;
import com.landavik.login.registration.EmailSignInFragment;
import com.landavik.login.registration.EmailSignInFragment_MembersInjector;
import com.landavik.login.registration.InitiazeUserRegistrationFragment;
import com.landavik.login.registration.InitiazeUserRegistrationFragment_MembersInjector;
import com.landavik.login.registration.RegisterUserDetailsFragment;
import com.landavik.login.registration.RegisterUserDetailsFragment_MembersInjector;
import com.landavik.login.registration.RegisterUserDetailsPresenter;
import com.landavik.login.registration.RegisterUserDetailsPresenter_Factory;
import com.landavik.login.registration.SelectAddPaymentFragment;
import com.landavik.login.registration.SelectSignInMethodFragment;
import com.landavik.login.registration.SocialTermsDialog;
import com.landavik.login.registration.SocialTermsDialog_LoginPresenter_Factory;
import com.landavik.login.registration.SocialTermsDialog_MembersInjector;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.login.registration.VerifyPhoneNumberFragment;
import com.landavik.login.registration.VerifyPhoneNumberFragment_MembersInjector;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.login.social.SocialLoginActivity_MembersInjector;
import com.landavik.map.GoogleMapFragment;
import com.landavik.menu.MenuFragment;
import com.landavik.menu.MenuFragment_MembersInjector;
import com.landavik.menu.MenuListPresenter;
import com.landavik.menu.MenuListPresenter_Factory;
import com.landavik.menu.NavigationActivity;
import com.landavik.menu.about.AboutAppActivity;
import com.landavik.menu.about.AboutAppPreferenceFragment;
import com.landavik.menu.about.AboutAppPreferenceFragment_MembersInjector;
import com.landavik.menu.about.AboutAppPresenter_Factory;
import com.landavik.menu.companyaccount.BecomeBusinessClientActivity;
import com.landavik.menu.companyaccount.BecomeBusinessClientActivity_MembersInjector;
import com.landavik.menu.companyaccount.BecomeBusinessClientPresenter_Factory;
import com.landavik.menu.favorite.AddFavoriteFragment;
import com.landavik.menu.favorite.AddFavoriteFragment_MembersInjector;
import com.landavik.menu.favorite.AddFavoritePresenter;
import com.landavik.menu.favorite.AddFavoritePresenter_Factory;
import com.landavik.menu.favorite.AddFavoritePresenter_MembersInjector;
import com.landavik.menu.favorite.FavoritesActivity;
import com.landavik.menu.favorite.FavoritesFragment;
import com.landavik.menu.favorite.FavoritesFragment_MembersInjector;
import com.landavik.menu.favorite.FavoritesPresenter;
import com.landavik.menu.favorite.FavoritesPresenter_Factory;
import com.landavik.menu.favorite.FavoritesPresenter_MembersInjector;
import com.landavik.menu.history.BookingDetailsActivity;
import com.landavik.menu.history.BookingDetailsFragment;
import com.landavik.menu.history.BookingDetailsFragment_MembersInjector;
import com.landavik.menu.history.BookingDetailsPresenter_Factory;
import com.landavik.menu.history.HistoryActivity;
import com.landavik.menu.history.HistoryFragment;
import com.landavik.menu.history.HistoryFragment_MembersInjector;
import com.landavik.menu.history.HistoryListPresenter;
import com.landavik.menu.history.HistoryListPresenter_Factory;
import com.landavik.menu.history.HistoryListPresenter_MembersInjector;
import com.landavik.menu.history.RateTripDialog;
import com.landavik.menu.history.RateTripDialog_MembersInjector;
import com.landavik.menu.licenses.LicensesListActivity;
import com.landavik.menu.licenses.LicensesListActivity_MembersInjector;
import com.landavik.menu.licenses.LicensesListPresenter_Factory;
import com.landavik.menu.profile.UpdateUserInfoDialog;
import com.landavik.menu.profile.UpdateUserInfoDialog_MembersInjector;
import com.landavik.menu.profile.UpdateUserInfoDialog_UpdateUserPresenter_Factory;
import com.landavik.navigation.Navigator;
import com.landavik.network.ApiClientInterceptor;
import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer_Factory;
import com.landavik.network.ClientApi;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.onboarding.OnboardingActivity;
import com.landavik.onboarding.OnboardingActivity_MembersInjector;
import com.landavik.onboarding.OnboardingUseCase;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.DeviceDataCollector;
import com.landavik.payment.PaymentActivity;
import com.landavik.payment.PaymentFragment;
import com.landavik.payment.PaymentFragment_MembersInjector;
import com.landavik.payment.PaymentPresenter;
import com.landavik.payment.PaymentPresenter_Factory;
import com.landavik.payment.PaymentPresenter_MembersInjector;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.payment.braintree.AddBraintreePaymentActivity;
import com.landavik.payment.braintree.AddBraintreePaymentActivity_MembersInjector;
import com.landavik.pushnotifications.PushProvider;
import com.landavik.realm.RealmBookingModule;
import com.landavik.realm.RealmClientConfigModule;
import com.landavik.realm.RealmFactory;
import com.landavik.realm.RealmPaymentsModule;
import com.landavik.realm.RealmUserModule;
import com.landavik.realm.RealmVoucherConfigModule;
import com.landavik.realm.migration.SerializedUserMigrationHandler;
import com.landavik.repositories.AddressRepository;
import com.landavik.tools.AssetsProvider;
import com.landavik.trips.TripUseCase;
import com.landavik.trips.TripUseCase_Factory;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;
import com.landavik.util.Translate;
import com.landavik.vouchers.AddVoucherPresenter;
import com.landavik.vouchers.AddVoucherPresenter_Factory;
import com.landavik.vouchers.AddVoucherPresenter_MembersInjector;
import com.landavik.vouchers.SelectVoucherPaymentPresenter;
import com.landavik.vouchers.VoucherDetailFragment;
import com.landavik.vouchers.VoucherDetailFragment_MembersInjector;
import com.landavik.vouchers.VoucherPresenter;
import com.landavik.vouchers.VoucherPresenter_Factory;
import com.landavik.vouchers.VoucherPresenter_MembersInjector;
import com.landavik.vouchers.dialogs.AddVoucherDialog;
import com.landavik.vouchers.dialogs.AddVoucherDialog_MembersInjector;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherDialog_MembersInjector;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog_MembersInjector;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog_MembersInjector;
import com.landavik.vouchers.repositoty.VoucherRepository;
import com.landavik.vouchers.usecase.VoucherUseCase;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by keeping one Provider field per binding. The outer instance owns the
 * app-wide singletons, and every ActivityComponentImpl reads them through DaggerAppComponent.this,
 * so all screens share one ClientApi, one UserUseCase, one AppConfig and so on for as long as this
 * object lives. The unchecked and rawtypes suppression covers the raw DelegateFactory creation and
 * the raw cast back to it inside initialize, which the typed Provider fields cannot express.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
    // Handed to DefaultConfigDependencyInjectionAdapter. It is not scoped: each get() returns a
    // new ActivityComponentBuilder bound to this component, so two screens never share half-filled
    // builder state such as a BaseActivityModule.
    private Provider<ActivityComponent.Builder> activityComponentProvider;
    // Stored as the concrete factory type rather than as a Provider, and never wrapped in
    // DoubleCheck. Every get() on it therefore constructs a new ApiTransformer from the Gson
    // singleton and the UserUseCase provider, while ClientApi, which is scoped, asks for one only
    // when it is itself first built.
    private ApiTransformer_Factory apiTransformerProvider;
    private Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider;
    // The booking transformer, the trip calculation transformer and the push provider are consumed
    // only while ClientApi is being built, so each exists once per component.
    private Provider<BookingTransformer> getBookingTransformerProvider;
    private Provider<PaymentsProvider> getPaymentMethodsProvider;
    private Provider<PushProvider> getPushProvider;
    private Provider<CustomFieldsUseCase> getRequiredPaymentInfoUseCaseProvider;
    private Provider<Translate> getTranslateProvider;
    private Provider<TripCalculationTransformer> getTripCalculationTransformerProvider;
    // The ClientApi singleton is the most widely read binding: use cases, presenters, dialogs and
    // BookingUseCaseContainer all receive this same instance.
    private Provider<ClientApi> giveMeApiClientProvider;
    private Provider<HttpLoggingInterceptor> giveMeHttpLoggingProvider;
    private Provider<Cache> giveMeOkHttpCacheProvider;
    private Provider<OkHttpClient> giveMeOkHttpClientProvider;
    private Provider<Retrofit> giveMeRetrofitProvider;
    private Provider<ApiClientInterceptor> provideApiClientHeaderInterceptorProvider;
    private Provider<ApiClientInterface> provideApiClientInterfaceProvider;
    private Provider<AddressRepository> providesAddressAtLocationProvider;
    private Provider<AppConfig> providesAppConfigProvider;
    private Provider<AppRepository> providesAppRepositoryProvider;
    // Context and Application are two separate AppModule bindings. AppRepository and the OkHttp
    // cache take the Application object, while the other services here that need one take the
    // Context.
    private Provider<Context> providesApplicationContextProvider;
    private Provider<LandavikNewApplication> providesApplicationProvider;
    private Provider<AssetsProvider> providesAssetsHandlerProvider;
    // There are five RealmConfiguration fields (booking, client, payments, user, voucher) and five
    // RealmFactory fields, one per store. Each configuration is derived from its own Realm module
    // provider, so the repositories do not share a Realm configuration with one another.
    private Provider<RealmConfiguration> providesBookingRealmConfigProvider;
    private Provider<RealmFactory> providesBookingRealmFactoryProvider;
    private Provider<BookingRepository> providesBookingRepositoryProvider;
    private Provider<CarOptionsUseCase> providesCarOptionsUseCaseProvider;
    private Provider<RealmFactory> providesClientConfigRealmFactoryProvider;
    private Provider<RealmClientConfigRepository> providesClientConfigRepositoryProvider;
    private Provider<ClientConfigUseCase> providesClientConfigUseCaseProvider;
    private Provider<RealmConfiguration> providesClientRealmConfigProvider;
    private Provider<BookingCardConfirmListItemViewFactory> providesConfirmBookingListItemViewFactoryProvider;
    private Provider<BookingCardDetailsListItemViewFactory> providesDetailsListItemViewFactoryProvider;
    private Provider<DiscountUseCase> providesDiscountUseCaseProvider;
    private Provider<FeedbackUseCase> providesFeedbackUseCaseProvider;
    private Provider<Gson> providesGsonProvider;
    private Provider<LoginUseCase> providesLoginUseCaseProvider;
    private Provider<OnboardingUseCase> providesOnboardingUseCaseProvider;
    private Provider<OrderAttributesV2UseCase> providesOrderAttributesV2UseCaseProvider;
    private Provider<RealmFactory> providesPaymentRealmFactoryProvider;
    private Provider<PaymentUseCase> providesPaymentUseCaseProvider;
    private Provider<RealmConfiguration> providesPaymentsRealmConfigProvider;
    private Provider<RealmBookingModule> providesRealmBookingModuleProvider;
    private Provider<RealmClientConfigModule> providesRealmConfigModuleProvider;
    private Provider<RealmPaymentsModule> providesRealmPaymentsModuleProvider;
    private Provider<PaymentsRepository> providesRealmPaymentsRepositoryProvider;
    private Provider<RealmUserModule> providesRealmUserModuleProvider;
    private Provider<SearchUseCase> providesSearchUseCaseProvider;
    private Provider<SelectPaymentUseCase> providesSelectPaymentMethodUseCaseProvider;
    private Provider<SerializedUserMigrationHandler> providesSerializedUserMigrationHandlerProvider;
    private Provider<TripCalculationRepository> providesTripCalculationProvider;
    private Provider<RealmConfiguration> providesUserRealmConfigProvider;
    private Provider<RealmFactory> providesUserRealmFactoryProvider;
    private Provider<UserRepository> providesUserRepositoryProvider;
    // First holds a DelegateFactory placeholder and is then reassigned to the real scoped provider
    // inside initialize. Providers wired between those two assignments captured the placeholder,
    // and providers wired afterwards captured the real provider. Both reach the same UserUseCase
    // once the placeholder is linked.
    private Provider<UserUseCase> providesUserUseCaseProvider;
    private Provider<RealmVoucherConfigModule> providesVoucherConfigModuleProvider;
    private Provider<RealmConfiguration> providesVoucherRealmConfigProvider;
    private Provider<RealmFactory> providesVoucherRealmFactoryProvider;
    private Provider<VoucherRepository> providesVoucherRealmRepositoryProvider;
    private Provider<VoucherUseCase> providesVoucherUseCaseProvider;
    private Provider<TripUseCase> tripUseCaseProvider;

    // Reached only through Builder.build(), after the required modules have been checked and the
    // optional ones defaulted, so every module field that initialize reads is non-null.
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    // Starting point for configuration. AppModule and RealAppModule must be supplied before
    // build(); the two network modules are optional.
    public static Builder builder() {
        return new Builder();
    }

    // Links every app-level provider in dependency order without creating any service. A provider
    // field is read only after it has been assigned. Moving a line above one of its inputs would
    // hand that factory a null provider, because Java fields start out null, and the failure would
    // appear only on the first get(). Objects come into being lazily, the first time any consumer
    // asks for them.
    private void initialize(final Builder builder) {
        // An anonymous, unscoped provider rather than a cached one: builder state such as the
        // BaseActivityModule must not carry over from one screen to the next, so each get()
        // returns a new builder.
        this.activityComponentProvider = new Provider<ActivityComponent.Builder>() {
            public ActivityComponent.Builder get() {
                return new ActivityComponentBuilder();
            }
        };
        // Root of most chains. AppRepository just below, AppConfig through AppRepository, and the
        // OkHttp cache all start from this single Application instance.
        this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
        // AppRepository is read by AppConfig, the header interceptor, UserRepository, the user,
        // trip, payment and onboarding use cases and the payments provider, so it is linked among
        // the first.
        this.providesAppRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesAppRepositoryFactory.create(builder.realAppModule, this.providesApplicationProvider));
        // Example: the first getAppConfig() call runs the Application provider, then the
        // AppRepository provider, then this factory. A second call returns the cached AppConfig
        // and touches neither input again.
        this.providesAppConfigProvider = DoubleCheck.provider(AppModule_ProvidesAppConfigFactory.create(builder.appModule, this.providesAppRepositoryProvider));
        this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
        // Translate depends only on the application Context, so it can be linked before the
        // network or Realm stack exists. Many dialogs and fragments receive this one instance.
        this.getTranslateProvider = DoubleCheck.provider(RealAppModule_GetTranslateFactory.create(builder.realAppModule, this.providesApplicationContextProvider));
        // User store chain, step one of four: Realm module, then RealmConfiguration, then
        // RealmFactory, then UserRepository. Every step is a singleton, so the repository always
        // reuses the same configuration and factory.
        this.providesRealmUserModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmUserModuleFactory.create(builder.realAppModule));
        this.providesUserRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesUserRealmConfigFactory.create(builder.realAppModule, this.providesRealmUserModuleProvider));
        this.providesUserRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesUserRealmFactoryFactory.create(builder.realAppModule, this.providesUserRealmConfigProvider));
        // UserRepository combines the user RealmFactory with AppRepository. It later feeds the
        // real UserUseCase, LoginUseCase and three registration or profile presenters.
        this.providesUserRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesUserRepositoryFactory.create(builder.realAppModule, this.providesUserRealmFactoryProvider, this.providesAppRepositoryProvider));
        // Network chain. The logging interceptor, the header interceptor and a disk cache feed the
        // OkHttpClient. That client, with Gson and AppConfig, feeds Retrofit, and Retrofit yields
        // ApiClientInterface.
        this.giveMeHttpLoggingProvider = DoubleCheck.provider(BaseNetModule_GiveMeHttpLoggingFactory.create(builder.baseNetModule));
        // The header interceptor reads Context, AppConfig and AppRepository, so it can only be
        // linked after those three providers have been assigned.
        this.provideApiClientHeaderInterceptorProvider = DoubleCheck.provider(BaseNetModule_ProvideApiClientHeaderInterceptorFactory.create(builder.baseNetModule, this.providesApplicationContextProvider, this.providesAppConfigProvider, this.providesAppRepositoryProvider));
        // The cache takes the Application binding, not the Context binding.
        this.giveMeOkHttpCacheProvider = DoubleCheck.provider(BaseNetModule_GiveMeOkHttpCacheFactory.create(builder.baseNetModule, this.providesApplicationProvider));
        // All four inputs are singletons, so every request sent through this client shares one
        // pair of interceptors and one cache.
        this.giveMeOkHttpClientProvider = DoubleCheck.provider(BaseNetModule_GiveMeOkHttpClientFactory.create(builder.baseNetModule, this.providesApplicationContextProvider, this.giveMeHttpLoggingProvider, this.provideApiClientHeaderInterceptorProvider, this.giveMeOkHttpCacheProvider));
        this.providesGsonProvider = DoubleCheck.provider(BaseNetModule_ProvidesGsonFactory.create(builder.baseNetModule));
        // Being scoped, Retrofit is built once from the OkHttpClient, Gson and AppConfig
        // singletons, and every ApiClientInterface call reuses that instance.
        this.giveMeRetrofitProvider = DoubleCheck.provider(BaseNetModule_GiveMeRetrofitFactory.create(builder.baseNetModule, this.giveMeOkHttpClientProvider, this.providesGsonProvider, this.providesAppConfigProvider));
        // ApiClientInterface is built from Retrofit and is then wrapped by ClientApi below,
        // together with the transformers and the push provider.
        this.provideApiClientInterfaceProvider = DoubleCheck.provider(BaseNetModule_ProvideApiClientInterfaceFactory.create(builder.baseNetModule, this.giveMeRetrofitProvider));
        // UserUseCase needs the API client, which in turn needs UserUseCase; a delegate breaks the cycle
        this.providesUserUseCaseProvider = new DelegateFactory();
        // Captures the placeholder, not the real UserUseCase provider, which does not exist yet at
        // this point. A get() on the placeholder before it is linked fails. That is why initialize
        // links it before returning and never requests an object itself.
        this.apiTransformerProvider = ApiTransformer_Factory.create(this.providesGsonProvider, this.providesUserUseCaseProvider);
        // CustomFieldsUseCase also captures the placeholder. It feeds the booking transformer,
        // which feeds ClientApi, so this is a second path through the UserUseCase and ClientApi
        // loop, besides the ApiTransformer path.
        this.getRequiredPaymentInfoUseCaseProvider = DoubleCheck.provider(AppModule_GetRequiredPaymentInfoUseCaseFactory.create(builder.appModule, this.providesUserUseCaseProvider));
        // BookingTransformer needs Gson plus CustomFieldsUseCase, while the trip calculation
        // transformer on the next line needs only Gson.
        this.getBookingTransformerProvider = DoubleCheck.provider(AppModule_GetBookingTransformerFactory.create(builder.appModule, this.providesGsonProvider, this.getRequiredPaymentInfoUseCaseProvider));
        this.getTripCalculationTransformerProvider = DoubleCheck.provider(AppModule_GetTripCalculationTransformerFactory.create(builder.appModule, this.providesGsonProvider));
        this.getPushProvider = DoubleCheck.provider(AppModule_GetPushProviderFactory.create(builder.appModule, this.providesApplicationContextProvider));
        // ClientApi aggregates the Retrofit interface, the ApiTransformer factory, both
        // transformers and the push provider. Nearly every use case below and many presenters read
        // it, so it must be linked before any of them.
        this.giveMeApiClientProvider = DoubleCheck.provider(RealNetModule_GiveMeApiClientFactory.create(builder.realNetModule, this.provideApiClientInterfaceProvider, this.apiTransformerProvider, this.getBookingTransformerProvider, this.getTripCalculationTransformerProvider, this.getPushProvider));
        // The migration handler and ClientConfigUseCase are both inputs of the real UserUseCase,
        // so they are linked between the placeholder and its replacement.
        this.providesSerializedUserMigrationHandlerProvider = DoubleCheck.provider(AppModule_ProvidesSerializedUserMigrationHandlerFactory.create(builder.appModule, this.providesApplicationContextProvider));
        // Client configuration store chain: Realm module, configuration, factory, then
        // RealmClientConfigRepository.
        this.providesRealmConfigModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmConfigModuleFactory.create(builder.realAppModule));
        this.providesClientRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesClientRealmConfigFactory.create(builder.realAppModule, this.providesRealmConfigModuleProvider));
        this.providesClientConfigRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesClientConfigRealmFactoryFactory.create(builder.realAppModule, this.providesClientRealmConfigProvider));
        this.providesClientConfigRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesClientConfigRepositoryFactory.create(builder.realAppModule, this.providesClientConfigRealmFactoryProvider));
        // ClientConfigUseCase reads ClientApi, and the real UserUseCase in turn reads
        // ClientConfigUseCase. This line must therefore stay below ClientApi and above the
        // reassignment that follows.
        this.providesClientConfigUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesClientConfigUseCaseFactory.create(builder.appModule, this.providesClientConfigRepositoryProvider, this.giveMeApiClientProvider));
        // Keeps a typed handle on the placeholder before the field is overwritten. Without it the
        // placeholder could no longer be reached, and the providers that captured it could never
        // be linked.
        DelegateFactory<UserUseCase> delegate = (DelegateFactory) this.providesUserUseCaseProvider;
        // Reassigns the field to the real scoped provider. Every line after this one, including
        // all of ActivityComponentImpl, captures it directly instead of the placeholder.
        this.providesUserUseCaseProvider = DoubleCheck.provider(RealAppModule_ProvidesUserUseCaseFactory.create(builder.realAppModule, this.providesUserRepositoryProvider, this.giveMeApiClientProvider, this.providesAppRepositoryProvider, this.providesSerializedUserMigrationHandlerProvider, this.providesClientConfigUseCaseProvider));
        // Points the placeholder at the scoped provider. ApiTransformer and CustomFieldsUseCase,
        // which captured the placeholder, and every later consumer therefore resolve to one
        // UserUseCase instance. DelegateFactory accepts this link only once.
        delegate.setDelegatedProvider(this.providesUserUseCaseProvider);
        // Booking store chain, which ends in BookingRepository and then feeds TripUseCase.
        this.providesRealmBookingModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmBookingModuleFactory.create(builder.realAppModule));
        this.providesBookingRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesBookingRealmConfigFactory.create(builder.realAppModule, this.providesRealmBookingModuleProvider));
        this.providesBookingRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesBookingRealmFactoryFactory.create(builder.realAppModule, this.providesBookingRealmConfigProvider));
        this.providesBookingRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesBookingRepositoryFactory.create(builder.realAppModule, this.providesBookingRealmFactoryProvider));
        // TripUseCase is bound through its own factory rather than a module method, yet it is
        // still wrapped in DoubleCheck, so one instance serves the whole app. It reads the booking
        // repository, ClientApi and AppRepository.
        this.tripUseCaseProvider = DoubleCheck.provider(TripUseCase_Factory.create(this.providesBookingRepositoryProvider, this.giveMeApiClientProvider, this.providesAppRepositoryProvider));
        // Payments store chain. The resulting PaymentsRepository is read by the payments provider,
        // PaymentUseCase, PaymentPresenter and CreateBookingUseCase.
        this.providesRealmPaymentsModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmPaymentsModuleFactory.create(builder.realAppModule));
        this.providesPaymentsRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesPaymentsRealmConfigFactory.create(builder.realAppModule, this.providesRealmPaymentsModuleProvider));
        this.providesPaymentRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesPaymentRealmFactoryFactory.create(builder.realAppModule, this.providesPaymentsRealmConfigProvider));
        this.providesRealmPaymentsRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmPaymentsRepositoryFactory.create(builder.realAppModule, this.providesPaymentRealmFactoryProvider));
        // PaymentsProvider combines the payments repository with AppRepository. It is the only
        // input of SelectPaymentUseCase and is also injected into presenters and
        // BookingUseCaseContainer.
        this.getPaymentMethodsProvider = DoubleCheck.provider(AppModule_GetPaymentMethodsProviderFactory.create(builder.appModule, this.providesRealmPaymentsRepositoryProvider, this.providesAppRepositoryProvider));
        this.providesSelectPaymentMethodUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesSelectPaymentMethodUseCaseFactory.create(builder.appModule, this.getPaymentMethodsProvider));
        // Linked after the reassignment above, so PaymentUseCase captures the real UserUseCase
        // provider rather than the placeholder.
        this.providesPaymentUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesPaymentUseCaseFactory.create(builder.appModule, this.giveMeApiClientProvider, this.providesRealmPaymentsRepositoryProvider, this.providesAppRepositoryProvider, this.providesUserUseCaseProvider));
        // CarOptionsUseCase has no inputs. The per-screen CarOptionsPresenter and
        // BookingUseCaseContainer both receive this one instance.
        this.providesCarOptionsUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesCarOptionsUseCaseFactory.create(builder.appModule));
        // BookingLocationResourceFactory is bound through its own factory and needs only the
        // application Context.
        this.bookingLocationResourceFactoryProvider = DoubleCheck.provider(BookingLocationResourceFactory_Factory.create(this.providesApplicationContextProvider));
        // AddressRepository has no inputs and is read only by SearchUseCase, which pairs it with
        // ClientApi.
        this.providesAddressAtLocationProvider = DoubleCheck.provider(AppModule_ProvidesAddressAtLocationFactory.create(builder.appModule));
        this.providesSearchUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesSearchUseCaseFactory.create(builder.appModule, this.providesAddressAtLocationProvider, this.giveMeApiClientProvider));
        this.providesDetailsListItemViewFactoryProvider = DoubleCheck.provider(AppModule_ProvidesDetailsListItemViewFactoryFactory.create(builder.appModule));
        // Voucher store chain, which ends in VoucherUseCase; that use case also reads ClientApi.
        this.providesVoucherConfigModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherConfigModuleFactory.create(builder.realAppModule));
        this.providesVoucherRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherRealmConfigFactory.create(builder.realAppModule, this.providesVoucherConfigModuleProvider));
        this.providesVoucherRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherRealmFactoryFactory.create(builder.realAppModule, this.providesVoucherRealmConfigProvider));
        this.providesVoucherRealmRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherRealmRepositoryFactory.create(builder.realAppModule, this.providesVoucherRealmFactoryProvider));
        this.providesVoucherUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesVoucherUseCaseFactory.create(builder.appModule, this.giveMeApiClientProvider, this.providesVoucherRealmRepositoryProvider));
        // DiscountUseCase reads only ClientApi. It is shared by the menu presenter, the campaign
        // code presenter and BookingUseCaseContainer.
        this.providesDiscountUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesDiscountUseCaseFactory.create(builder.appModule, this.giveMeApiClientProvider));
        // LoginUseCase reads ClientApi, the user repository, ClientConfigUseCase and the real
        // UserUseCase provider, since it comes after the reassignment.
        this.providesLoginUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesLoginUseCaseFactory.create(builder.appModule, this.giveMeApiClientProvider, this.providesUserRepositoryProvider, this.providesClientConfigUseCaseProvider, this.providesUserUseCaseProvider));
        this.providesFeedbackUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesFeedbackUseCaseFactory.create(builder.appModule, this.giveMeApiClientProvider));
        // OnboardingUseCase depends on AppRepository alone. The splash presenter and
        // OnboardingActivity share this instance.
        this.providesOnboardingUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesOnboardingUseCaseFactory.create(builder.appModule, this.providesAppRepositoryProvider));
        // AssetsProvider has no inputs and is read only by the licenses presenter.
        this.providesAssetsHandlerProvider = DoubleCheck.provider(AppModule_ProvidesAssetsHandlerFactory.create(builder.appModule));
        // TripCalculationRepository reads only ClientApi and is injected into
        // BookingUseCaseContainer.
        this.providesTripCalculationProvider = DoubleCheck.provider(AppModule_ProvidesTripCalculationFactory.create(builder.appModule, this.giveMeApiClientProvider));
        // The confirm-card view factory needs Translate, while the details-card view factory
        // linked earlier has no inputs.
        this.providesConfirmBookingListItemViewFactoryProvider = DoubleCheck.provider(AppModule_ProvidesConfirmBookingListItemViewFactoryFactory.create(builder.appModule, this.getTranslateProvider));
        // Last app-level binding. No other provider in initialize reads it, so its position only
        // has to come after ClientApi.
        this.providesOrderAttributesV2UseCaseProvider = DoubleCheck.provider(AppModule_ProvidesOrderAttributesV2UseCaseFactory.create(builder.appModule, this.giveMeApiClientProvider));
    }

    @Override
    public void inject(DefaultConfigDependencyInjectionAdapter configDependencyInjectionAdapter) {
        injectDefaultConfigDependencyInjectionAdapter(configDependencyInjectionAdapter);
    }

    @Override
    public AppConfig getAppConfig() {
        return this.providesAppConfigProvider.get();
    }

    @Override
    public ActivityComponent.Builder activityComponent() {
        return new ActivityComponentBuilder();
    }

    @Override
    public Translate translate() {
        return this.getTranslateProvider.get();
    }

    // Returns the instance so the call can be chained. The provider, not a builder, is stored, so
    // each later get() by the adapter starts a new builder.
    private DefaultConfigDependencyInjectionAdapter injectDefaultConfigDependencyInjectionAdapter(DefaultConfigDependencyInjectionAdapter instance) {
        DefaultConfigDependencyInjectionAdapter_MembersInjector.injectActivityComponentBuilderProvider(instance, this.activityComponentProvider);
        return instance;
    }

    // Collects module instances for one DaggerAppComponent. Fields stay null until a setter or the
    // defaults in build() fill them.
    public static final class Builder {
        private AppModule appModule;
        private BaseNetModule baseNetModule;
        private RealAppModule realAppModule;
        private RealNetModule realNetModule;

        private Builder() {
        }

        /**
         * Checks the required modules in a fixed order. With both AppModule and RealAppModule
         * missing, the exception names AppModule only, and a second attempt would then name
         * RealAppModule.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else if (this.realAppModule == null) {
                throw new IllegalStateException(RealAppModule.class.getCanonicalName() + " must be set");
            } else {
                // Defaults apply only to a module that was not set, so a network module passed in
                // earlier always wins over the no-argument instance.
                if (this.realNetModule == null) {
                    this.realNetModule = new RealNetModule();
                }
                if (this.baseNetModule == null) {
                    this.baseNetModule = new BaseNetModule();
                }
                // The builder is passed whole. initialize reads its module fields while wiring,
                // and the component does not keep a reference to the builder itself.
                return new DaggerAppComponent(this);
            }
        }

        /**
         * Preconditions turns a null module into a NullPointerException here, so null never
         * reaches build(). Calling a setter twice keeps the last value.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder realAppModule(RealAppModule realAppModule) {
            this.realAppModule = Preconditions.checkNotNull(realAppModule);
            return this;
        }

        /**
         * Optional; when it is skipped, build() uses a new BaseNetModule.
         */
        public Builder baseNetModule(BaseNetModule baseNetModule) {
            this.baseNetModule = Preconditions.checkNotNull(baseNetModule);
            return this;
        }

        /**
         * Optional; when it is skipped, build() uses a new RealNetModule.
         */
        public Builder realNetModule(RealNetModule realNetModule) {
            this.realNetModule = Preconditions.checkNotNull(realNetModule);
            return this;
        }
    }

    // Inner, non-static class, so every builder and the component it builds hold the enclosing
    // DaggerAppComponent and share its singletons.
    private final class ActivityComponentBuilder implements ActivityComponent.Builder {
        private BaseActivityModule baseActivityModule;
        private BaseLocationModule baseLocationModule;
        private RealLocationModule realLocationModule;

        private ActivityComponentBuilder() {
        }

        /**
         * BaseActivityModule is mandatory, and its absence raises an IllegalStateException naming
         * that class. This builder has no setter for the location modules, so both are always
         * default-constructed.
         */
        public ActivityComponent build() {
            if (this.baseActivityModule == null) {
                throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.realLocationModule == null) {
                    this.realLocationModule = new RealLocationModule();
                }
                if (this.baseLocationModule == null) {
                    this.baseLocationModule = new BaseLocationModule();
                }
                return new ActivityComponentImpl(this);
            }
        }

        /**
         * Stores the module and returns this builder for chaining; a null module is rejected with
         * a NullPointerException.
         */
        public ActivityComponentBuilder activityModule(BaseActivityModule baseActivityModule) {
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }
    }

    // Per-screen graph. Its DoubleCheck providers live as long as this instance, so the Navigator,
    // the validators, LocationService, CreateBookingUseCase and the two cached presenters are
    // shared only among objects injected through the same component. App-level services still come
    // from the outer instance.
    private final class ActivityComponentImpl implements ActivityComponent {
        private Provider<CarOptionsPresenter> carOptionsPresenterProvider;
        private Provider<Activity> provideActivityProvider;
        private Provider<LocationRequest> providesBalancedPriorityLocationRequestProvider;
        private Provider<CreateBookingUseCase> providesCreateBookingUseCaseProvider;
        private Provider<DeviceDataCollector> providesDeviceDataCollectorProvider;
        private Provider<EmailValidator> providesEmailValidatorProvider;
        private Provider<LocationRequest> providesHighAccuracyLocationRequestProvider;
        private Provider<LocationService> providesLocationProvider;
        private Provider<LocationUseCase> providesLocationUseCaseProvider;
        private Provider<LocationRequest> providesLowestPriorityLocationRequestProvider;
        private Provider<NameValidator> providesNameValidatorProvider;
        private Provider<Navigator> providesNavigatorProvider;
        private Provider<RxLocation> providesRxLocationProvider;
        private Provider<SupportedCountriesUseCase> providesSupportedCountriesUseCaseProvider;
        private Provider<SearchActivityPresenter> searchActivityPresenterProvider;

        /**
         * Wiring only. Like the outer constructor, it creates no objects; they appear on the first
         * get() or inject call.
         */
        private ActivityComponentImpl(ActivityComponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Mixes providers from BaseActivityModule and the two location modules with app-level
         * providers reached through DaggerAppComponent.this. As in the outer initialize, a field
         * is read only after it has been assigned, and reordering can capture a null provider.
         */
        private void initialize(final ActivityComponentBuilder builder) {
            // SupportedCountriesUseCase is built from the application Context but cached per
            // component. Four presenter getters below read it.
            this.providesSupportedCountriesUseCaseProvider = DoubleCheck.provider(BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory.create(builder.baseActivityModule, DaggerAppComponent.this.providesApplicationContextProvider));
            // CarOptionsPresenter is cached per activity component, so repeated CarOptionsDialog
            // injections through one component receive the same presenter. Most other presenters
            // below are rebuilt on every injection.
            this.carOptionsPresenterProvider = DoubleCheck.provider(CarOptionsPresenter_Factory.create(DaggerAppComponent.this.providesCarOptionsUseCaseProvider));
            this.providesEmailValidatorProvider = DoubleCheck.provider(BaseActivityModule_ProvidesEmailValidatorFactory.create(builder.baseActivityModule));
            // The Navigator is cached per component and handed to several presenters, dialogs,
            // fragments, the menu activities and BookingUseCaseContainer within the same screen.
            this.providesNavigatorProvider = DoubleCheck.provider(BaseActivityModule_ProvidesNavigatorFactory.create(builder.baseActivityModule));
            // The Activity comes from the supplied BaseActivityModule, so everything that reads
            // this provider belongs to that one screen.
            this.provideActivityProvider = DoubleCheck.provider(BaseActivityModule_ProvideActivityFactory.create(builder.baseActivityModule));
            // RxLocation is built from the application Context, not from the Activity, though it
            // is still cached per component.
            this.providesRxLocationProvider = DoubleCheck.provider(BaseLocationModule_ProvidesRxLocationFactory.create(builder.baseLocationModule, DaggerAppComponent.this.providesApplicationContextProvider));
            this.providesLowestPriorityLocationRequestProvider = DoubleCheck.provider(BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory.create(builder.baseLocationModule));
            this.providesBalancedPriorityLocationRequestProvider = DoubleCheck.provider(BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory.create(builder.baseLocationModule));
            this.providesHighAccuracyLocationRequestProvider = DoubleCheck.provider(BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory.create(builder.baseLocationModule));
            // LocationService needs the Activity, RxLocation and all three LocationRequest
            // variants, so those five providers are assigned just above it.
            this.providesLocationProvider = DoubleCheck.provider(BaseLocationModule_ProvidesLocationProviderFactory.create(builder.baseLocationModule, this.provideActivityProvider, this.providesRxLocationProvider, this.providesLowestPriorityLocationRequestProvider, this.providesBalancedPriorityLocationRequestProvider, this.providesHighAccuracyLocationRequestProvider));
            // LocationUseCase combines this component's LocationService with the app-wide
            // ClientApi. AddFavoritePresenter and BookingUseCaseContainer receive it.
            this.providesLocationUseCaseProvider = DoubleCheck.provider(RealLocationModule_ProvidesLocationUseCaseFactory.create(builder.realLocationModule, this.providesLocationProvider, DaggerAppComponent.this.giveMeApiClientProvider));
            // The search presenter is cached per component. It is built from the search, trip,
            // user and voucher use cases of the app component and this component's Navigator.
            this.searchActivityPresenterProvider = DoubleCheck.provider(SearchActivityPresenter_Factory.create(DaggerAppComponent.this.providesSearchUseCaseProvider, DaggerAppComponent.this.tripUseCaseProvider, DaggerAppComponent.this.providesUserUseCaseProvider, this.providesNavigatorProvider, DaggerAppComponent.this.providesVoucherUseCaseProvider));
            this.providesNameValidatorProvider = DoubleCheck.provider(BaseActivityModule_ProvidesNameValidatorFactory.create(builder.baseActivityModule));
            this.providesDeviceDataCollectorProvider = DoubleCheck.provider(BaseActivityModule_ProvidesDeviceDataCollectorFactory.create(builder.baseActivityModule));
            // CreateBookingUseCase takes eight inputs. Only the device data collector is scoped to
            // this component; the other seven come from the outer component.
            this.providesCreateBookingUseCaseProvider = DoubleCheck.provider(BaseActivityModule_ProvidesCreateBookingUseCaseFactory.create(builder.baseActivityModule, DaggerAppComponent.this.giveMeApiClientProvider, this.providesDeviceDataCollectorProvider, DaggerAppComponent.this.providesRealmPaymentsRepositoryProvider, DaggerAppComponent.this.providesPaymentUseCaseProvider, DaggerAppComponent.this.getRequiredPaymentInfoUseCaseProvider, DaggerAppComponent.this.providesUserUseCaseProvider, DaggerAppComponent.this.tripUseCaseProvider, DaggerAppComponent.this.providesClientConfigUseCaseProvider));
        }

        /**
         * Each inject overload forwards to a private helper that fills the target's fields. The
         * helper returns the instance, and the overload discards it.
         */
        public void inject(EditTravellerDialog editTravellerDialog) {
            injectEditTravellerDialog(editTravellerDialog);
        }

        public void inject(TripDetailsDialog tripDetailsDialog) {
            injectTripDetailsDialog(tripDetailsDialog);
        }

        public void inject(SelectPaymentDialog selectPaymentDialog) {
            injectSelectPaymentDialog(selectPaymentDialog);
        }

        public void inject(CarOptionsDialog carOptionsDialog) {
            injectCarOptionsDialog(carOptionsDialog);
        }

        /**
         * The country code dialog gets a fresh presenter built around this component's
         * SupportedCountriesUseCase.
         */
        public void inject(SelectCountryCodeDialog selectCountryCodeDialog) {
            injectSelectCountryCodeDialog(selectCountryCodeDialog);
        }

        public void inject(FlightNumberDialog flightNumberDialog) {
            injectFlightNumberDialog(flightNumberDialog);
        }

        public void inject(CustomFieldsDialog customFieldsDialog) {
            injectCustomFieldsDialog(customFieldsDialog);
        }

        public void inject(DateTimePickerDialog dateTimePickerDialog) {
            injectDateTimePickerDialog(dateTimePickerDialog);
        }

        public void inject(EmailReceiptDialog emailReceiptDialog) {
            injectEmailReceiptDialog(emailReceiptDialog);
        }

        public void inject(VerifyPhoneNumberDialog verifyPhoneNumberDialog) {
            injectVerifyPhoneNumberDialog(verifyPhoneNumberDialog);
        }

        public void inject(BookTripDialog bookTripDialog) {
            injectBookTripDialog(bookTripDialog);
        }

        public void inject(SelectActiveTripDialog selectActiveTripDialog) {
            injectSelectActiveTripDialog(selectActiveTripDialog);
        }

        /**
         * The favorites fragment receives a new FavoritesPresenter and the Translate singleton.
         */
        public void inject(FavoritesFragment favoritesFragment) {
            injectFavoritesFragment(favoritesFragment);
        }

        public void inject(EditFavoriteDialog editFavoriteDialog) {
            injectEditFavoriteDialog(editFavoriteDialog);
        }

        public void inject(HistoryFragment historyFragment) {
            injectHistoryFragment(historyFragment);
        }

        public void inject(BookingDetailsFragment bookingDetailsFragment) {
            injectBookingDetailsFragment(bookingDetailsFragment);
        }

        public void inject(AddFavoriteFragment addFavoriteFragment) {
            injectAddFavoriteFragment(addFavoriteFragment);
        }

        public void inject(AboutAppPreferenceFragment aboutAppPreferenceFragment) {
            injectAboutAppPreferenceFragment(aboutAppPreferenceFragment);
        }

        public void inject(PaymentFragment paymentFragment) {
            injectPaymentFragment(paymentFragment);
        }

        public void inject(MenuFragment menuFragment) {
            injectMenuFragment(menuFragment);
        }

        public void inject(AddCampaignCodeDialog addCampaignCodeDialog) {
            injectAddCampaignCodeDialog(addCampaignCodeDialog);
        }

        public void inject(LoginDialogFragment loginDialogFragment) {
            injectLoginDialogFragment(loginDialogFragment);
        }

        /**
         * Leaves the fragment unchanged: no field is set and no presenter is built.
         */
        public void inject(GoogleMapFragment googleMapFragment) {
        }

        public void inject(EmailLoginDialog emailLoginDialog) {
            injectEmailLoginDialog(emailLoginDialog);
        }

        public void inject(SendForgotPasswordDialog sendForgotPasswordDialog) {
            injectSendForgotPasswordDialog(sendForgotPasswordDialog);
        }

        public void inject(CreateAccountEntryDialog createAccountEntryDialog) {
            injectCreateAccountEntryDialog(createAccountEntryDialog);
        }

        public void inject(UpdateUserInfoDialog updateUserInfoDialog) {
            injectUpdateUserInfoDialog(updateUserInfoDialog);
        }

        public void inject(EmailRegisterDialog emailRegisterDialog) {
            injectEmailRegisterDialog(emailRegisterDialog);
        }

        public void inject(RateTripDialog rateTripDialog) {
            injectRateTripDialog(rateTripDialog);
        }

        public void inject(SelectPassengerOptionDialog selectPassengerOptionDialog) {
            injectSelectPassengerOptionDialog(selectPassengerOptionDialog);
        }

        public void inject(SelectOrderAttributesV2Dialog selectOrderAttributesV2Dialog) {
            injectSelectOrderAttributesV2Dialog(selectOrderAttributesV2Dialog);
        }

        public void inject(AcceptTermsAndConditionsDialog acceptTermsAndConditionsDialog) {
            injectAcceptTermsAndConditionsDialog(acceptTermsAndConditionsDialog);
        }

        public void inject(PlayStoreRatingDialog playStoreRatingDialog) {
            injectPlayStoreRatingDialog(playStoreRatingDialog);
        }

        public void inject(SocialTermsDialog socialTermsDialog) {
            injectSocialTermsDialog(socialTermsDialog);
        }

        public void inject(CallCustomerServiceDialog callCustomerServiceDialog) {
            injectCallCustomerServiceDialog(callCustomerServiceDialog);
        }

        /**
         * Leaves the dialog unchanged; nothing is read from any provider.
         */
        public void inject(DeleteExpiredPaymentDialog deleteExpiredPaymentDialog) {
        }

        /**
         * Leaves the dialog unchanged; nothing is read from any provider.
         */
        public void inject(HappyHourDialog happyHourDialog) {
        }

        public void inject(InitiazeUserRegistrationFragment initiazeUserRegistrationFragment) {
            injectInitiazeUserRegistrationFragment(initiazeUserRegistrationFragment);
        }

        public void inject(CreateAccountFragment createAccountFragment) {
            injectCreateAccountFragment(createAccountFragment);
        }

        public void inject(RegisterUserDetailsFragment registerUserDetailsFragment) {
            injectRegisterUserDetailsFragment(registerUserDetailsFragment);
        }

        public void inject(VerifyPhoneNumberFragment verifyPhoneNumberFragment) {
            injectVerifyPhoneNumberFragment(verifyPhoneNumberFragment);
        }

        public void inject(EmailSignInFragment emailSignInFragment) {
            injectEmailSignInFragment(emailSignInFragment);
        }

        public void inject(VoucherDetailFragment voucherDetailFragment) {
            injectVoucherDetailFragment(voucherDetailFragment);
        }

        public void inject(SelectVoucherDialog selectVoucherDialog) {
            injectSelectVoucherDialog(selectVoucherDialog);
        }

        public void inject(VoucherAvailableDialog voucherAvailableDialog) {
            injectVoucherAvailableDialog(voucherAvailableDialog);
        }

        public void inject(SelectVoucherPaymentDialog selectVoucherPaymentDialog) {
            injectSelectVoucherPaymentDialog(selectVoucherPaymentDialog);
        }

        public void inject(AddVoucherDialog addVoucherDialog) {
            injectAddVoucherDialog(addVoucherDialog);
        }

        public void inject(AddVoucherFragment addVoucherFragment) {
            injectAddVoucherFragment(addVoucherFragment);
        }

        public void inject(SplashScreenActivity splashScreenActivity) {
            injectSplashScreenActivity(splashScreenActivity);
        }

        /**
         * Injects the per-component cached search presenter together with Translate.
         */
        public void inject(SearchActivity searchActivity) {
            injectSearchActivity(searchActivity);
        }

        public void inject(NavigationActivity navigationActivity) {
            injectNavigationActivity(navigationActivity);
        }

        /**
         * Leaves the activity unchanged; no provider is read.
         */
        public void inject(BookingDetailsActivity bookingDetailsActivity) {
        }

        public void inject(BecomeBusinessClientActivity becomeBusinessClientActivity) {
            injectBecomeBusinessClientActivity(becomeBusinessClientActivity);
        }

        public void inject(LicensesListActivity licensesListActivity) {
            injectLicensesListActivity(licensesListActivity);
        }

        public void inject(AddBraintreePaymentActivity addBraintreePaymentActivity) {
            injectAddBraintreePaymentActivity(addBraintreePaymentActivity);
        }

        /**
         * Leaves the activity unchanged; no provider is read.
         */
        public void inject(UserRegistrationActivity userRegistrationActivity) {
        }

        public void inject(SocialLoginActivity socialLoginActivity) {
            injectSocialLoginActivity(socialLoginActivity);
        }

        public void inject(PaymentActivity paymentActivity) {
            injectPaymentActivity(paymentActivity);
        }

        public void inject(HistoryActivity historyActivity) {
            injectHistoryActivity(historyActivity);
        }

        public void inject(FavoritesActivity favoritesActivity) {
            injectFavoritesActivity(favoritesActivity);
        }

        public void inject(AboutAppActivity aboutAppActivity) {
            injectAboutAppActivity(aboutAppActivity);
        }

        public void inject(BookingFlowActivity bookingFlowActivity) {
            injectBookingFlowActivity(bookingFlowActivity);
        }

        public void inject(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        /**
         * Leaves the dialog unchanged; no provider is read.
         */
        public void inject(SelectTravellerDialog selectTravellerDialog) {
        }

        /**
         * Fills every collaborator the booking flow needs; see its helper for the split between
         * the two scopes.
         */
        public void inject(BookingUseCaseContainer bookingUseCaseContainer) {
            injectBookingUseCaseContainer(bookingUseCaseContainer);
        }

        /**
         * Leaves the fragment unchanged; no provider is read.
         */
        public void inject(SelectAddPaymentFragment selectAddPaymentFragment) {
        }

        /**
         * Leaves the fragment unchanged; no provider is read.
         */
        public void inject(SelectSignInMethodFragment selectSignInMethodFragment) {
        }

        /**
         * Two steps: an argument-less constructor, then Translate is set as a field. The presenter
         * therefore has no Translate while its constructor runs.
         */
        private DateTimePickerPresenter getDateTimePickerPresenter() {
            return injectDateTimePickerPresenter(DateTimePickerPresenter_Factory.newDateTimePickerPresenter());
        }

        /**
         * A new presenter on each call. The supported countries use case is cached in this
         * component, while UserUseCase is app-wide.
         */
        private EditTravellerPresenter getEditTravellerPresenter() {
            return EditTravellerPresenter_Factory.newEditTravellerPresenter(this.providesSupportedCountriesUseCaseProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
        }

        /**
         * Each call builds a new SelectPaymentPresenter from four app-wide use cases: payment
         * selection, payment, client config and user.
         */
        private SelectPaymentPresenter getSelectPaymentPresenter() {
            return SelectPaymentPresenter_Factory.newSelectPaymentPresenter((SelectPaymentUseCase) DaggerAppComponent.this.providesSelectPaymentMethodUseCaseProvider.get(), (PaymentUseCase) DaggerAppComponent.this.providesPaymentUseCaseProvider.get(), (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
        }

        /**
         * Two steps: an empty constructor, then SearchUseCase and this component's LocationUseCase
         * are set as fields.
         */
        private AddFavoritePresenter getAddFavoritePresenter() {
            return injectAddFavoritePresenter(AddFavoritePresenter_Factory.newAddFavoritePresenter());
        }

        /**
         * Built with a plain constructor rather than a factory method, and needs only TripUseCase.
         */
        private TripDetailsPresenter getTripDetailsPresenter() {
            return new TripDetailsPresenter((TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get());
        }

        /**
         * The email receipt presenter needs only the per-component EmailValidator.
         */
        private EmailReceiptDialog.EmailReceiptPresenter getEmailReceiptPresenter() {
            return new EmailReceiptDialog.EmailReceiptPresenter(this.providesEmailValidatorProvider.get());
        }

        /**
         * Used by both VerifyPhoneNumberDialog and VerifyPhoneNumberFragment, and each injection
         * gets its own instance. The inputs are ClientApi, UserUseCase and the application
         * Context.
         */
        private VerifyPhoneNumberPresenter getVerifyPhoneNumberPresenter() {
            return new VerifyPhoneNumberPresenter((ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), (Context) DaggerAppComponent.this.providesApplicationContextProvider.get());
        }

        /**
         * An empty constructor followed by field injection of SearchUseCase in the helper below.
         */
        private FavoritesPresenter getFavoritesPresenter() {
            return injectFavoritesPresenter(FavoritesPresenter_Factory.newFavoritesPresenter());
        }

        /**
         * The constructor takes TripUseCase, Translate and ClientConfigUseCase. The Navigator and
         * ClientApi are set as fields afterwards.
         */
        private HistoryListPresenter getHistoryListPresenter() {
            return injectHistoryListPresenter(HistoryListPresenter_Factory.newHistoryListPresenter((TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get(), (Translate) DaggerAppComponent.this.getTranslateProvider.get(), (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get()));
        }

        /**
         * Returned as Object and passed unchanged to the fragment's injector. It is built from
         * seven app-level services: Translate, trip, booking location resources, user, the
         * details-card view factory, ClientApi and client config.
         */
        private Object getBookingDetailsPresenter() {
            return BookingDetailsPresenter_Factory.newBookingDetailsPresenter((Translate) DaggerAppComponent.this.getTranslateProvider.get(), (TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get(), (BookingLocationResourceFactory) DaggerAppComponent.this.bookingLocationResourceFactoryProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), (BookingCardDetailsListItemViewFactory) DaggerAppComponent.this.providesDetailsListItemViewFactoryProvider.get(), (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get(), (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
        }

        /**
         * Created with no arguments; all seven of its dependencies are set as fields in the helper
         * that wraps this call.
         */
        private PaymentPresenter getPaymentPresenter() {
            return injectPaymentPresenter(PaymentPresenter_Factory.newPaymentPresenter());
        }

        /**
         * A new VoucherPresenter per call. PaymentFragment and SelectVoucherDialog each get their
         * own instance, sharing only the underlying singletons.
         */
        private VoucherPresenter getVoucherPresenter() {
            return injectVoucherPresenter(VoucherPresenter_Factory.newVoucherPresenter());
        }

        /**
         * Returned as Object. Its six inputs include this component's Navigator; the others are
         * app-wide.
         */
        private Object getAboutAppPresenter() {
            return AboutAppPresenter_Factory.newAboutAppPresenter((UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), (AppConfig) DaggerAppComponent.this.providesAppConfigProvider.get(), (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get(), this.providesNavigatorProvider.get(), (Translate) DaggerAppComponent.this.getTranslateProvider.get(), (Context) DaggerAppComponent.this.providesApplicationContextProvider.get());
        }

        /**
         * The custom fields presenter wraps the same CustomFieldsUseCase singleton that feeds the
         * booking transformer.
         */
        private CustomFieldsDialog.CustomFieldsPresenter getCustomFieldsPresenter() {
            return CustomFieldsDialog_CustomFieldsPresenter_Factory.newCustomFieldsPresenter((CustomFieldsUseCase) DaggerAppComponent.this.getRequiredPaymentInfoUseCaseProvider.get());
        }

        /**
         * Builds AddCampaignCodeDialog's presenter around DiscountUseCase only.
         */
        private AddCampaignCodeDialog.Presenter getPresenter() {
            return new AddCampaignCodeDialog.Presenter((DiscountUseCase) DaggerAppComponent.this.providesDiscountUseCaseProvider.get());
        }

        /**
         * Pairs the shared LoginUseCase with this component's EmailValidator.
         */
        private CreateAccountFragment.CreateAccountPresenter getCreateAccountPresenter() {
            return CreateAccountFragment_CreateAccountPresenter_Factory.newCreateAccountPresenter((LoginUseCase) DaggerAppComponent.this.providesLoginUseCaseProvider.get(), this.providesEmailValidatorProvider.get());
        }

        /**
         * Used by EmailLoginDialog and EmailSignInFragment. Each call returns a new presenter
         * sharing the same LoginUseCase and EmailValidator.
         */
        private EmailLoginPresenter getEmailLoginPresenter() {
            return EmailLoginPresenter_Factory.newEmailLoginPresenter((LoginUseCase) DaggerAppComponent.this.providesLoginUseCaseProvider.get(), this.providesEmailValidatorProvider.get());
        }

        /**
         * The menu presenter draws on seven services. Only the Navigator belongs to this
         * component.
         */
        private MenuListPresenter getMenuListPresenter() {
            return MenuListPresenter_Factory.newMenuListPresenter((DiscountUseCase) DaggerAppComponent.this.providesDiscountUseCaseProvider.get(), (LoginUseCase) DaggerAppComponent.this.providesLoginUseCaseProvider.get(), (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), this.providesNavigatorProvider.get(), (SearchUseCase) DaggerAppComponent.this.providesSearchUseCaseProvider.get(), (Translate) DaggerAppComponent.this.getTranslateProvider.get());
        }

        /**
         * Built with no arguments, then given the payment, trip and search use cases as fields.
         */
        private LoginDialogFragment.LoginPresenter getLoginPresenter() {
            return injectLoginPresenter(LoginDialogFragment_LoginPresenter_Factory.newLoginPresenter());
        }

        /**
         * Six inputs: two cached in this component (countries, email validator) and four app-wide,
         * including AppRepository.
         */
        private RegisterUserDetailsPresenter getRegisterUserDetailsPresenter() {
            return RegisterUserDetailsPresenter_Factory.newRegisterUserDetailsPresenter(this.providesSupportedCountriesUseCaseProvider.get(), this.providesEmailValidatorProvider.get(), (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), (UserRepository) DaggerAppComponent.this.providesUserRepositoryProvider.get(), (AppRepository) DaggerAppComponent.this.providesAppRepositoryProvider.get());
        }

        /**
         * Same inputs as the registration details presenter except AppRepository.
         */
        private UpdateUserInfoDialog.UpdateUserPresenter getUpdateUserPresenter() {
            return UpdateUserInfoDialog_UpdateUserPresenter_Factory.newUpdateUserPresenter(this.providesSupportedCountriesUseCaseProvider.get(), this.providesEmailValidatorProvider.get(), (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), (UserRepository) DaggerAppComponent.this.providesUserRepositoryProvider.get());
        }

        /**
         * Same five inputs as UpdateUserPresenter, but built with a plain constructor.
         */
        private EmailRegisterDialog.EmailRegisterPresenter getEmailRegisterPresenter() {
            return new EmailRegisterDialog.EmailRegisterPresenter(this.providesSupportedCountriesUseCaseProvider.get(), this.providesEmailValidatorProvider.get(), (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get(), (UserRepository) DaggerAppComponent.this.providesUserRepositoryProvider.get());
        }

        private SelectCountryCodePresenter getSelectCountryCodePresenter() {
            return new SelectCountryCodePresenter(this.providesSupportedCountriesUseCaseProvider.get());
        }

        /**
         * Builds SocialTermsDialog's presenter from the trip, search and user use cases. The
         * trailing 2 separates it from the login dialog's presenter getter.
         */
        private SocialTermsDialog.LoginPresenter getLoginPresenter2() {
            return SocialTermsDialog_LoginPresenter_Factory.newLoginPresenter((TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get(), (SearchUseCase) DaggerAppComponent.this.providesSearchUseCaseProvider.get(), (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
        }

        /**
         * Needs only PaymentUseCase.
         */
        private SelectVoucherPaymentPresenter getSelectVoucherPaymentPresenter() {
            return new SelectVoucherPaymentPresenter((PaymentUseCase) DaggerAppComponent.this.providesPaymentUseCaseProvider.get());
        }

        /**
         * Used by both AddVoucherDialog and AddVoucherFragment. VoucherUseCase is set as a field
         * after construction.
         */
        private AddVoucherPresenter getAddVoucherPresenter() {
            return injectAddVoucherPresenter(AddVoucherPresenter_Factory.newAddVoucherPresenter());
        }

        /**
         * An empty constructor followed by five field injections in the splash presenter helper.
         */
        private SplashScreenPresenter getSplashScreenPresenter() {
            return injectSplashScreenPresenter(SplashScreenPresenter_Factory.newSplashScreenPresenter());
        }

        /**
         * Each call builds a new EditTravellerPresenter, so injecting the same dialog again
         * replaces its presenter.
         */
        private EditTravellerDialog injectEditTravellerDialog(EditTravellerDialog instance) {
            EditTravellerDialog_MembersInjector.injectEditTravellerPresenter(instance, getEditTravellerPresenter());
            return instance;
        }

        /**
         * The presenter is built fresh and Translate comes from the shared singleton.
         */
        private TripDetailsDialog injectTripDetailsDialog(TripDetailsDialog instance) {
            TripDetailsDialog_MembersInjector.injectPresenter(instance, getTripDetailsPresenter());
            TripDetailsDialog_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        private SelectPaymentDialog injectSelectPaymentDialog(SelectPaymentDialog instance) {
            SelectPaymentDialog_MembersInjector.injectPresenter(instance, getSelectPaymentPresenter());
            SelectPaymentDialog_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * Takes the per-component cached presenter instead of building one.
         */
        private CarOptionsDialog injectCarOptionsDialog(CarOptionsDialog instance) {
            CarOptionsDialog_MembersInjector.injectPresenter(instance, this.carOptionsPresenterProvider.get());
            return instance;
        }

        private SelectCountryCodeDialog injectSelectCountryCodeDialog(SelectCountryCodeDialog instance) {
            SelectCountryCodeDialog_MembersInjector.injectPresenter(instance, getSelectCountryCodePresenter());
            return instance;
        }

        /**
         * The flight number presenter has no dependencies and is created fresh on each injection.
         */
        private FlightNumberDialog injectFlightNumberDialog(FlightNumberDialog instance) {
            FlightNumberDialog_MembersInjector.injectPresenter(instance, FlightNumberDialog_FightNumberPresenter_Factory.newFightNumberPresenter());
            return instance;
        }

        private CustomFieldsDialog injectCustomFieldsDialog(CustomFieldsDialog instance) {
            CustomFieldsDialog_MembersInjector.injectPresenter(instance, getCustomFieldsPresenter());
            return instance;
        }

        /**
         * Sets Translate on a presenter that was constructed without it.
         */
        private DateTimePickerPresenter injectDateTimePickerPresenter(DateTimePickerPresenter instance) {
            DateTimePickerPresenter_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        private DateTimePickerDialog injectDateTimePickerDialog(DateTimePickerDialog instance) {
            DateTimePickerDialog_MembersInjector.injectPresenter(instance, getDateTimePickerPresenter());
            return instance;
        }

        private EmailReceiptDialog injectEmailReceiptDialog(EmailReceiptDialog instance) {
            EmailReceiptDialog_MembersInjector.injectPresenter(instance, getEmailReceiptPresenter());
            return instance;
        }

        private VerifyPhoneNumberDialog injectVerifyPhoneNumberDialog(VerifyPhoneNumberDialog instance) {
            VerifyPhoneNumberDialog_MembersInjector.injectPresenter(instance, getVerifyPhoneNumberPresenter());
            return instance;
        }

        /**
         * No presenter: the dialog receives TripUseCase and BookingLocationResourceFactory
         * directly.
         */
        private BookTripDialog injectBookTripDialog(BookTripDialog instance) {
            BookTripDialog_MembersInjector.injectTripUseCase(instance, (TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get());
            BookTripDialog_MembersInjector.injectBookingLocationResourceFactory(instance, (BookingLocationResourceFactory) DaggerAppComponent.this.bookingLocationResourceFactoryProvider.get());
            return instance;
        }

        /**
         * The active-trip dialog gets TripUseCase and UserUseCase directly, with no presenter.
         */
        private SelectActiveTripDialog injectSelectActiveTripDialog(SelectActiveTripDialog instance) {
            SelectActiveTripDialog_MembersInjector.injectTripUseCase(instance, (TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get());
            SelectActiveTripDialog_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            return instance;
        }

        /**
         * Adds SearchUseCase to a FavoritesPresenter built with an empty constructor.
         */
        private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
            FavoritesPresenter_MembersInjector.injectSearchUseCase(instance, (SearchUseCase) DaggerAppComponent.this.providesSearchUseCaseProvider.get());
            return instance;
        }

        private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
            FavoritesFragment_MembersInjector.injectPresenter(instance, getFavoritesPresenter());
            FavoritesFragment_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * Only Translate is set; the dialog gets no presenter.
         */
        private EditFavoriteDialog injectEditFavoriteDialog(EditFavoriteDialog instance) {
            EditFavoriteDialog_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * The Navigator comes from this component and ClientApi from the app component.
         */
        private HistoryListPresenter injectHistoryListPresenter(HistoryListPresenter instance) {
            HistoryListPresenter_MembersInjector.injectIntentNavigator(instance, this.providesNavigatorProvider.get());
            HistoryListPresenter_MembersInjector.injectClientApi(instance, (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get());
            return instance;
        }

        private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
            HistoryFragment_MembersInjector.injectPresenter(instance, getHistoryListPresenter());
            return instance;
        }

        /**
         * The presenter is typed Object here and handed over as built.
         */
        private BookingDetailsFragment injectBookingDetailsFragment(BookingDetailsFragment instance) {
            BookingDetailsFragment_MembersInjector.injectPresenter(instance, getBookingDetailsPresenter());
            return instance;
        }

        /**
         * Mixes scopes: SearchUseCase is app-wide, while LocationUseCase belongs to this component
         * and so to its Activity.
         */
        private AddFavoritePresenter injectAddFavoritePresenter(AddFavoritePresenter instance) {
            AddFavoritePresenter_MembersInjector.injectUseCase(instance, (SearchUseCase) DaggerAppComponent.this.providesSearchUseCaseProvider.get());
            AddFavoritePresenter_MembersInjector.injectLocationUseCase(instance, this.providesLocationUseCaseProvider.get());
            return instance;
        }

        private AddFavoriteFragment injectAddFavoriteFragment(AddFavoriteFragment instance) {
            AddFavoriteFragment_MembersInjector.injectPresenter(instance, getAddFavoritePresenter());
            return instance;
        }

        /**
         * The translator is set before the presenter, and the presenter is only built while the
         * second call's argument is evaluated.
         */
        private AboutAppPreferenceFragment injectAboutAppPreferenceFragment(AboutAppPreferenceFragment instance) {
            AboutAppPreferenceFragment_MembersInjector.injectTranslator(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            AboutAppPreferenceFragment_MembersInjector.injectPresenter(instance, getAboutAppPresenter());
            return instance;
        }

        /**
         * Seven field injections onto an argument-less PaymentPresenter, all drawn from app-wide
         * singletons.
         */
        private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
            PaymentPresenter_MembersInjector.injectPaymentUseCase(instance, (PaymentUseCase) DaggerAppComponent.this.providesPaymentUseCaseProvider.get());
            PaymentPresenter_MembersInjector.injectRepository(instance, (PaymentsRepository) DaggerAppComponent.this.providesRealmPaymentsRepositoryProvider.get());
            PaymentPresenter_MembersInjector.injectPaymentProvider(instance, (PaymentsProvider) DaggerAppComponent.this.getPaymentMethodsProvider.get());
            PaymentPresenter_MembersInjector.injectClientConfigUseCase(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            PaymentPresenter_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            PaymentPresenter_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerAppComponent.this.providesAppRepositoryProvider.get());
            PaymentPresenter_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            return instance;
        }

        /**
         * Three field injections: the voucher use case, the user use case and the payments
         * provider.
         */
        private VoucherPresenter injectVoucherPresenter(VoucherPresenter instance) {
            VoucherPresenter_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            VoucherPresenter_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            VoucherPresenter_MembersInjector.injectPaymentsProvider(instance, (PaymentsProvider) DaggerAppComponent.this.getPaymentMethodsProvider.get());
            return instance;
        }

        /**
         * Builds two fresh presenters per fragment, a PaymentPresenter and a VoucherPresenter,
         * with Translate set between them.
         */
        private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
            PaymentFragment_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
            PaymentFragment_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            PaymentFragment_MembersInjector.injectVoucherPresenter(instance, getVoucherPresenter());
            return instance;
        }

        private MenuFragment injectMenuFragment(MenuFragment instance) {
            MenuFragment_MembersInjector.injectPresenter(instance, getMenuListPresenter());
            return instance;
        }

        /**
         * getPresenter builds the campaign code presenter; the translator is the shared singleton.
         */
        private AddCampaignCodeDialog injectAddCampaignCodeDialog(AddCampaignCodeDialog instance) {
            AddCampaignCodeDialog_MembersInjector.injectPresenter(instance, getPresenter());
            AddCampaignCodeDialog_MembersInjector.injectTranslator(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        private LoginDialogFragment injectLoginDialogFragment(LoginDialogFragment instance) {
            LoginDialogFragment_MembersInjector.injectPresenter(instance, getLoginPresenter());
            return instance;
        }

        /**
         * Field injection on an argument-less presenter, in the order payment, trip, search.
         */
        private LoginDialogFragment.LoginPresenter injectLoginPresenter(LoginDialogFragment.LoginPresenter instance) {
            LoginDialogFragment_LoginPresenter_MembersInjector.injectPaymentUseCase(instance, (PaymentUseCase) DaggerAppComponent.this.providesPaymentUseCaseProvider.get());
            LoginDialogFragment_LoginPresenter_MembersInjector.injectTripUseCase(instance, (TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get());
            LoginDialogFragment_LoginPresenter_MembersInjector.injectSearchUseCase(instance, (SearchUseCase) DaggerAppComponent.this.providesSearchUseCaseProvider.get());
            return instance;
        }

        private EmailLoginDialog injectEmailLoginDialog(EmailLoginDialog instance) {
            EmailLoginDialog_MembersInjector.injectPresenter(instance, getEmailLoginPresenter());
            return instance;
        }

        /**
         * No presenter; LoginUseCase is set on the dialog itself.
         */
        private SendForgotPasswordDialog injectSendForgotPasswordDialog(SendForgotPasswordDialog instance) {
            SendForgotPasswordDialog_MembersInjector.injectLoginUseCase(instance, (LoginUseCase) DaggerAppComponent.this.providesLoginUseCaseProvider.get());
            return instance;
        }

        /**
         * Only the AppConfig singleton is injected.
         */
        private CreateAccountEntryDialog injectCreateAccountEntryDialog(CreateAccountEntryDialog instance) {
            CreateAccountEntryDialog_MembersInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.this.providesAppConfigProvider.get());
            return instance;
        }

        private UpdateUserInfoDialog injectUpdateUserInfoDialog(UpdateUserInfoDialog instance) {
            UpdateUserInfoDialog_MembersInjector.injectPresenter(instance, getUpdateUserPresenter());
            return instance;
        }

        private EmailRegisterDialog injectEmailRegisterDialog(EmailRegisterDialog instance) {
            EmailRegisterDialog_MembersInjector.injectPresenter(instance, getEmailRegisterPresenter());
            return instance;
        }

        /**
         * The feedback, user and app repository services come from the app component.
         */
        private RateTripDialog injectRateTripDialog(RateTripDialog instance) {
            RateTripDialog_MembersInjector.injectFeedbackUseCase(instance, (FeedbackUseCase) DaggerAppComponent.this.providesFeedbackUseCaseProvider.get());
            RateTripDialog_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            RateTripDialog_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerAppComponent.this.providesAppRepositoryProvider.get());
            return instance;
        }

        /**
         * Only ClientConfigUseCase is injected.
         */
        private SelectPassengerOptionDialog injectSelectPassengerOptionDialog(SelectPassengerOptionDialog instance) {
            SelectPassengerOptionDialog_MembersInjector.injectClientConfig(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private SelectOrderAttributesV2Dialog injectSelectOrderAttributesV2Dialog(SelectOrderAttributesV2Dialog instance) {
            SelectOrderAttributesV2Dialog_MembersInjector.injectClientConfigUseCase(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            return instance;
        }

        /**
         * Four members: AppConfig, Translate, this component's Navigator and ClientApi.
         */
        private AcceptTermsAndConditionsDialog injectAcceptTermsAndConditionsDialog(AcceptTermsAndConditionsDialog instance) {
            AcceptTermsAndConditionsDialog_MembersInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.this.providesAppConfigProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectTranslator(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectClientApi(instance, (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get());
            return instance;
        }

        /**
         * AppRepository and UserUseCase are injected directly.
         */
        private PlayStoreRatingDialog injectPlayStoreRatingDialog(PlayStoreRatingDialog instance) {
            PlayStoreRatingDialog_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerAppComponent.this.providesAppRepositoryProvider.get());
            PlayStoreRatingDialog_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            return instance;
        }

        /**
         * Gets the SocialTermsDialog presenter plus AppConfig.
         */
        private SocialTermsDialog injectSocialTermsDialog(SocialTermsDialog instance) {
            SocialTermsDialog_MembersInjector.injectPresenter(instance, getLoginPresenter2());
            SocialTermsDialog_MembersInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.this.providesAppConfigProvider.get());
            return instance;
        }

        /**
         * Only this component's Navigator is injected.
         */
        private CallCustomerServiceDialog injectCallCustomerServiceDialog(CallCustomerServiceDialog instance) {
            CallCustomerServiceDialog_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Three field injections and no presenter.
         */
        private InitiazeUserRegistrationFragment injectInitiazeUserRegistrationFragment(InitiazeUserRegistrationFragment instance) {
            InitiazeUserRegistrationFragment_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            InitiazeUserRegistrationFragment_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            InitiazeUserRegistrationFragment_MembersInjector.injectClientConfigUseCase(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
            CreateAccountFragment_MembersInjector.injectPresenter(instance, getCreateAccountPresenter());
            return instance;
        }

        /**
         * A fresh registration details presenter, plus the AppConfig singleton.
         */
        private RegisterUserDetailsFragment injectRegisterUserDetailsFragment(RegisterUserDetailsFragment instance) {
            RegisterUserDetailsFragment_MembersInjector.injectPresenter(instance, getRegisterUserDetailsPresenter());
            RegisterUserDetailsFragment_MembersInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.this.providesAppConfigProvider.get());
            return instance;
        }

        /**
         * Translate first, then a fresh VerifyPhoneNumberPresenter distinct from any dialog's.
         */
        private VerifyPhoneNumberFragment injectVerifyPhoneNumberFragment(VerifyPhoneNumberFragment instance) {
            VerifyPhoneNumberFragment_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            VerifyPhoneNumberFragment_MembersInjector.injectPresenter(instance, getVerifyPhoneNumberPresenter());
            return instance;
        }

        /**
         * Receives the email login presenter type; this fragment and EmailLoginDialog get separate
         * instances.
         */
        private EmailSignInFragment injectEmailSignInFragment(EmailSignInFragment instance) {
            EmailSignInFragment_MembersInjector.injectPresenter(instance, getEmailLoginPresenter());
            return instance;
        }

        /**
         * The Navigator, ClientConfigUseCase and Translate are set directly.
         */
        private VoucherDetailFragment injectVoucherDetailFragment(VoucherDetailFragment instance) {
            VoucherDetailFragment_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            VoucherDetailFragment_MembersInjector.injectClientConfigUseCase(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            VoucherDetailFragment_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * Gets its own VoucherPresenter, distinct from any PaymentFragment's.
         */
        private SelectVoucherDialog injectSelectVoucherDialog(SelectVoucherDialog instance) {
            SelectVoucherDialog_MembersInjector.injectVoucherPresenter(instance, getVoucherPresenter());
            SelectVoucherDialog_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * Only Translate is injected.
         */
        private VoucherAvailableDialog injectVoucherAvailableDialog(VoucherAvailableDialog instance) {
            VoucherAvailableDialog_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * Translate, then a fresh presenter built around PaymentUseCase.
         */
        private SelectVoucherPaymentDialog injectSelectVoucherPaymentDialog(SelectVoucherPaymentDialog instance) {
            SelectVoucherPaymentDialog_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            SelectVoucherPaymentDialog_MembersInjector.injectPresenter(instance, getSelectVoucherPaymentPresenter());
            return instance;
        }

        /**
         * Adds the shared VoucherUseCase to an argument-less presenter.
         */
        private AddVoucherPresenter injectAddVoucherPresenter(AddVoucherPresenter instance) {
            AddVoucherPresenter_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            return instance;
        }

        private AddVoucherDialog injectAddVoucherDialog(AddVoucherDialog instance) {
            AddVoucherDialog_MembersInjector.injectTranslator(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            AddVoucherDialog_MembersInjector.injectPresenter(instance, getAddVoucherPresenter());
            return instance;
        }

        private AddVoucherFragment injectAddVoucherFragment(AddVoucherFragment instance) {
            AddVoucherFragment_MembersInjector.injectAddVoucherPresenter(instance, getAddVoucherPresenter());
            return instance;
        }

        /**
         * Sets five app-wide use cases and repositories in sequence; the presenter has no
         * constructor inputs.
         */
        private SplashScreenPresenter injectSplashScreenPresenter(SplashScreenPresenter instance) {
            SplashScreenPresenter_MembersInjector.injectOnboardingUseCase(instance, (OnboardingUseCase) DaggerAppComponent.this.providesOnboardingUseCaseProvider.get());
            SplashScreenPresenter_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            SplashScreenPresenter_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerAppComponent.this.providesAppRepositoryProvider.get());
            SplashScreenPresenter_MembersInjector.injectClientConfigUseCase(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            SplashScreenPresenter_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            return instance;
        }

        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
            SplashScreenActivity_MembersInjector.injectPresenter(instance, getSplashScreenPresenter());
            return instance;
        }

        /**
         * Receives the per-component cached presenter, so a second injection through the same
         * component yields the same presenter.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivity_MembersInjector.injectPresenter(instance, this.searchActivityPresenterProvider.get());
            SearchActivity_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * NavigationActivity, PaymentActivity, HistoryActivity, FavoritesActivity and
         * AboutAppActivity all receive these same three fields through
         * MenuActivity_MembersInjector.
         */
        private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
            MenuActivity_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            MenuActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            MenuActivity_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Returned as Object and built from this component's name and email validators plus
         * ClientApi.
         */
        private Object getBecomeBusinessClientPresenter() {
            return BecomeBusinessClientPresenter_Factory.newBecomeBusinessClientPresenter(this.providesNameValidatorProvider.get(), this.providesEmailValidatorProvider.get(), (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get());
        }

        private BecomeBusinessClientActivity injectBecomeBusinessClientActivity(BecomeBusinessClientActivity instance) {
            BecomeBusinessClientActivity_MembersInjector.injectPresenter(instance, getBecomeBusinessClientPresenter());
            BecomeBusinessClientActivity_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            return instance;
        }

        /**
         * Returned as Object and needs only the assets provider.
         */
        private Object getLicensesListPresenter() {
            return LicensesListPresenter_Factory.newLicensesListPresenter((AssetsProvider) DaggerAppComponent.this.providesAssetsHandlerProvider.get());
        }

        private LicensesListActivity injectLicensesListActivity(LicensesListActivity instance) {
            LicensesListActivity_MembersInjector.injectPresenter(instance, getLicensesListPresenter());
            return instance;
        }

        /**
         * Four app-wide services and no presenter.
         */
        private AddBraintreePaymentActivity injectAddBraintreePaymentActivity(AddBraintreePaymentActivity instance) {
            AddBraintreePaymentActivity_MembersInjector.injectPaymentUseCase(instance, (PaymentUseCase) DaggerAppComponent.this.providesPaymentUseCaseProvider.get());
            AddBraintreePaymentActivity_MembersInjector.injectClientConfig(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            AddBraintreePaymentActivity_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            AddBraintreePaymentActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            return instance;
        }

        /**
         * LoginUseCase and ClientApi go straight onto the activity.
         */
        private SocialLoginActivity injectSocialLoginActivity(SocialLoginActivity instance) {
            SocialLoginActivity_MembersInjector.injectLoginUseCase(instance, (LoginUseCase) DaggerAppComponent.this.providesLoginUseCaseProvider.get());
            SocialLoginActivity_MembersInjector.injectClientApi(instance, (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get());
            return instance;
        }

        /**
         * Same three menu-activity members as NavigationActivity.
         */
        private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
            MenuActivity_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            MenuActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            MenuActivity_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Same three menu-activity members as NavigationActivity.
         */
        private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
            MenuActivity_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            MenuActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            MenuActivity_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Same three menu-activity members as NavigationActivity.
         */
        private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
            MenuActivity_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            MenuActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            MenuActivity_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Same three menu-activity members as NavigationActivity.
         */
        private AboutAppActivity injectAboutAppActivity(AboutAppActivity instance) {
            MenuActivity_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            MenuActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            MenuActivity_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Only UserUseCase is injected.
         */
        private BookingFlowActivity injectBookingFlowActivity(BookingFlowActivity instance) {
            BookingFlowActivity_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            return instance;
        }

        /**
         * Receives the OnboardingUseCase instance that the splash presenter also gets.
         */
        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            OnboardingActivity_MembersInjector.injectOnboardingUseCase(instance, (OnboardingUseCase) DaggerAppComponent.this.providesOnboardingUseCaseProvider.get());
            return instance;
        }

        /**
         * Fills 23 fields. Three come from this activity component (LocationUseCase,
         * CreateBookingUseCase, Navigator) and the other twenty from the app component, so the
         * container is tied to the Activity of whichever component injected it.
         */
        private BookingUseCaseContainer injectBookingUseCaseContainer(BookingUseCaseContainer instance) {
            BookingUseCaseContainer_MembersInjector.injectLocationUseCase(instance, this.providesLocationUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectTripCalculationRepository(instance, (TripCalculationRepository) DaggerAppComponent.this.providesTripCalculationProvider.get());
            BookingUseCaseContainer_MembersInjector.injectBookingCardConfirmListItemViewFactory(instance, (BookingCardConfirmListItemViewFactory) DaggerAppComponent.this.providesConfirmBookingListItemViewFactoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectBookingCardDetailsListItemViewFactory(instance, (BookingCardDetailsListItemViewFactory) DaggerAppComponent.this.providesDetailsListItemViewFactoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectBookingLocationResourceFactory(instance, (BookingLocationResourceFactory) DaggerAppComponent.this.bookingLocationResourceFactoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectTranslate(instance, (Translate) DaggerAppComponent.this.getTranslateProvider.get());
            BookingUseCaseContainer_MembersInjector.injectLandavikClientConfig(instance, (ClientConfigUseCase) DaggerAppComponent.this.providesClientConfigUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectPaymentsProvider(instance, (PaymentsProvider) DaggerAppComponent.this.getPaymentMethodsProvider.get());
            BookingUseCaseContainer_MembersInjector.injectCustomFieldsUseCase(instance, (CustomFieldsUseCase) DaggerAppComponent.this.getRequiredPaymentInfoUseCaseProvider.get());
            // The injector method named injectCarOptionsDialog receives the CarOptionsUseCase
            // singleton.
            BookingUseCaseContainer_MembersInjector.injectCarOptionsDialog(instance, (CarOptionsUseCase) DaggerAppComponent.this.providesCarOptionsUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectTripUseCase(instance, (TripUseCase) DaggerAppComponent.this.tripUseCaseProvider.get());
            // CreateBookingUseCase is cached per activity component, so containers injected
            // through one component share it.
            BookingUseCaseContainer_MembersInjector.injectCreateBookingUseCase(instance, this.providesCreateBookingUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectOrderAttributesV2UseCase(instance, (OrderAttributesV2UseCase) DaggerAppComponent.this.providesOrderAttributesV2UseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectLoginUseCase(instance, (LoginUseCase) DaggerAppComponent.this.providesLoginUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.this.providesAppConfigProvider.get());
            BookingUseCaseContainer_MembersInjector.injectUserUseCase(instance, (UserUseCase) DaggerAppComponent.this.providesUserUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerAppComponent.this.providesAppRepositoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectPaymentUseCase(instance, (PaymentUseCase) DaggerAppComponent.this.providesPaymentUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectDiscountUseCase(instance, (DiscountUseCase) DaggerAppComponent.this.providesDiscountUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectClientApi(instance, (ClientApi) DaggerAppComponent.this.giveMeApiClientProvider.get());
            BookingUseCaseContainer_MembersInjector.injectNavigator(instance, this.providesNavigatorProvider.get());
            BookingUseCaseContainer_MembersInjector.injectSearchUseCase(instance, (SearchUseCase) DaggerAppComponent.this.providesSearchUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectVoucherUseCase(instance, (VoucherUseCase) DaggerAppComponent.this.providesVoucherUseCaseProvider.get());
            return instance;
        }
    }
}
