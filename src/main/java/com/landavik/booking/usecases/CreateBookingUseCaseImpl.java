/*
 * Checks a booking order through a fixed sequence of validation steps, and books or updates it
 * through the client API. validateBooking runs the steps one after another. The first failing step
 * tells the delegate what it found and then throws, which stops the chain, and only a full pass
 * reaches onBookingValidated. performBooking and updateBooking both obtain device data first and
 * then call the API with it. The delegate, the two tracked subscriptions and the skip flag are
 * shared mutable state, so setDelegate should come before validateBooking, and invalidate detaches
 * everything.
 */
package com.landavik.booking.usecases;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.models.BookingMessage;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.usecases.BookingValidationException.Type;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.error.Inform;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.DeviceDataCollector;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.DateUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class CreateBookingUseCaseImpl implements CreateBookingUseCase {

    /**
     * A trip counts as close when its pickup is fewer than this many whole minutes from the new
     * order's pickup.
     */
    private static final long WARNING_EXISTING_BOOKING_MINUTES = 30;

    /**
     * No-op delegate used before setDelegate and after invalidate, so every step can call the
     * delegate without a null check, and late callbacks go nowhere.
     */
    private static CreateBookingUseCase.Delegate emptyDelegate =
            new CreateBookingUseCase.Delegate() {
                @Override public void onBookingValidated() { }
                @Override public void onCreateBookingInvalidContactInfo() { }
                @Override public void onCreateBookingInvalidInvoiceData(String message) { }
                @Override public void onCreateBookingNeedsPhoneNumberVerification() { }
                @Override public void onCreateBookingNoPaymentSelected() { }
                @Override public void onPerformBookingError(Throwable error) { }
                @Override public void onSuccessfulBooking(TripIdModel tripId) { }
                @Override public void onSuccessfulUpdateBooking() { }
                @Override public void onCreateBookingWarningExisting() { }
                @Override public void onCreateBookingInvalidFlightNumber() { }
                @Override public void onCreateBookingInvalidPassengerOptions() { }
            };

    private final ClientApi clientApi;
    private final DeviceDataCollector deviceDataCollector;
    private final PaymentsRepository paymentsRepository;
    private final PaymentUseCase paymentUseCase;
    private final CustomFieldsUseCase customFieldsUseCase;
    private final UserUseCase userUseCase;
    private final TripUseCase tripUseCase;
    private final ClientConfigUseCase clientConfigUseCase;

    /**
     * Both subscriptions start already disposed, so the first dispose call in validateBooking,
     * performBooking or invalidate does nothing.
     */
    private Disposable performBookingDisposable = Disposables.disposed();
    private Disposable validateBookingDisposable = Disposables.disposed();
    private CreateBookingUseCase.Delegate delegate = emptyDelegate;

    /**
     * Read when validateBooking assembles its chain, so changing it later does not affect a
     * validation already running.
     */
    private boolean ignoreExistingBookingValidation;

    @Inject
    public CreateBookingUseCaseImpl(
            @Nonnull ClientApi clientApi,
            @Nonnull DeviceDataCollector deviceDataCollector,
            @Nonnull PaymentsRepository paymentsRepository,
            @Nonnull PaymentUseCase paymentUseCase,
            @Nonnull CustomFieldsUseCase customFieldsUseCase,
            @Nonnull UserUseCase userUseCase,
            @Nonnull TripUseCase tripUseCase,
            @Nonnull ClientConfigUseCase clientConfigUseCase) {
        this.clientApi = clientApi;
        this.deviceDataCollector = deviceDataCollector;
        this.paymentsRepository = paymentsRepository;
        this.paymentUseCase = paymentUseCase;
        this.customFieldsUseCase = customFieldsUseCase;
        this.userUseCase = userUseCase;
        this.tripUseCase = tripUseCase;
        this.clientConfigUseCase = clientConfigUseCase;
        this.ignoreExistingBookingValidation = false;
    }

    @Override
    public void invalidate() {
        // Disposing stops a running validation or a tracked booking request, and resetting the
        // delegate afterwards keeps work already in flight from reaching the old caller.
        performBookingDisposable.dispose();
        validateBookingDisposable.dispose();
        delegate = emptyDelegate;
    }

    @Override
    public void setDelegate(@Nonnull Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<TripIdModel> performBooking(BookingOrder order) {
        // Device data is requested when this method is called, but the API call happens only once
        // the returned Single is subscribed, and each subscription calls createBooking again.
        return requestDeviceData()
                .flatMap(
                        deviceData ->
                                clientApi.createBooking(order, deviceData))
                .map(
                        model -> {
                            // A response without a message passes through untouched; otherwise the
                            // existing message object is changed in place, not copied.
                            BookingMessage message = model.message;
                            if (message == null) {
                                return model;
                            }
                            // Replace missing texts with empty strings.
                            if (message.title == null) {
                                message.title = "";
                            }
                            if (message.message == null) {
                                message.message = "";
                            }
                            return model;
                        })
                .doOnSubscribe(
                        performBookingDisposable -> {
                            // Each new subscription cancels the previous one, so at most one
                            // booking request is tracked and invalidate can cancel it.
                            this.performBookingDisposable.dispose();
                            this.performBookingDisposable = performBookingDisposable;
                        });
    }

    @Override
    public Completable updateBooking(TripId tripId, BookingOrder order) {
        // This subscription is not stored, so invalidate has no handle on an update in progress.
        return requestDeviceData()
                .flatMapCompletable(deviceData -> clientApi.updateBooking(tripId, order, deviceData));
    }

    private Single<String> requestDeviceData() {
        // The client config is read each time performBooking or updateBooking is called; when card
        // payments are off, an empty string is emitted at once and the payment use case is not
        // called.
        if (clientConfigUseCase.getClientConfig().getCreditCardPaymentsEnabled()) {
            return paymentUseCase.getDeviceData(
                    "braintree", deviceDataCollector);
        } else {
            return Single.just("");
        }
    }

    @Override
    public void validateBooking(BookingOrder order) {
        // A new validation cancels the previous one, so the earlier run cannot deliver further
        // callbacks after this one starts.
        validateBookingDisposable.dispose();
        // concatArray subscribes to each step only after the previous one completes, so the first
        // thrown exception skips the rest; for example, an order with bad contact info and no
        // payment method reports only the contact info. observeOn moves only the final success and
        // error handling to the main thread, and delegate calls inside the steps run on whichever
        // thread runs that step. Every error goes to Inform::ignoreError instead of
        // onBookingValidated.
        validateBookingDisposable =
                Completable.concatArray(
                             validateContactInfo(order),
                             validateVerifyPhoneNumber(order),
                             validatePayment(order),
                             validateFlightNumber(order),
                             validatePassengerOptions(order),
                             ignoreExistingBookingValidation
                                     ? Completable.complete()
                                     : validateExistingBooking(order))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> delegate.onBookingValidated(), Inform::ignoreError);
    }

    private Completable validateContactInfo(BookingOrder order) {
        return Completable.fromAction(() -> {
            // Without contact info, the name and phone checks are skipped and the order fails at
            // once; with it, the phone number must also pass the format check, not just be
            // present.
            boolean isValid = order.hasContactInfo();
            if (isValid) {
                boolean phoneNumberValid = PhoneNumbersHelper.isPhoneNumberValid(order.getContactInfo()
                        .getPhoneNumber());
                isValid = !order.isContactInfoMissingName()
                        && !order.isContactInfoMissingPhoneNumber()
                        && phoneNumberValid;
            }
            if (!isValid) {
                // Each step calls the delegate before throwing, so the delegate learns the reason
                // while the exception only ends the chain.
                delegate.onCreateBookingInvalidContactInfo();
                throw new BookingValidationException(Type.INVALID_CONTACT_INFO);
            }
        });
    }

    private Completable validateVerifyPhoneNumber(BookingOrder order) {
        return Completable.fromAction(() -> {
            // Logged-out users pass this step, and getActiveUser is only consulted when a user is
            // logged in.
            if (userUseCase.isLoggedIn()
                    && userUseCase.getActiveUser()
                    .getNeedsPhoneVerification()) {
                delegate.onCreateBookingNeedsPhoneNumberVerification();
                throw new BookingValidationException(Type.NEEDS_PHONE_NUMBER_VERIFICATION);
            }
        });
    }

    private Completable validatePayment(BookingOrder order) {
        return Completable.fromAction(
                () -> {
                    // When payment info is required, only that data is checked, and the
                    // payment-method check below is skipped even if no method is selected.
                    if (order.requiresPaymentInfo()) {
                        if (!customFieldsUseCase.validateRequiredPaymentData(
                                order.getRequiredPaymentInfo())) {
                            // This step passes null as the errors message.
                            delegate.onCreateBookingInvalidInvoiceData(null);
                            throw new BookingValidationException(Type.INVALID_INVOICE_DATA);
                        }
                        return;
                    }

                    // -1 means no payment method is selected
                    if (order.getPaymentMethodId() == -1) {
                        delegate.onCreateBookingNoPaymentSelected();
                        throw new BookingValidationException(Type.NO_PAYMENT_METHOD);
                    }
                });
    }

    private Completable validateFlightNumber(BookingOrder order) {
        return Completable.fromAction(
                () -> {
                    // Orders that do not require flight data pass whether or not they have it.
                    if (order.requireFlightData() && !order.hasFlightData()) {
                        delegate.onCreateBookingInvalidFlightNumber();
                        throw new BookingValidationException(Type.INVALID_FLIGHT_NUMBER);
                    }
                });
    }

    private Completable validatePassengerOptions(BookingOrder order) {
        return Completable.fromAction(() -> {
            // Passes when no option is required, or when the required option is present.
            if (order.isPassengerOptionRequired() && !order.hasPassengerOption()) {
                delegate.onCreateBookingInvalidPassengerOptions();
                throw new BookingValidationException(Type.INVALID_PASSENGER_OPTIONS);
            }
        });
    }

    private Completable validateExistingBooking(BookingOrder order) {
        // getActiveTripsStream is called while validateBooking assembles the chain, but it is
        // subscribed only after all earlier steps pass. take(1) uses just the first emitted list;
        // if the stream completes without one, singleOrError fails with NoSuchElementException,
        // which ends validation with no delegate callback.
        return Completable.fromSingle(tripUseCase
                .getActiveTripsStream()
                .take(1)
                .singleOrError()
                .map(
                        list ->
                                getBookingsCloseToPickupTime(
                                        list, order.getPickupTime()))
                .map(
                        bookings -> {
                            // Any close trip fails the step; calling
                            // setIgnoreExistingBookingValidation(true) before the next
                            // validateBooking leaves this step out entirely.
                            if (!bookings.isEmpty()) {
                                delegate.onCreateBookingWarningExisting();
                                throw new BookingValidationException(
                                        Type.WARNING_EXISTING_BOOKING);
                            }
                            return bookings;
                        }));
    }

    /**
     * Returns a new list that is empty when nothing matches, so the caller only checks whether it
     * is empty.
     */
    @Nonnull
    private List<PartialBooking> getBookingsCloseToPickupTime(
            List<PartialBooking> bookingList, DateTime pickupTime) {
        final List<PartialBooking> closeBookingList = new ArrayList<>();
        for (PartialBooking booking : bookingList) {
            // Null entries and trips without a pickup time are skipped instead of failing the
            // whole check.
            if (booking == null || booking.pickupTime() == null) continue;
            final Duration duration = DateUtil.durationBetween(booking.pickupTime(), pickupTime);
            // getStandardMinutes truncates to whole minutes, so 29 min 59 s gives 29 and counts as
            // close, while exactly 30 min does not; any negative result also counts, since it is
            // below 30.
            if (duration.getStandardMinutes() < WARNING_EXISTING_BOOKING_MINUTES) {
                closeBookingList.add(booking);
            }
        }
        return closeBookingList;
    }

    @Override
    public void setIgnoreExistingBookingValidation(boolean ignoreExistingBookingValidation) {
        // The flag stays set across later validateBooking calls until it is changed again.
        this.ignoreExistingBookingValidation = ignoreExistingBookingValidation;
    }
}
