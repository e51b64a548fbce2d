/*
 * Gathers twenty-three services, repositories and view factories into one object that callers read
 * through plain getters, one getter per field. The fields are filled from outside. inject passes
 * this object to an ActivityComponent, and BookingUseCaseContainer_MembersInjector, in the same
 * package, writes each package-private field directly. The object keeps no other state and does no
 * work of its own. Each getter returns whatever reference was last stored in its field.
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
import com.landavik.di.UseCaseContainer;
import com.landavik.di.components.ActivityComponent;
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

import javax.inject.Inject;

public class BookingUseCaseContainer implements UseCaseContainer {

    /**
     * The fields are package-private rather than private so that code in this package, such as the
     * members injector, can assign them without setters. Making them private would break those
     * direct assignments.
     */
    @Inject
    ClientApi clientApi;

    @Inject
    AppRepository appRepository;

    @Inject
    BookingCardConfirmListItemViewFactory bookingCardConfirmListItemViewFactory;

    @Inject
    BookingCardDetailsListItemViewFactory bookingCardDetailsListItemViewFactory;

    @Inject
    BookingLocationResourceFactory bookingLocationResourceFactory;

    @Inject
    Translate translate;

    @Inject
    ClientConfigUseCase landavikClientConfig;

    @Inject
    PaymentsProvider paymentsProvider;

    @Inject
    CustomFieldsUseCase customFieldsUseCase;

    @Inject
    CarOptionsUseCase carOptionsDialog;

    @Inject
    TripUseCase tripUseCase;

    @Inject
    CreateBookingUseCase createBookingUseCase;

    @Inject
    OrderAttributesV2UseCase orderAttributesV2UseCase;

    @Inject
    LoginUseCase loginUseCase;

    @Inject
    AppConfig appConfig;

    @Inject
    UserUseCase userUseCase;

    @Inject
    PaymentUseCase paymentUseCase;

    @Inject
    VoucherUseCase voucherUseCase;

    @Inject
    LocationUseCase locationUseCase;

    @Inject
    DiscountUseCase discountUseCase;

    @Inject
    Navigator navigator;

    @Inject
    TripCalculationRepository tripCalculationRepository;

    @Inject
    SearchUseCase searchUseCase;

    /**
     * The fields have no initializers, so each getter returns null until the fields are assigned,
     * which this method leaves to the component it is given.
     */
    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    public LocationUseCase getLocationUseCase() {
        return locationUseCase;
    }

    /**
     * Returns the tripCalculationRepository field under a getter name with an Api prefix; no
     * second repository is involved.
     */
    public TripCalculationRepository getApiTripCalculationRepository() {
        return tripCalculationRepository;
    }

    public BookingCardConfirmListItemViewFactory getBookingCardConfirmListItemViewFactory() {
        return bookingCardConfirmListItemViewFactory;
    }

    public BookingCardDetailsListItemViewFactory getBookingCardDetailsListItemViewFactory() {
        return bookingCardDetailsListItemViewFactory;
    }

    public BookingLocationResourceFactory getResourceFactory() {
        return bookingLocationResourceFactory;
    }

    public Translate getTranslator() {
        return translate;
    }

    /**
     * Returns the field named landavikClientConfig under the use case name.
     */
    public ClientConfigUseCase getClientConfigUseCase() {
        return landavikClientConfig;
    }

    public PaymentsProvider getPaymentsProvider() {
        return paymentsProvider;
    }

    public CustomFieldsUseCase getCustomFieldsUseCase() {
        return customFieldsUseCase;
    }

    /**
     * Returns the CarOptionsUseCase held in the field named carOptionsDialog; callers receive the
     * use case type that field is declared with.
     */
    public CarOptionsUseCase getCarOptionsUseCase() {
        return carOptionsDialog;
    }

    public TripUseCase getTripUseCase() {
        return tripUseCase;
    }

    public CreateBookingUseCase getCreateBookingUseCase() {
        return createBookingUseCase;
    }

    public OrderAttributesV2UseCase getOrderAttributesV2UseCase() {
        return orderAttributesV2UseCase;
    }

    public LoginUseCase getLoginUseCase() {
        return loginUseCase;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public UserUseCase getUserUseCase() {
        return userUseCase;
    }

    public AppRepository getAppRepository() {
        return appRepository;
    }

    /**
     * Returns paymentUseCase, of type PaymentUseCase. It is a separate field from the
     * PaymentsProvider that getPaymentsProvider returns.
     */
    public PaymentUseCase getPaymentsUseCase() {
        return paymentUseCase;
    }

    public VoucherUseCase getVoucherUseCase() {
        return voucherUseCase;
    }

    public DiscountUseCase getDiscountUseCase() {
        return discountUseCase;
    }

    public ClientApi getClientApi() {
        return clientApi;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Like every getter here, it returns the stored reference itself, so all callers of one
     * container share the same instance.
     */
    public SearchUseCase getSearchUseCase() {
        return searchUseCase;
    }
}
