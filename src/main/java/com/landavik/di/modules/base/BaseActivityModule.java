/*
 * Dagger module that holds one AppCompatActivity and binds it, along with objects built from it,
 * into providers scoped with @PerActivity. The activity given to the constructor is returned as
 * both Activity and FragmentActivity, and it is used to build the navigator and the device data
 * collector. The other bindings create validators, a supported-countries use case from an injected
 * Context, and a CreateBookingUseCase assembled from eight injected dependencies.
 */
package com.landavik.di.modules.base;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.booking.usecases.CreateBookingUseCaseImpl;
import com.landavik.content.booking.dialog.SupportedCountries;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.NameValidator;
import com.landavik.legacy.validators.PasswordValidator;
import com.landavik.location.Coordinate;
import com.landavik.navigation.IntentNavigator;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.DeviceDataCollector;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.braintree.BraintreeDeviceDataCollector;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class BaseActivityModule {
    /**
     * Every activity-bound provider here either returns this activity or wraps it. The constructor
     * stores it without a check, so a null activity only shows up when a binding is requested, as
     * a NullPointerException.
     */
    private final AppCompatActivity activity;

    private final Coordinate TOP_LEFT = Coordinate.create(51.58007483926644, 4.7562167420983315);
    private final Coordinate BOTTOM_RIGHT = Coordinate.create(65.25741711993739, 22.836574651300907);

    public BaseActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides public Activity provideActivity() {
        return activity;
    }

    /**
     * Returns the same object as provideActivity under its FragmentActivity type, so a request for
     * either type gets this activity.
     */
    @PerActivity
    @Provides public FragmentActivity provideFragmentActivity() {
        return activity;
    }

    /**
     * The navigator receives this activity's support FragmentManager when it is built, which ties
     * it to this activity.
     */
    @PerActivity
    @Provides public Navigator providesNavigator() {
        return new IntentNavigator(activity, activity.getSupportFragmentManager(), 0);
    }

    /**
     * This module does not bind Context, so the component has to supply it from another module.
     */
    @PerActivity
    @Provides public SupportedCountriesUseCase providesSupportedCountriesUseCase(Context context) {
        return new SupportedCountries(context);
    }

    @PerActivity
    @Provides public EmailValidator providesEmailValidator() {
        return new EmailValidator();
    }

    @PerActivity
    @Provides public PasswordValidator providesPasswordValidator() {
        return new PasswordValidator(false);
    }

    @PerActivity
    @Provides public NameValidator providesNameValidator() {
        return new NameValidator();
    }

    @PerActivity
    @Provides public DeviceDataCollector providesDeviceDataCollector() {
        return new BraintreeDeviceDataCollector(activity);
    }

    @PerActivity
    @Provides public CreateBookingUseCase providesCreateBookingUseCase(ClientApi clientApi, DeviceDataCollector deviceDataCollector, PaymentsRepository paymentsRepository, PaymentUseCase paymentUseCase, CustomFieldsUseCase customFieldsUseCase, UserUseCase userUseCase, TripUseCase tripUseCase, ClientConfigUseCase clientConfigUseCase) {
        return new CreateBookingUseCaseImpl(clientApi, deviceDataCollector, paymentsRepository, paymentUseCase, customFieldsUseCase, userUseCase, tripUseCase, clientConfigUseCase);
    }

}
