/*
 * Runs the step that submits a booking and handles every answer to it. When the presenter becomes
 * active it sends the shared form to the create-booking use case and shows a loader until the call
 * ends. On success it either shows a message from the server or moves the booking flow to its
 * booked state with a trip built locally. Each error type opens its own dialog. The dialog
 * callbacks then either correct the form (through FORM.builder) and call performBooking again, or
 * step the BookingFlow singleton back. Card payments that need 3D Secure are verified on the view
 * first, and the resulting nonce is stored on the form for exactly one retry.
 */
package com.landavik.booking.presenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;
import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.config.ExternalPaymentProviderType;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Missing3dAuthentication;
import com.landavik.booking.BookingError;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.BookingPriceChange;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeChange;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.BookingTrip.Builder;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.MessageData;
import com.landavik.booking.PaymentBookingError;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.BookingMessage;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.repository.ErrorNextTime;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.error.Inform;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.payment.braintree.BraintreeHelper.BraintreeRequestCancelledException;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.Pair;
import com.landavik.vouchers.Voucher;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_CANCEL;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_CLOSE;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_OK;

/**
 * Implements the create-booking delegate, so the use case can call the onCreateBooking… callbacks
 * here in addition to the errors routed through onPerformBookingError.
 */
public class PerformBookingPresenter extends PresenterBase implements CreateBookingUseCase.Delegate {

    /**
     * Tags tell the generic-dialog callbacks which dialog fired. onGenericDialogButtonClicked and
     * onGenericDialogDismissed switch on these strings, so every value must be unique.
     */
    private static final String TIME_CHANGE_DIALOG_TAG = "TIME_CHANGE_DIALOG_TAG";
    private static final String DIALOG_TAG_PRE_BOOK_TOO_CLOSE = "DIALOG_TAG_PRE_BOOK_TOO_CLOSE";
    private static final String PRICE_CHANGE_DIALOG_TAG = "PRICE_CHANGE_DIALOG_TAG";
    private static final String INVALID_COMMENT_DIALOG_TAG = "INVALID_COMMENT_DIALOG_TAG";
    private static final String INVALID_PAYMENT_DIALOG_TAG = "INVALID_PAYMENT_DIALOG_TAG";
    private static final String BOOKING_MESSAGE_DIALOG_TAG = "BOOKING_MESSAGE_DIALOG_TAG";
    private static final String BOOKING_FAILED_DIALOG_TAG = "BOOKING_FAILED_DIALOG_TAG";
    private static final String PAYMENT_3D_SECURE_FAIL_TAG = "PAYMENT_3D_SECURE_FAIL_TAG";
    private static final String DIALOG_DEVICE_VERIFICATION_REQUIRED = "DEVICE_VERIFICATION_REQUIRED";
    private static final String DIALOG_NO_FLEET_ERROR = "DIALOG_NO_FLEET_ERROR";

    /**
     * Set in presenterDidBecomeActive. performBooking and invalidate both dereference it, so
     * activation must come first.
     */
    protected CreateBookingUseCase createBookingUseCase;
    /**
     * Starts out already disposed, so the dispose call in invalidate is harmless when no 3D Secure
     * request has been made.
     */
    private Disposable payment3dAuthenticationDisposable = Disposables.disposed();
    /**
     * Saved by onSuccessfulBooking. navigateToBookedState reads its id, possibly later, when the
     * server-message dialog's button is clicked.
     */
    private TripIdModel tripIdModel;
    /**
     * True while the date-time picker is open because the user chose "set new time" in the
     * too-close-to-now dialog. If the picker is then cancelled or dismissed, the too-close dialog
     * is shown again.
     */
    private boolean showPreBookingToCloseToNowDialog = false;

    /**
     * Configures the map chrome for this step: a close button top left, a position button top
     * right, the booking card shown and the book-trip button hidden.
     */
    public PerformBookingPresenter() {
        topLeftButtonType = MapButton.Type.CLOSE;
        topRightButtonType = MapButton.Type.POSITION;
        visibilityBookingCard = AnimatableBookingComponent.State.SHOW;
        visibilityBookTripButton = AnimatableBookingComponent.State.HIDE;
    }

    /**
     * Becoming active is what sends the booking. The use case is fetched from the view before
     * performBooking, which needs it.
     */
    @Override public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        createBookingUseCase = view.getUseCases().getCreateBookingUseCase();
        performBooking();
    }

    /**
     * Stops the use case and any running 3D Secure subscription, so no callback reaches a
     * presenter that is gone.
     */
    @Override public void invalidate() {
        super.invalidate();
        createBookingUseCase.invalidate();
        payment3dAuthenticationDisposable.dispose();
    }

    /**
     * Every retry path (price change, edited contact info, flight number, custom fields, passenger
     * option, verified phone, 3D Secure nonce) ends up here and resubmits the whole form.
     */
    protected void performBooking() {
        view.getBookingCard().hide(null);
        // Results are observed on the main thread because both handlers open dialogs or change the
        // flow. doFinally clears the verification nonce whether the attempt succeeds, fails or is
        // disposed, so a 3D Secure nonce applies to one attempt only.
        LifeCycleAwareSource createBookingSource = addLifeCycleAwareSource(createBookingUseCase.performBooking(FORM.instance()), createBooking -> createBooking
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> FORM.builder.setPaymentVerificationNonce(null))
                .doOnSuccess(this::onSuccessfulBooking)
                .doOnError(this::onPerformBookingError));

        // The loader stays visible until the lifecycle-aware source reports that the request has
        // finished.
        view.getLoaderViewHolder().show(createBookingSource.getFinishCompletable());
    }

    /**
     * Updating an existing booking needs no follow-up in this step, so this callback does nothing.
     */
    @Override
    public void onSuccessfulUpdateBooking() {
    }

    @Override
    public void onSuccessfulBooking(TripIdModel tripIdModel) {
        // The order matters: tripIdModel must be stored before navigateToBookedState runs, because
        // that method builds the TripId from tripIdModel.id.
        validatePostUserUpdate();
        trackPurchaseOnCurrentBooking();
        this.tripIdModel = tripIdModel;

        Voucher selectedVoucher = FORM.instance().getSelectedVoucher();

        // A voucher used by this booking is deleted through the voucher use case, so it is not
        // offered again.
        if (selectedVoucher != null) {
            view.getUseCases().getVoucherUseCase().deleteVoucher(selectedVoucher);
        }

        // Without a server message the flow moves on at once. With one, navigation waits until the
        // message dialog's button is clicked (see BOOKING_MESSAGE_DIALOG_TAG).
        if (tripIdModel.message == null) {
            navigateToBookedState();
        } else {
            onCreateBookingApiMessageReceived(tripIdModel.message);
        }
    }

    /**
     * Reports the purchase to analytics only when the form holds a real price. NO_BOOKING_PRICE is
     * compared by reference, as a sentinel.
     */
    private void trackPurchaseOnCurrentBooking() {
        BookingOrder order = FORM.instance();
        BookingPrice price = order.getBookingPrice();
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();

        if (price != BookingPrice.NO_BOOKING_PRICE) {
            AnalyticsManager.trackPurchase(order, userUseCase.isLoggedIn());
        }
    }

    /**
     * A throwable that is not a BookingError shows the unknown-error dialog. A PaymentBookingError
     * can only reach its branch if it is also a BookingError, and it is handled before the generic
     * switch on getType.
     */
    @Override public void onPerformBookingError(Throwable throwable) {
        if (!(throwable instanceof BookingError)) {
            onCreateBookingErrorUnknown();
        } else if (throwable instanceof PaymentBookingError) {
            onCreateBookingErrorPaymentTransactionFailed((PaymentBookingError) throwable);
        } else {
            BookingError error = (BookingError) throwable;
            switch (error.getType()) {
                // createTimeRestrictionError has already moved the form's pickup time to the
                // server's next allowed time by the time the dialog appears.
                case ErrorTimeRestriction:
                    onCreateBookingErrorTimeRestriction(createTimeRestrictionError((ErrorNextTime) error.getData()));
                    break;
                // createPriceChangedError writes the new price into the form first. The dialog's
                // button then resubmits with that price.
                case ErrorPriceHasChanged:
                    onCreateBookingErrorChangedPrice(createPriceChangedError((BookingPrice) error.getData()));
                    break;
                case ErrorRequiresUserVerification:
                    onCreateBookingErrorRequiresVerification();
                    break;
                case ErrorMissingFlightNumber:
                    onCreateBookingInvalidFlightNumber();
                    break;
                case ErrorInvalidComment:
                    onCreateBookingErrorInvalidComment((String) error.getData());
                    break;
                case ErrorMissingRequiredField:
                    onCreateBookingInvalidInvoiceData((String) error.getData());
                    break;
                case ErrorTravelAccountUnsupported:
                    onCreateBookingTravelAccountUnsupported((String) error.getData());
                    break;
                // The verification Single runs under the loader. Success stores the nonce and
                // rebooks; cancel or failure goes to onPaymentAuthenticationError.
                case ErrorMissing3dAuthentication:
                    AnalyticsManager.track(AnalyticsEventKeys.PAYMENT_3DS_TRANSACTION_START);
                    LifeCycleAwareSource authSource = addLifeCycleAwareSource(
                            onCreateBookingMissing3dAuthentication(extract3dAuthenticationError(throwable)),
                            single -> single
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess(this::on3dSecureSuccess)
                                    .doOnError(this::onPaymentAuthenticationError)
                    );
                    view.getLoaderViewHolder().show(authSource.getFinishCompletable());
                    break;
                case ErrorNoFleetAvailable:
                    onNoFleetAvailableError((String) error.getData());
                    break;
                case ErrorRequiresDeviceVerification:
                    AnalyticsManager.track(AnalyticsEventKeys.REQUIRES_DEVICE_VERIFICATION);
                    onRequiresDeviceVerification();
                    break;
                case ErrorInvalidPaymentAuthentication:
                    showPaymentTransactionFailedDialog();
                    break;
                case ErrorOnPreBookTooCloseToNow:
                    // The positive button means "travel now" and the negative button means "set
                    // new time". Both are handled under DIALOG_TAG_PRE_BOOK_TOO_CLOSE in
                    // onGenericDialogButtonClicked.
                    showGenericModalDialog(new MessageData(DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_departure_time_updated),
                                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_departure_time_updated),
                                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time)),
                            false);
                    break;
                default:
                    onCreateBookingErrorUnknown();
            }
        }
    }

    /**
     * The second button, NEGATIVE in the click handler, resends the verification email. OK simply
     * closes the dialog.
     */
    private void onRequiresDeviceVerification() {
        showGenericErrorDialog(new MessageData(DIALOG_DEVICE_VERIFICATION_REQUIRED,
                StringKey.fromId(R.string.booking_error_requires_device_verification_title),
                StringKey.fromId(R.string.booking_error_requires_device_verification_body),
                DIALOG_OK, StringKey.fromId(R.string.booking_error_device_verification_resend_email)));
    }

    /**
     * The message is a string resource formatted with the brand from the client config. The
     * dialog's OK button has no tag-specific action.
     */
    private void onNoFleetAvailableError(String textBody) {
        StringKey message = StringKey.fromId(
                R.string.dialog_location_unavailable_message,
                StringKey.fromValue(view.getUseCases().getClientConfigUseCase().getClientConfig().getBrand()));
        showGenericErrorDialog(new MessageData(
                DIALOG_NO_FLEET_ERROR,
                StringKey.fromId(R.string.error_dialog_location_unavailable_title),
                message,
                DIALOG_OK,
                null
        ));
    }

    /**
     * A user cancel steps the flow back quietly. Any other failure shows the payment-failed
     * dialog. Both outcomes are tracked under the same analytics key with a different result
     * label.
     */
    private void onPaymentAuthenticationError(Throwable e) {
        if (e instanceof BraintreeRequestCancelledException) {
            AnalyticsManager.track(AnalyticsEventKeys.PAYMENT_3DS_TRANSACTION_RESULT, "cancel");
            BookingFlow.getInstance().setPreviousState();
        } else {
            AnalyticsManager.track(AnalyticsEventKeys.PAYMENT_3DS_TRANSACTION_RESULT, "error");
            showPaymentTransactionFailedDialog();
        }
    }

    /**
     * In the click handler the positive button steps the flow back and opens payment selection, so
     * the user can try another card.
     */
    private void showPaymentTransactionFailedDialog() {
        showGenericErrorDialog(new MessageData(
                PAYMENT_3D_SECURE_FAIL_TAG,
                StringKey.fromId(R.string.booking_payment_3d_error_title),
                StringKey.fromId(R.string.booking_payment_3d_error_subtitle),
                StringKey.fromId(R.string.booking_payment_3d_error_button),
                DIALOG_CANCEL
        ));
    }

    /**
     * The nonce is stored on the form, and performBooking sends it. That attempt's doFinally then
     * clears it again.
     */
    private void on3dSecureSuccess(PaymentMethodNonce result) {
        AnalyticsManager.track(AnalyticsEventKeys.PAYMENT_3DS_TRANSACTION_RESULT, "ok");
        FORM.builder.setPaymentVerificationNonce(result.getNonce());
        performBooking();
    }

    /**
     * Returns null when the throwable is not a BookingError or has a different type; otherwise it
     * returns the error's data cast to Missing3dAuthentication.
     */
    private static Missing3dAuthentication extract3dAuthenticationError(Throwable e) {
        if (!(e instanceof BookingError))
            return null;
        BookingError error = (BookingError) e;
        if (error.getType() != BookingError.Type.ErrorMissing3dAuthentication)
            return null;
        return (Missing3dAuthentication) error.getData();
    }

    /**
     * Reuses INVALID_PAYMENT_DIALOG_TAG, so dismissing it returns to the confirm state and opens
     * payment selection.
     */
    private void onCreateBookingTravelAccountUnsupported(String agency) {
        showGenericErrorDialog(new MessageData(
                INVALID_PAYMENT_DIALOG_TAG,
                StringKey.fromId(R.string.error_dialog_travel_account_unsupported_title),
                StringKey.fromId(R.string.error_dialog_travel_account_unsupported_message),
                DIALOG_OK,
                null
        ));
    }

    /**
     * Fetches the Braintree provider settings, then on the main thread builds a
     * ThreeDSecureRequest. The request takes the nonce from the error and the active user's phone
     * and email, plus the amount from getAmount. The view then runs verification with the settings
     * token. The active user is dereferenced without a null check.
     */
    private Single<PaymentMethodNonce> onCreateBookingMissing3dAuthentication(Missing3dAuthentication missingAuth) {
        return view.getUseCases().getPaymentsUseCase().getProviderSettings(ExternalPaymentProviderType.BRAINTREE.asString())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(settings -> {
                    UserUseCase userUseCase = view.getUseCases().getUserUseCase();
                    UserEntity user = userUseCase.getActiveUser();
                    ThreeDSecureRequest request = new ThreeDSecureRequest()
                            .nonce(missingAuth.nonce)
                            .mobilePhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(user.getMobilePhoneNumber()))
                            .email(user.getEmailAddress())
                            .amount(getAmount());
                    return view.perform3dSecureVerification(request, settings.token);
                });
    }

    // The voucher reduces the amount to verify, but never below zero
    private String getAmount() {
        // Example: a total of 25.0 with a voucher of 30.0 gives -5.0, so "0" is returned. A total
        // of 25.0 with a voucher of 10.0 returns "15.0". Without a voucher, the total's own
        // toString is used.
        if (FORM.instance().isVoucherActive()) {
            double amount = FORM.instance().getBookingPrice().getTotalAmount() - FORM.instance().getSelectedVoucher().getAmount();
            if (amount < 0) {
                return String.valueOf(0);
            } else {
                return String.valueOf(amount);
            }

        } else {
            return FORM.instance().getBookingPrice().getTotalAmount().toString();
        }
    }

    /**
     * Prefills the traveller editor from the form. The sign-in button appears only for logged-out
     * users, and phone verification is required when the active user is flagged for it.
     */
    @Override public void onCreateBookingInvalidContactInfo() {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        view.showDialog(EditTravellerDialog.builder(FORM.instance().getContactInfo())
                .setActionText(StringKey.fromId(R.string.booking_confirm_booktrip))
                .setShowSignInButton(shouldShowSignInButton())
                .setVerifyPhoneNumber(userUseCase.getActiveUser().getNeedsPhoneVerification() )
                .build());
    }

    /**
     * Refreshes the active user before showing the custom-fields dialog, under the loader. If the
     * refresh fails, the error is ignored and no dialog is shown.
     */
    @Override public void onCreateBookingInvalidInvoiceData(String fieldName) {
        LifeCycleAwareSource<Integer> refreshUserSource = addLifeCycleAwareSource(
                view.getUseCases().getUserUseCase().refreshActiveUser(),
                completable -> completable
                        .doOnComplete(() -> onValidateBookingInvalidInvoiceData(fieldName))
                        .doOnError(Inform::ignoreError)
        );
        view.getLoaderViewHolder().show(refreshUserSource.getFinishCompletable());
    }

    private void onValidateBookingInvalidInvoiceData(String fieldName) {
        showCustomFieldsDialog(fieldName);
    }

    /**
     * Once a flight number is entered, onFlightNumberDialogUpdated stores it and resubmits.
     * Cancelling steps the flow back.
     */
    @Override public void onCreateBookingInvalidFlightNumber() {
        view.showDialog(FlightNumberDialog.newInstanceDuringBooking(FORM.instance().getFlightData()));
    }

    @Override public void onCreateBookingInvalidPassengerOptions() {
        view.showDialog(SelectPassengerOptionDialog.newInstance(FORM.instance().getPassengerOption(), true));
    }

    /**
     * Reloads payments and then, strictly after that (andThen), the active user. Success and error
     * both end in the same dialog.
     */
    private void onCreateBookingInvalidPayment() {
        BookingUseCaseContainer useCase = view.getUseCases();
        LifeCycleAwareSource<Integer> refreshPaymentsSource = addLifeCycleAwareSource(
                useCase.getPaymentsUseCase().getPayments()
                        .andThen(useCase.getUserUseCase().refreshActiveUser()),
                completable -> completable
                        .doOnComplete(this::onInvalidPaymentsUpdateSuccess)
                        .doOnError(this::onInvalidPaymentsUpdateError)
        );

        view.getLoaderViewHolder().show(refreshPaymentsSource.getFinishCompletable());
    }

    /**
     * Dismissing this dialog goes back to confirm and opens payment selection, so the user can
     * choose a valid method.
     */
    private void onInvalidPaymentsUpdateSuccess() {
        showGenericErrorDialog(new MessageData(
                INVALID_PAYMENT_DIALOG_TAG,
                StringKey.fromId(R.string.error_dialog_something_went_wrong),
                StringKey.fromId(R.string.error_invalid_payment_method),
                DIALOG_OK,
                null
        ));
    }

    /**
     * Shows the same dialog as a successful refresh, so the user still reaches payment selection
     * even if reloading failed.
     */
    private void onInvalidPaymentsUpdateError(Throwable e) {
        showGenericErrorDialog(new MessageData(
                INVALID_PAYMENT_DIALOG_TAG,
                StringKey.fromId(R.string.error_dialog_something_went_wrong),
                StringKey.fromId(R.string.error_invalid_payment_method),
                DIALOG_OK,
                null
        ));
    }

    /**
     * Asks the user to verify the contact phone number. A verified dismissal rebooks; an
     * unverified one opens the traveller editor (see onVerifyPhoneNumberDialogDismissed).
     */
    private void onCreateBookingErrorRequiresVerification() {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        view.showDialog(VerifyPhoneNumberDialog.newInstance(
                StringKey.fromId(R.string.verify_phone_number_during_booking_dialog_header),
                userUseCase.getContactInfo().getPhoneNumber()
        ));
    }

    /**
     * Shows a fixed message. Dismissing it returns to confirm and opens the date-time picker,
     * where the already-moved pickup time can be checked.
     */
    private void onCreateBookingErrorTimeRestriction(@Nonnull BookingTimeChange change) {
        showGenericErrorDialog(new MessageData(
                TIME_CHANGE_DIALOG_TAG,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_time_restriction),
                DIALOG_OK,
                DIALOG_CANCEL
        ));
    }

    /**
     * Formats the new total with the client's default currency so the user sees the price the
     * retry will use. Clicking the button resubmits; dismissing does nothing.
     */
    private void onCreateBookingErrorChangedPrice(@Nonnull BookingPriceChange change) {
        String formattedPrice = BookingPriceFormatter.formatPrice(
                change.getNewBookingPrice().getTotalAmount().doubleValue(),
                change.getNewBookingPrice().getCurrency(),
                view.getUseCases().getClientConfigUseCase().getClientConfig().getDefaultCurrency(),
                false
        );
        showGenericModalDialog(new MessageData(
                PRICE_CHANGE_DIALOG_TAG,
                StringKey.fromId(R.string.price_error_title),
                StringKey.fromId(R.string.price_error_format_string, StringKey.fromValue(formattedPrice)),
                DIALOG_OK,
                null
        ));
    }

    /**
     * A time was picked, so the too-close dialog must not reappear.
     */
    @Override public void onDateTimeDialogTimeSelected(DateTime time, BookingTimeType type) {
        super.onDateTimeDialogTimeSelected(time, type);
        setShowPreBookingToCloseToNowDialog(false);
    }

    /**
     * A cancel and a dismiss of the picker are treated the same way.
     */
    @Override public void onDateTimeDialogCanceled() {
        super.onDateTimeDialogCanceled();
        onDateTimeDialogNotCancelable();
    }

    @Override public void onDateTimeDialogDismissed() {
        super.onDateTimeDialogDismissed();
        onDateTimeDialogNotCancelable();
    }

    /**
     * If the picker came from "set new time", the too-close dialog is shown again, so the user has
     * to choose between travel now and another time. The flag is then cleared; choosing "set new
     * time" again sets it again.
     */
    private void onDateTimeDialogNotCancelable() {
        if (isShowPreBookingToCloseToNowDialog()) {
            showGenericModalDialog(new MessageData(
                                           DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                                           StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_departure_time_updated),
                                           StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_departure_time_updated),
                                           StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                                           StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time)),
                                   false);
        }
        setShowPreBookingToCloseToNowDialog(false);
    }

    /**
     * Maps payment error types to dialogs. ErrorInvalidPayment reloads payment data first, and
     * unrecognised types show the unknown-error dialog.
     */
    private void onCreateBookingErrorPaymentTransactionFailed(@Nonnull PaymentBookingError error) {
        switch (error.getType()) {
            case ErrorPaymentInsufficientFunds:
                showBookingPaymentInsufficientFunds();
                break;
            case ErrorMaxPriceExceeded:
                showBookingPaymentMaxPriceExceeded(error.maxPriceExceededMessage());
                break;
            case ErrorPaymentCardExpired:
                showBookingPaymentCardExpired();
                break;
            case ErrorPaymentLimitExceeded:
                showBookingPaymentLimitExceeded();
                break;
            case ErrorPaymentTransactionFailed:
                showBookingPaymentTransactionFailed();
                break;
            case ErrorInvalidPayment:
                onCreateBookingInvalidPayment();
                break;
            default:
                onCreateBookingErrorUnknown();
        }
    }

    /**
     * Fixed-text error dialog with only an OK button and a null tag.
     */
    private void showBookingPaymentInsufficientFunds() {
        showGenericErrorDialog(new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_insufficient_funds_error),
                DIALOG_OK,
                null
        ));
    }

    /**
     * The body is the text carried by the error itself, shown as is.
     */
    private void showBookingPaymentMaxPriceExceeded(String message) {
        showGenericErrorDialog(new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromValue(message),
                DIALOG_OK,
                null
        ));
    }

    private void showBookingPaymentCardExpired() {
        showGenericErrorDialog(new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_card_expired_error),
                DIALOG_OK,
                null
        ));
    }

    private void showBookingPaymentLimitExceeded() {
        showGenericErrorDialog(new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_limit_exceeded_error),
                DIALOG_OK,
                null
        ));
    }

    private void showBookingPaymentTransactionFailed() {
        showGenericErrorDialog(new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_transaction_failed_error),
                DIALOG_OK,
                null
        ));
    }

    /**
     * When the client config has a contact phone, the positive button is labelled customer service
     * and, when clicked, starts a call; otherwise only a close button is offered. Dismissing
     * returns to the confirm state.
     */
    private void onCreateBookingErrorInvalidComment(@Nonnull String comment) {
        ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().getClientConfig();
        if (clientConfig.getContactPhone() != null) {
            showGenericErrorDialog(new MessageData(
                    INVALID_COMMENT_DIALOG_TAG,
                    StringKey.fromId(R.string.error_dialog_not_bookable),
                    StringKey.fromId(R.string.error_dialog_invalid_comment_message_format,
                            StringKey.fromValue(comment)),
                    StringKey.fromId(R.string.customer_service),
                    DIALOG_CLOSE
            ));
        } else {
            showGenericErrorDialog(new MessageData(
                    INVALID_COMMENT_DIALOG_TAG,
                    StringKey.fromId(R.string.error_dialog_not_bookable),
                    StringKey.fromId(R.string.error_dialog_invalid_comment_no_phonenumber_message_format,
                            StringKey.fromValue(comment)),
                    DIALOG_CLOSE,
                    null
            ));
        }
    }

    private void showCustomFieldsDialog(String key) {
        view.showDialog(CustomFieldsDialog.newInstanceDuringBooking(key));
    }

    /**
     * BOOKING_FAILED_DIALOG_TAG has no dismiss case, so dismissing falls to the default and steps
     * the flow back.
     */
    private void onCreateBookingErrorUnknown() {
        showGenericErrorDialog(new MessageData(
                BOOKING_FAILED_DIALOG_TAG,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_other),
                DIALOG_OK,
                null
        ));
    }

    /**
     * The server's button title replaces OK when present. Clicking navigates to the booked state;
     * dismissing leaves the state unchanged.
     */
    public void onCreateBookingApiMessageReceived(BookingMessage message) {
        StringKey primaryButtonLabel = DIALOG_OK;
        if (message.buttonTitle != null) {
            primaryButtonLabel = StringKey.fromValue(message.buttonTitle);
        }

        showGenericModalDialog(new MessageData(
                BOOKING_MESSAGE_DIALOG_TAG,
                StringKey.fromValue(message.title),
                StringKey.fromValue(message.message),
                primaryButtonLabel,
                null
        ));
    }

    /**
     * Sends the user update to the server only when the active user still has an unverified phone
     * number.
     */
    private void validatePostUserUpdate() {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        if (userUseCase.getActiveUser().getUnverifiedPhoneNumber() != null) {
            userUseCase.postServerUserUpdate();
        }
    }

    /**
     * The signed-in contact info is saved to the form and the user use case, but no booking is
     * sent; the flow steps back instead.
     */
    @Override public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {
        super.onEditTravellerDialogInfoChanged(contactInfo);
        FORM.builder.setContactInfo(contactInfo);
        view.getUseCases().getUserUseCase().updateContactInfo(contactInfo);
        BookingFlow.getInstance().setPreviousState();
    }

    /**
     * The edited info is written to both the form and the user use case before the booking is
     * resubmitted.
     */
    @Override public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
        super.onEditTravellerDialogInfoChanged(contactInfo);
        FORM.builder.setContactInfo(contactInfo);
        view.getUseCases().getUserUseCase().updateContactInfo(contactInfo);
        performBooking();
    }

    @Override public void onEditTravellerDialogCancelled() {
        super.onEditTravellerDialogCancelled();
        BookingFlow.getInstance().setPreviousState();
    }

    /**
     * The custom fields, keyed by integer, become the form's required payment info, then the
     * booking is resubmitted.
     */
    @Override public void onCustomFieldsDialogUpdated(Map<Integer, String> customFields) {
        super.onCustomFieldsDialogUpdated(customFields);
        FORM.builder.setRequiredPaymentInfo(customFields);
        performBooking();
    }

    @Override public void onCustomFieldsDialogCanceled() {
        super.onCustomFieldsDialogCanceled();
        BookingFlow.getInstance().setPreviousState();
    }

    @Override public void onFlightNumberDialogUpdated(String flightNumber) {
        super.onFlightNumberDialogUpdated(flightNumber);
        // The flight number is stored on the form before resubmitting, so the retry carries it.
        FORM.builder.setFlightData(flightNumber);
        performBooking();
    }

    @Override public void onFlightNumberDialogCanceled() {
        super.onFlightNumberDialogCanceled();
        BookingFlow.getInstance().setPreviousState();
    }

    @Override public void onPassengerOptionSelected(PassengerOption passengerOption) {
        super.onPassengerOptionSelected(passengerOption);
        // Only the option's value is stored on the form.
        FORM.builder.setPassengerOption(passengerOption.getValue());
        performBooking();
    }

    @Override public void onPassengerOptionCancelled() {
        super.onPassengerOptionCancelled();
        BookingFlow.getInstance().setPreviousState();
    }

    /**
     * A verified number lets the booking retry. Otherwise the traveller editor opens so the number
     * can be corrected.
     */
    @Override public void onVerifyPhoneNumberDialogDismissed(boolean verified, Phonenumber.PhoneNumber phoneNumber) {
        super.onVerifyPhoneNumberDialogDismissed(verified, phoneNumber);
        if (verified) {
            performBooking();
        } else {
            onCreateBookingInvalidContactInfo();
        }
    }

    @Override public void onVerifyPhoneNumberDialogCancelled() {
        super.onVerifyPhoneNumberDialogCancelled();
        BookingFlow.getInstance().setPreviousState();
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View v, int buttonNumber) {
        super.onGenericDialogButtonClicked(tag, v, buttonNumber);

        // Button actions by tag. Tags not listed do nothing here and rely on the dismiss handler.
        switch (tag) {
            // The time-change dialog acts only on dismiss, where it opens the date-time picker.
            case TIME_CHANGE_DIALOG_TAG:
                break;
            case PRICE_CHANGE_DIALOG_TAG:
                performBooking();
                break;
            case INVALID_COMMENT_DIALOG_TAG:
                ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().getClientConfig();
                // Calls support only for the positive button and only while a contact phone is
                // configured, which matches how the dialog was built.
                if (buttonNumber == AlertDialog.BUTTON_POSITIVE && clientConfig.getContactPhone() != null) {
                    startCallCustomerSupportIntent();
                }
                break;
            case BOOKING_MESSAGE_DIALOG_TAG:
                navigateToBookedState();
                break;
            case PAYMENT_3D_SECURE_FAIL_TAG:
                // Steps the flow back first, then opens payment selection only for the positive
                // button; the other button just steps back.
                BookingFlow.getInstance().setPreviousState();
                if (buttonNumber == AlertDialog.BUTTON_POSITIVE) {
                    view.showDialog(SelectPaymentDialog.newInstance(
                            shouldShowSignInButton(),
                            FORM.instance().isVoucherActive(),
                            BookingFlow.getInstance().isEditingActiveBooking()));
                }
                break;
            case DIALOG_DEVICE_VERIFICATION_REQUIRED:
                if (buttonNumber == AlertDialog.BUTTON_NEGATIVE) {
                    AnalyticsManager.track(AnalyticsEventKeys.REQUIRES_DEVICE_VERIFICATION_RESEND_EMAIL);
                    // Resend email: a toast confirms success and errors are ignored. This
                    // subscription is not added as a lifecycle-aware source.
                    view.getUseCases().getClientApi().resendEmailRequest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    () -> view.showToast(R.string.booking_error_email_sent_message,
                                            Toast.LENGTH_SHORT),
                                    Inform::ignoreError);
                }
                break;
            case DIALOG_TAG_PRE_BOOK_TOO_CLOSE:
                if (buttonNumber == AlertDialog.BUTTON_POSITIVE) {
                    setShowPreBookingToCloseToNowDialog(false);
                    // "Travel now": the booking time is set to NOW and both stored times are
                    // cleared. No new booking is sent from here; the confirm step books now.
                    FORM.builder.setBookingTime(BookingTime.NOW).setPreBooking(false);
                    FORM.builder.setPickupTime(null);
                    FORM.builder.setArrivalTime(null);
                } else if (buttonNumber == AlertDialog.BUTTON_NEGATIVE) {
                    setShowPreBookingToCloseToNowDialog(true);
                    view.showDialog(DateTimePickerDialog.newInstance(
                            FORM.instance().getPickupTime(),
                            BookingHelpers.calculateTravelTime(FORM.instance())));
                }
                break;
            default:
        }
    }

    @Override public void onGenericDialogCancelled(@Nonnull String tag) {
        super.onGenericDialogCancelled(tag);

        // Cancelling any generic dialog steps the flow back one state.
        switch (tag) {
            default:
                BookingFlow.getInstance().setPreviousState();
        }
    }

    @Override public void onGenericDialogDismissed(@Nonnull String tag) {
        super.onGenericDialogDismissed(tag);

        // Dismiss actions by tag. Tags not listed, including the device-verification and no-fleet
        // dialogs, step the flow back.
        switch (tag) {
            case INVALID_COMMENT_DIALOG_TAG:
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                break;
            case BOOKING_MESSAGE_DIALOG_TAG:
            // These dialogs act through their buttons; dismissing them changes nothing.
            case PRICE_CHANGE_DIALOG_TAG:
            case PAYMENT_3D_SECURE_FAIL_TAG:
                break;
            case INVALID_PAYMENT_DIALOG_TAG:
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                view.showDialog(SelectPaymentDialog.newInstance(
                        shouldShowSignInButton(),
                        FORM.instance().isVoucherActive(),
                        BookingFlow.getInstance().isEditingActiveBooking()));
                break;
            case TIME_CHANGE_DIALOG_TAG:
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                view.showDialog(DateTimePickerDialog.newInstance());
                break;
            default:
                BookingFlow.getInstance().setPreviousState();
        }
    }

    /**
     * The sign-in button is offered only to users who are not logged in.
     */
    private boolean shouldShowSignInButton() {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        return !userUseCase.isLoggedIn();
    }

    /**
     * Only a Pickup-type booking time is moved to the server's next pickup time; other types keep
     * their time. Example: a Pickup at 10:00 with a server next time of 10:30 becomes a Pickup at
     * 10:30. The returned change is always typed Pickup.
     */
    private BookingTimeChange createTimeRestrictionError(ErrorNextTime nextServerTime) {
        BookingTime currentTime = FORM.instance().getBookingTime();
        DateTime nextPickupTime = nextServerTime.getNextPickupTime();
        if (currentTime.getType() == BookingTimeType.Pickup) {
            FORM.builder.setBookingTime(BookingTime.create(BookingTimeType.Pickup, nextPickupTime));
        }

        return new BookingTimeChange(BookingTimeType.Pickup);
    }

    /**
     * The old price is read before the form is overwritten, so the change holds both prices.
     */
    private BookingPriceChange createPriceChangedError(@Nonnull BookingPrice newBookingPrice) {
        BookingPrice oldBookingPrice = FORM.instance().getBookingPrice();
        BookingPriceChange priceError = new BookingPriceChange(oldBookingPrice, newBookingPrice);
        FORM.builder.setBookingPrice(newBookingPrice);
        return priceError;
    }

    /**
     * Relies on tripIdModel having been set by onSuccessfulBooking.
     */
    private void navigateToBookedState() {
        createPartialBookingAndNavigateToBookedState(TripId.create(tripIdModel.id));
    }

    /**
     * The server returned only an id, so the booked trip is assembled from the form. It gets empty
     * options, vehicle status and delivery company, public order id "-1", no feedback, no reserved
     * payment and no custom fields. isPreBooked and canModify are both set from isPrebooked on the
     * booking time. Route coordinates are also cached for the trip id when present.
     */
    private void createPartialBookingAndNavigateToBookedState(TripId tripId) {
        BookingOrder currentForm = FORM.instance();
        Builder partialNewBookingBuilder = BookingTrip.fromBookingOrder(currentForm);

        TripRoute route = getRoute();
        TripOptions options = TripOptions.EMPTY;
        TripVehicleStatus tripVehicleStatus = TripVehicleStatus.EMPTY;
        DeliveryCompany deliveryCompany = DeliveryCompany.EMPTY;
        partialNewBookingBuilder
                .setRoute(route)
                .setId(tripId)
                .setOrderAttributesV2(getOrderAttributes(currentForm))
                .setOptions(options)
                .setVehicleStatus(tripVehicleStatus)
                .setDeliveryCompanyInformation(deliveryCompany)
                .setCanLeaveFeedback(false)
                .setIsPaymentReserved(false)
                .setPublicOrderId("-1")
                .setIsPreBooked(BookingHelpers.isPrebooked(
                        FORM.instance().getBookingTime().getTime(),
                        false
                ))
                .setCustomFields(new ArrayList<>())
                .setCanModify(BookingHelpers.isPrebooked(
                        FORM.instance().getBookingTime().getTime(),
                        false
                )).setRouteCoordinates(FORM.routeCoordinates);

        if (FORM.routeCoordinates != null) {
            view.getUseCases().getTripUseCase().setTripRouteCoordinates(tripId, FORM.routeCoordinates);
        }

        BookingTrip bookedTrip = partialNewBookingBuilder.build();
        BookingFlow.getInstance().setBookedState(bookedTrip);
    }

    /**
     * Returns a list of zero or one attribute, depending on whether one is selected on the form.
     */
    private List<SupportedAttribute> getOrderAttributes(BookingOrder currentForm) {
        ArrayList<SupportedAttribute> items = new ArrayList<>();

        if (currentForm.getSelectedOrderAttributeV2() != null) {
            items.add(currentForm.getSelectedOrderAttributeV2());
        }

        return items;
    }

    /**
     * A missing from, to or via address becomes StreetLocation.EMPTY, so the route never holds a
     * null location.
     */
    private TripRoute getRoute() {
        return ImmutableTripRoute.create(
                FORM.instance().getFromAddress() != null ? FORM.instance().getFromAddress().getLocation() : StreetLocation.EMPTY,
                FORM.instance().getToAddress() != null ? FORM.instance().getToAddress().getLocation() : StreetLocation.EMPTY,
                FORM.instance().getViaAddress() != null ? FORM.instance().getViaAddress().getLocation() : StreetLocation.EMPTY
        );
    }

    /**
     * Builds the booked trip from the fetched booking. If directions came back, the coordinates
     * are set on the builder and cached under the trip id, which needs an intermediate build to
     * read the id.
     */
    @Override
    public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel>  result) {
        super.onFetchBookingTripSuccess(result);
        Builder newBookingBuilder = BookingTrip.fromBooking(result.first);

        if (result.second != null) {
            List<CoordinateModel> routeCoordinates = result.second.coordinateModels;
            newBookingBuilder.setRouteCoordinates(routeCoordinates);
            view.getUseCases().getTripUseCase().setTripRouteCoordinates(newBookingBuilder.build().id(), routeCoordinates);
        }
        BookingTrip bookedTrip = newBookingBuilder.build();

        BookingFlow.getInstance().setBookedState(bookedTrip);
    }

    /**
     * A fetch failure shows a network error and sends the flow back to the map state.
     */
    @Override public void onFetchBookingTripError(Throwable throwable) {
        super.onFetchBookingTripError(throwable);
        view.showGenericNetworkError();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }

    /**
     * Read by onDateTimeDialogNotCancelable to decide whether to show the too-close dialog again.
     */
    public boolean isShowPreBookingToCloseToNowDialog() {
        return showPreBookingToCloseToNowDialog;
    }

    /**
     * Set to true only by the "set new time" button; cleared when a time is picked, by "travel
     * now" and after the picker closes.
     */
    public void setShowPreBookingToCloseToNowDialog(boolean showPreBookingToCloseToNowDialog) {
        this.showPreBookingToCloseToNowDialog = showPreBookingToCloseToNowDialog;
    }

}
