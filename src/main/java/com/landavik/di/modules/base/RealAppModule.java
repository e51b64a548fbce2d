/*
 * Wires five Realm-backed stores into the Dagger graph: booking, payments, user, client config and
 * vouchers. Each store follows the same chain. A schema module object builds a named
 * RealmConfiguration, a named RealmFactory lambda captures that configuration, and the factory is
 * passed to a repository. The string qualifiers tie each link together, so a provider's @Named
 * value must match the parameter's exactly, spaces included. Realm.init in the constructor has to
 * run before any configuration is built. Every binding is @Singleton, so each store gets one
 * configuration, one factory and one repository per component.
 */
package com.landavik.di.modules.base;

import android.app.Application;
import android.content.Context;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppRepository;
import com.landavik.application.SharedPreferenceAppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.repository.RealmBasedBookingRepository;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.network.ClientApi;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.usecase.PaymentRepositoryRealm;
import com.landavik.realm.RealmBookingModule;
import com.landavik.realm.RealmClientConfigModule;
import com.landavik.realm.RealmFactory;
import com.landavik.realm.RealmPaymentsModule;
import com.landavik.realm.RealmUserModule;
import com.landavik.realm.RealmVoucherConfigModule;
import com.landavik.realm.migration.SerializedUserMigrationHandler;
import com.landavik.realm.migration.UserRealmMigration;
import com.landavik.user.RealmUserRepository;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.UserUseCaseImpl;
import com.landavik.util.Translate;
import com.landavik.vouchers.repositoty.VoucherRealmRepository;
import com.landavik.vouchers.repositoty.VoucherRepository;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module(includes = AppModule.class)
public class RealAppModule {

    /**
     * Realm will not build a RealmConfiguration until Realm.init has been given a Context, so this
     * runs when the module object is created, before any provider method is called.
     */
    public RealAppModule(Application application) {
        Realm.init(application);
    }

    @Provides @Singleton RealmBookingModule providesRealmBookingModule(){
        return new RealmBookingModule();
    }

    @Provides @Singleton RealmPaymentsModule providesRealmPaymentsModule(){
        return new RealmPaymentsModule();
    }

    @Provides @Singleton RealmUserModule providesRealmUserModule(){
        return new RealmUserModule();
    }

    @Provides @Singleton RealmClientConfigModule providesRealmConfigModule(){
        return new RealmClientConfigModule();
    }

    @Provides @Singleton RealmVoucherConfigModule providesVoucherConfigModule() {
        return new RealmVoucherConfigModule();
    }

    @Provides @Singleton @Named("BookingRealmConfig")
    RealmConfiguration providesBookingRealmConfig(RealmBookingModule moduleRealm) {
        // Schema version 1 plus deleteRealmIfMigrationNeeded means that if the model classes
        // change without a migration, default.realm is deleted and recreated, dropping stored
        // bookings instead of failing to open.
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("default.realm")
                .modules(moduleRealm)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @Provides @Singleton @Named("PaymentsRealmConfig")
    RealmConfiguration providesPaymentsRealmConfig(RealmPaymentsModule realmPayments) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("payments.realm")
                .modules(realmPayments)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @Provides @Singleton @Named("UserRealmConfig")
    RealmConfiguration providesUserRealmConfig(RealmUserModule realmUserModel) {
        // Unlike the other four stores, the user file has no delete fallback. It is at schema
        // version 5 and relies on UserRealmMigration, so any schema change needs a version bump
        // and a migration step, or opening the Realm will throw.
        return new RealmConfiguration.Builder()
                .schemaVersion(5)
                .name("user.realm")
                .modules(realmUserModel)
                .migration(new UserRealmMigration())
                .build();
    }

    @Provides @Singleton @Named("ClientRealmConfig")
    RealmConfiguration providesClientRealmConfig(RealmClientConfigModule clientConfigModule) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("clientConfig.realm")
                .modules(clientConfigModule)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Vouchers use the same disposable setup as bookings: version 1, vouchers.realm, and deletion
     * when a migration is needed.
     */
    @Provides @Singleton @Named("VoucherRealmConfig")
    RealmConfiguration providesVoucherRealmConfig(RealmVoucherConfigModule voucherConfigModule) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("vouchers.realm")
                .modules(voucherConfigModule)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @Provides @Singleton @Named("Booking Realm Factory")
    RealmFactory providesBookingRealmFactory(@Named("BookingRealmConfig") RealmConfiguration realmConfiguration) {
        // The lambda keeps only the configuration; each call opens a thread-bound Realm instance
        // that the caller is responsible for closing.
        return () -> Realm.getInstance(realmConfiguration);
    }

    @Provides @Singleton @Named("Payments Realm Factory")
    RealmFactory providesPaymentRealmFactory(@Named("PaymentsRealmConfig") RealmConfiguration realmConfiguration) {
        return () -> Realm.getInstance(realmConfiguration);
    }

    @Provides @Singleton @Named("User Realm Factory")
    RealmFactory providesUserRealmFactory(@Named("UserRealmConfig") RealmConfiguration realmConfiguration) {
        return () -> Realm.getInstance(realmConfiguration);
    }

    @Provides @Singleton @Named("Voucher Realm Factory")
    RealmFactory providesVoucherRealmFactory(@Named("VoucherRealmConfig") RealmConfiguration realmConfiguration) {
        return () -> Realm.getInstance(realmConfiguration);
    }

    @Provides @Singleton @Named("Client Config Realm Factory")
    RealmFactory providesClientConfigRealmFactory(@Named("ClientRealmConfig") RealmConfiguration realmConfiguration) {
        return () -> Realm.getInstance(realmConfiguration);
    }

    @Provides @Singleton
    BookingRepository providesBookingRepository(@Named("Booking Realm Factory") RealmFactory realmFactory) {
        return new RealmBasedBookingRepository(realmFactory);
    }

    @Provides @Singleton
    RealmClientConfigRepository providesClientConfigRepository(@Named("Client Config Realm Factory") RealmFactory realmFactory) {
        return new RealmClientConfigRepository(realmFactory);
    }

    @Provides @Singleton
    PaymentsRepository providesRealmPaymentsRepository(@Named("Payments Realm Factory") RealmFactory realmFactory) {
        return new PaymentRepositoryRealm(realmFactory);
    }

    @Provides @Singleton
    VoucherRepository providesVoucherRealmRepository(@Named("Voucher Realm Factory") RealmFactory realmFactory) {
        return new VoucherRealmRepository(realmFactory);
    }

    /**
     * The user repository is the only one that also takes AppRepository, which comes from
     * providesAppRepository below.
     */
    @Provides @Singleton
    UserRepository providesUserRepository(@Named("User Realm Factory") RealmFactory realmFactory, AppRepository appRepository) {
        return new RealmUserRepository(realmFactory, appRepository);
    }

    /**
     * This binding needs the concrete LandavikNewApplication type, not Context, so the graph must
     * bind that type.
     */
    @Provides @Singleton
    AppRepository providesAppRepository(LandavikNewApplication context ) {
        return new SharedPreferenceAppRepository(context);
    }

    /**
     * ClientApi, SerializedUserMigrationHandler and ClientConfigUseCase are not provided in this
     * module, so the component must bind them elsewhere.
     */
    @Provides @Singleton
    UserUseCase providesUserUseCase(UserRepository userRepository,
                                    ClientApi client, AppRepository appRepository,
                                    SerializedUserMigrationHandler serializedUserMigrationHandler, ClientConfigUseCase clientConfigUseCase) {
        return new UserUseCaseImpl(userRepository, client, appRepository, serializedUserMigrationHandler, clientConfigUseCase);
    }

    /**
     * Needs only a plain Context binding, unlike providesAppRepository, which needs the concrete
     * application type.
     */
    @Provides @Singleton
    Translate getTranslate(Context context) {
        return new AndroidTranslate(context);
    }
}
