/*
 * Exposes the backend client operations as RxJava streams, turning domain inputs such as
 * coordinates, booking orders, phone numbers and credentials into request models for the injected
 * endpoint interface. Most methods follow one path: call the endpoint, compose the result through
 * apiTransformer.fromResponse to get a response object, then either map failed responses to
 * exceptions using its error and warning types, or reduce the stream to a Single or Completable.
 * Booking responses also pass through a booking or trip-calculation transformer. Creating and
 * updating a booking share one request builder, composeCreateRequestData. Trip calculation builds
 * its query in createQuery, where the static FORM location and time override the order's own
 * values.
 */
package com.landavik.network;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Discount;
import com.landavik.api.entity.DiscountCode;
import com.landavik.api.entity.Feedback;
import com.landavik.api.entity.FleetResponse;
import com.landavik.api.entity.PaymentType;
import com.landavik.api.entity.UserResponseModel;
import com.landavik.application.TokenCredentials;
import com.landavik.application.UserCredentials;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.discount.InvalidCampaignCodeException;
import com.landavik.discount.NotEligibleForCampaignException;
import com.landavik.event.RxEvent;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.landavik.network.address.transformer.VehiclesCloseByTransformer;
import com.landavik.network.booking.model.BookingConfirmationQuery;
import com.landavik.network.booking.model.CreateBookingQuery;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.SearchPartialBookingRequestBody;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.network.booking.model.TripCalculationQuery;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.network.models.BecomeBusinessClientJsonModel;
import com.landavik.network.models.ClientConfigResponseModel;
import com.landavik.network.models.GetTermsAndConditionsResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.network.user.CreateUserRequestModel;
import com.landavik.network.user.UserVerificationModel;
import com.landavik.payment.AddPaymentRequestBody;
import com.landavik.payment.GetPaymentsResponse;
import com.landavik.payment.PaymentProviderSettings;
import com.landavik.payment.UpdatePaymentRequestBody;
import com.landavik.payment.exceptions.CardHasActiveOrdersException;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.pushnotifications.PushProvider;
import com.landavik.trips.PartialBookingsResult;
import com.landavik.user.RegisterDuplicateEmailException;
import com.landavik.user.UserEntity;
import com.landavik.user.UserVerification;
import com.landavik.user.login.InvalidCredentialsException;
import com.landavik.user.login.InvalidUsernameException;
import com.landavik.user.login.UserIDType;
import com.landavik.user.login.UserNotConnectedException;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.vouchers.VoucherCode;
import com.landavik.vouchers.model.VoucherModel;
import com.landavik.vouchers.model.VoucherResponseModel;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Every field is final and set only in the constructor. The only outside state read is the static
 * FORM location and time used by createQuery.
 */
@SuppressWarnings("ConstantConditions")
public class RestClient implements ClientApi {

    /**
     * The raw endpoint interface. Every public method starts with one of its calls.
     * getPaymentProviderSettings, addPayment and getDiscount hand its result back untouched.
     */
    @Nonnull
    private final ApiClientInterface apiClientInterface;
    /**
     * Wraps raw endpoint results into response objects exposing isSuccessful, getResult,
     * getErrorType, getWarningType, getErrorMessage and getErrorData, which the error mapping
     * below inspects. requestUserVerification also uses its fromJson to parse error payloads.
     */
    @Nonnull
    private final ApiTransformer apiTransformer;
    /**
     * Maps create, update, list, single-booking and partial-search responses into domain results.
     * cancelBooking uses the static BookingTransformer.fromCancelBookingResponse instead of this
     * instance.
     */
    @Nonnull
    private final BookingTransformer bookingTransformer;
    /**
     * Used in both directions: it converts order addresses into TripAddress for outgoing booking
     * and trip-calculation queries, and converts trip-calculation responses into
     * TripCalculationEvent.
     */
    @Nonnull
    private final TripCalculationTransformer tripCalculationTransformer;
    /**
     * Read only in composeCreateRequestData, to put the push token on create and update booking
     * requests.
     */
    @Nonnull
    private final PushProvider pushProvider;

    public RestClient(@Nonnull ApiClientInterface apiClientInterface,
                      @Nonnull ApiTransformer apiTransformer,
                      @Nonnull BookingTransformer bookingTransformer,
                      @Nonnull TripCalculationTransformer tripCalculationTransformer,
                      @Nonnull PushProvider pushProvider) {
        this.apiClientInterface = apiClientInterface;
        this.apiTransformer = apiTransformer;
        this.bookingTransformer = bookingTransformer;
        this.tripCalculationTransformer = tripCalculationTransformer;
        this.pushProvider = pushProvider;
    }

    /**
     * A failed response becomes a RuntimeException carrying the server's error message, and a
     * successful one yields its result. singleOrError then requires exactly one emission: an empty
     * stream fails with NoSuchElementException and a second item fails the Single.
     */
    @Nonnull
    @Override
    public Single<ClientConfigResponseModel> getClientConfig() {

        return apiClientInterface.getClientConfig()
            .compose(apiTransformer::<ClientConfigResponseModel>fromResponse)
            .map(r -> {
                if (! r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            })
            .singleOrError()
        ;
    }

    @Nonnull
    @Override
    public Single<GetTermsAndConditionsResponseModel> getTermsAndConditions(UserCredentials userCredentials) {

        return apiClientInterface
            .getTermsAndConditions(userCredentials.getUsername(), userCredentials.getPassword(), userCredentials.getLoginToken())
            .compose(apiTransformer::<GetTermsAndConditionsResponseModel>fromResponse)
            .map(r -> {
                if (! r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            })
            .singleOrError()
        ;
    }

    /**
     * Only completion or an error reaches the caller, because ignoreElements drops the response.
     * No isSuccessful check is made here, so whether a server-side failure surfaces as an error
     * depends on fromResponse alone.
     */
    @Nonnull
    @Override
    public Completable acceptTermsAndConditions(UserCredentials userCredentials) {

        return apiClientInterface
            .acceptTermsAndConditions(userCredentials.getUsername(), userCredentials.getPassword(), userCredentials.getLoginToken())
            .compose(apiTransformer::<Void>fromResponse)
            .ignoreElements()
        ;
    }

    /**
     * A failure with error type Conflict and warning DuplicateEmail becomes
     * RegisterDuplicateEmailException for the entity's email. Any other failure that has an error
     * type becomes a RuntimeException named after that type. A failure with no error type is
     * passed on unchanged, so the Completable still completes.
     */
    @Override
    public Completable updateUser(@Nonnull UserEntity userEntity) {
        return apiClientInterface.updateUser(userEntity.getId(), UserEntity.toUpdateUserRequestModel(userEntity))
            .compose(apiTransformer::<Void>fromResponse)
            .map(r -> {
                if (!r.isSuccessful() && r.getErrorType() != null) {
                    if (r.getErrorType() == ApiError.ErrorType.ErrorConflict && r.getWarningType() != null && r.getWarningType().equals(ApiError.WarningType.ErrorDuplicateEmail)) {
                        throw new RegisterDuplicateEmailException(userEntity.getEmailAddress());
                    } else {
                        throw new RuntimeException(r.getErrorType().name());
                    }
                } else {
                    return r;
                }
            })
            .ignoreElements();
    }

    /**
     * The coordinate is unpacked into two plain doubles for the endpoint. observeOn comes before
     * the transformer, so StreetLocationTransformer.fromCloseToResponse and the subscriber both
     * run on the Android main thread. singleOrError then demands exactly one StreetLocation.
     */
    @Nonnull
    @Override
    public Single<StreetLocation> getCloseToLocation(@Nonnull Coordinate coordinate) {

        double latitude = coordinate.latitude();
        double longitude = coordinate.longitude();

        return apiClientInterface.getCloseToLocation(latitude, longitude)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(StreetLocationTransformer::fromCloseToResponse)
            .singleOrError()
        ;
    }

    @Nonnull
    @Override
    public Flowable<VehiclesResponseModel> getVehiclesCloseBy(@Nonnull Coordinate coordinate, boolean activeVehiclesOnly) {

        // A new transformer is created on every call; none is kept between calls.
        VehiclesCloseByTransformer vehiclesCloseByTransformer = new VehiclesCloseByTransformer();

        // The result stays a Flowable, so each emission of the endpoint stream passes through both
        // transformers. activeVehiclesOnly is forwarded to the endpoint unchanged.
        return apiClientInterface.getVehiclesCloseBy(coordinate.latitude(), coordinate.longitude(), activeVehiclesOnly)
            .compose(this.apiTransformer::<VehiclesResponseModel>fromResponse)
            .compose(vehiclesCloseByTransformer::fromVehiclesCloseByResponse)
            ;
    }

    @Nonnull
    @Override
    public Single<TripCalculationEvent> getTripCalculation(final BookingOrder order) {
        // createQuery lets the FORM location and time override the order's stored values, so the
        // calculated trip reflects the current selection rather than only the order.
        TripCalculationQuery query = createQuery(order);
        return getTripCalculation(query);
    }

    @Nonnull
    @Override
    public Single<TripCalculationEvent> getTripCalculation(TripCalculationQuery query) {
        // Overload for callers that already hold a query. The response goes through the generic
        // wrapper, then through tripCalculationTransformer to produce the event.
        return apiClientInterface.getTripCalculation(query)
                .compose(this.apiTransformer::fromResponse)
                .compose(this.tripCalculationTransformer::fromTripResponse)
                ;
    }

    @Nonnull
    @Override
    public Single<TripIdModel> createBooking(@Nonnull BookingOrder order, String deviceData) {
        // The request is built by composeCreateRequestData, the same builder updateBooking uses,
        // so a field added there reaches both calls. deviceData is only attached when the selected
        // payment requires anti-fraud data.
        CreateBookingQuery query = this.composeCreateRequestData(order, deviceData);

        return apiClientInterface.createBooking(query)
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromCreateBookingResponse)
                ;
    }

    @Nonnull
    @Override
    public Completable updateBooking(@Nonnull TripId id, @Nonnull BookingOrder order, String deviceData) {
        // The body is the same query a new booking would send; the existing booking is addressed
        // only through id.getId(). ignoreElement keeps just the success or failure of
        // fromUpdateBookingResponse.
        CreateBookingQuery query = this.composeCreateRequestData(order, deviceData);

        return apiClientInterface.updateBooking(id.getId(), query)
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromUpdateBookingResponse)
                .ignoreElement()
                ;
    }

    @Nonnull
    @Override
    public Flowable<List<Booking>> getBookings(@Nonnull DateTime dateTime) {
        // A DateTime at epoch millisecond 0 acts as "no date": the parameter stays null and is
        // passed to getBookings as null. Any other instant goes through java.util.Date and is
        // formatted by DateUtil.getRFC822String.
        String dateTimeParam = null;
        if(dateTime.getMillis() != 0){
            Date date = new Date(dateTime.getMillis()); 
            dateTimeParam = DateUtil.getRFC822String(date);
        }
        return apiClientInterface.getBookings(dateTimeParam)
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromBookingListResponse)
                ;
    }

    @Nonnull
    @Override
    public Single<Booking> getBooking(@Nonnull TripId id) {
        return apiClientInterface.getBooking(id.getId())
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromBookingResponse)
                ;
    }

    @Nonnull
    @Override
    public Single<Boolean> cancelBooking(@Nonnull TripId id) {
        // The ten-second delay holds each successful emission before fromCancelBookingResponse
        // sees it. With this RxJava overload, errors are not delayed and pass through at once.
        return apiClientInterface.cancelBooking(id.getId())
                .compose(this.apiTransformer::fromResponse)
                .delay(10, TimeUnit.SECONDS)
                .compose(BookingTransformer::fromCancelBookingResponse)
                ;
    }

    @Nonnull
    @Override
    public Flowable<PartialBookingsResult> getAllBookings() {
        // The partial-search methods below share one pipeline and differ only in which
        // SearchPartialBookingRequestBody factory builds the request. A change to the transformer
        // steps has to be made in each of them.
        return apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getAllBookings())
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromSearchPartialBookingResponse)
                ;
    }

    @Override
    public Flowable<PartialBookingsResult> getHistoryBookings() {
        return apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getHistoryBookings())
            .compose(this.apiTransformer::fromResponse)
            .compose(this.bookingTransformer::fromSearchPartialBookingResponse)
            ;
    }

    @Nonnull
    @Override
    public Flowable<PartialBookingsResult> getActiveBookings() {
        return apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getActiveBookings())
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromSearchPartialBookingResponse)
                ;
    }

    @Override
    public Flowable<PartialBookingsResult> getHistoryBookingsFor(String fromCursor) {
        // fromCursor is handed to the request-body factory unchanged. The history search continues
        // from that cursor instead of from the start.
        return apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getHistoryBookingsFromCursor(fromCursor))
                .compose(this.apiTransformer::fromResponse)
                .compose(this.bookingTransformer::fromSearchPartialBookingResponse)
                ;
    }

    @Override
    public Flowable<PartialBookingsResult> getHistoryBookingsForGivenDates(DateTime startDate, DateTime endDate) {
        // Both bounds use the ISOStandardNoTimezone formatter, the same one
        // composeCreateRequestData and createQuery use for pickup and arrival times.
        JodaDateTimeFormatter formatPicker = new JodaDateTimeFormatter();
        String startDateString = formatPicker.formatDateTime(LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone, startDate);
        String endDateString = formatPicker.formatDateTime(LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone, endDate);

        return apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getBookingsForGivenDates(startDateString, endDateString))
            .compose(this.apiTransformer::fromResponse)
            .compose(this.bookingTransformer::fromSearchPartialBookingResponse)
            ;
    }

    @Nonnull
    @Override
    public Flowable<Boolean> sendBookingConfirmation(@Nonnull TripId tripId, @Nonnull String email) {

        // This method never signals an error to the subscriber. A response marked unsuccessful
        // maps to false, and any stream error is replaced by a single false, so true means only a
        // successful send.
        BookingConfirmationQuery query = new BookingConfirmationQuery(email, tripId);

        return apiClientInterface.sendBookingConfirmation(query)
                .compose(this.apiTransformer::fromResponse)
                .map(ApiResponse::isSuccessful)
                .onErrorResumeNext(Flowable.just(false))
                ;
    }

    @Nonnull
    @Override
    public Single<List<Address>> findAddress(@Nonnull String searchString) {

        // This overload builds the search request from the text alone. The overload below also
        // sends a coordinate. Both map the result with AddressTransformer.intoAddressList and
        // require exactly one emission.
        AddressSearchRequestBody requestBody = AddressSearchRequestBody.create(searchString);

        return apiClientInterface.findAddress(requestBody)
                .compose(this.apiTransformer::fromResponse)
                .map(AddressTransformer::intoAddressList)
                .singleOrError()
                ;
    }

    @Nonnull
    @Override
    public Single<List<Address>> findAddress(@Nonnull String searchString, @Nonnull Coordinate coordinate) {
        AddressSearchRequestBody requestBody = AddressSearchRequestBody.create(searchString, coordinate);

        return apiClientInterface.findAddress(requestBody)
                .compose(this.apiTransformer::fromResponse)
                .map(AddressTransformer::intoAddressList)
                .singleOrError()
                ;
    }

    @Nonnull
    @Override
    public Single<Address> getAddressDetails(@Nonnull Address address) {

        // The domain Address is converted into the same TripAddress model used in booking queries.
        // The detailed address comes back through AddressTransformer.intoAddress.
        TripAddress tripAddress = TripAddressConverter.from(address);

        return apiClientInterface.getAddressDetails(tripAddress)
                .compose(this.apiTransformer::fromResponse)
                .map(AddressTransformer::intoAddress)
                ;
    }

    @Nonnull
    @Override
    public Single<RxEvent<UserVerificationHandler>> requestUserVerification(@Nonnull Phonenumber.PhoneNumber phoneNumber) {
        // The number is sent in E.164 form, as in verifyPhoneNumber and the booking contact phone.
        // The method does not call a handler itself. It returns an RxEvent, a function the
        // subscriber later applies to its own UserVerificationHandler, so the outcome is chosen
        // here and dispatched there.
        String phoneNumberAsString = PhoneNumbersHelper.formatPhoneNumberAsE164(phoneNumber);
        return apiClientInterface.requestUserVerification(phoneNumberAsString)
                .compose(this.apiTransformer::fromResponse)
                .<RxEvent<UserVerificationHandler>>map(response -> {
                    // On success the result is cast to UserVerificationModel and reported as an
                    // SMS sent. Both quota warnings parse getErrorData as JSON into the same model
                    // and report a failed send with it. The SendVerificationFailure warning and
                    // every other case report an unknown error.
                    if (response.isSuccessful()) {
                        UserVerification userVerification = ((UserVerificationModel) response.getResult()).intoUserVerificationSmsVerificationSent();
                        return (UserVerificationHandler eventHandler) -> eventHandler.onResult(userVerification);
                    } else if ( response.getWarningType() == ApiError.WarningType.ErrorQuotaExceeded
                             || response.getWarningType() == ApiError.WarningType.ErrorQuotaAndMaxRetriesExceeded) {
                        // On the quota branch, the error data holds the verification model, not
                        // the result.
                        UserVerification userVerification = this.apiTransformer.fromJson(response.getErrorData(), UserVerificationModel.class)
                                .intoUserVerificationFailedToSendSmsVerification();
                        return (UserVerificationHandler eventHandler) -> eventHandler.onQuotaExceeded(userVerification);
                    } else if( response.getWarningType() == ApiError.WarningType.ErrorSendVerificationFailure) {
                        return (UserVerificationHandler eventHandler) -> eventHandler.onUnknownError();
                    } else {
                        return (UserVerificationHandler eventHandler) -> eventHandler.onUnknownError();
                    }
                })
                .onErrorResumeNext(Single.just((RxEvent<UserVerificationHandler>) UserVerificationHandler::onUnknownError));
    }

    @Nonnull
    @Override
    public Single<Boolean> verifyPhoneNumber(@Nonnull Phonenumber.PhoneNumber phoneNumber, @Nonnull String verificationToken) {
        String phoneNumberAsString = PhoneNumbersHelper.formatPhoneNumberAsE164(phoneNumber);
        // The result is isSuccessful, so a rejected token yields false rather than an error.
        // Errors raised by the stream itself still reach the subscriber.
        return apiClientInterface.verifyPhoneNumber(phoneNumberAsString, verificationToken)
                .compose(this.apiTransformer::fromResponse)
                .map(ApiResponse::isSuccessful);
    }

    @Override
    public Single<List<FavoriteAddress>> getFavorites() {
        // The list response is unpacked, flattened so each element is converted on its own by
        // FavoriteAddressJsonModel.convert, then collected back with toList. An empty list from
        // the server yields an empty list, not an error.
        return apiClientInterface
            .getFavorites()
            .compose(apiTransformer::<List<FavoriteAddressJsonModel>>fromResponse)
            .map(AddressTransformer::unpackListResponse)
            .flatMapIterable(l -> l)
            .map(FavoriteAddressJsonModel::convert)
            .toList();
    }

    @Override
    public Single<FavoriteAddress> addFavorite(@Nonnull Address address, FavoriteAddress.Scope scope) {
        // The request model gets the address, an empty string as its second argument and the
        // chosen scope. The model the server sends back is converted into the returned
        // FavoriteAddress.
        return apiClientInterface.addFavorite(new FavoriteAddressJsonModel(address, "", scope))
            .compose(apiTransformer::<FavoriteAddressJsonModel>fromResponse)
            .map(AddressTransformer::unpackResponse)
            .map(FavoriteAddressJsonModel::convert)
            .singleOrError();
    }

    @Override
    public Single<FavoriteAddress> updateFavorite(@Nonnull FavoriteAddress address, @Nonnull FavoriteAddress.Scope scope) {
        // The favorite is addressed by address.id() in the call. The body is rebuilt from
        // address.toAddress() plus the new scope, so only what toAddress carries is sent.
        return apiClientInterface.updateFavorite(address.id(), new FavoriteAddressJsonModel(address.toAddress(), "", scope))
            .compose(apiTransformer::<FavoriteAddressJsonModel>fromResponse)
            .map(AddressTransformer::unpackResponse)
            .map(FavoriteAddressJsonModel::convert)
            .singleOrError();
    }

    @Override
    public Completable removeFavorite(@Nonnull String id) {
        // Like becomeBusinessClient below, no isSuccessful check is made. The caller sees only
        // completion or an error from the stream.
        return apiClientInterface.removeFavorite(id)
            .compose(apiTransformer::<Void>fromResponse)
            .ignoreElements();
    }

    @Override
    public Completable becomeBusinessClient(@Nonnull String companyName, @Nonnull String contactName, @Nonnull String contactPhone) {
        return apiClientInterface.becomeBusinessClient(new BecomeBusinessClientJsonModel(companyName, contactName, contactPhone))
            .compose(apiTransformer::<Void>fromResponse)
            .ignoreElements();
    }

    @Override
    public Single<FleetResponse> getFleetAttributes(Coordinate coordinate) {
        // The call skips apiTransformer: the raw response body is returned with no success or
        // error check here.
        return apiClientInterface.getFleetAttributes(coordinate.latitude(), coordinate.longitude())
                .map(response -> response.body());
    }

    @Nonnull
    @Override
    public Single<PaymentProviderSettings> getPaymentProviderSettings(@Nonnull String providerName){
        // Passed straight through from the endpoint interface, with no response wrapping or error
        // mapping. addPayment and getDiscount follow the same pattern.
        return apiClientInterface.getPaymentProviderSettings(providerName);
    }

    @Nonnull
    @Override
    public Single<GetPaymentsResponse> getPayments() {
        return apiClientInterface.getPayments()
                .compose(apiTransformer::<GetPaymentsResponse>fromResponse)
                .map(response -> {
                    if (!response.isSuccessful()) {
                        String message = response.getWarningType() == null ?
                                response.getErrorType() == null ? null : response.getErrorType().name() : response.getWarningType().name();
                        throw new RuntimeException(message);
                    } else {
                        return response.getResult();
                    }
                });
    }

    @Nonnull
    @Override
    public Single<PaymentType> addPayment(@Nonnull String accountNumber,
                                          @Nonnull String creditCardNumber,
                                          @Nonnull String creditCardExpiry,
                                          boolean defaultPaymentMethod,
                                          @Nonnull String creditCardCVV,
                                          @Nullable String creditCardAlias) {

        // The request-body constructor takes its arguments in a different order from this method:
        // card number, account number, CVV, expiry, default flag, then alias. Keep that order when
        // changing either signature.
        return apiClientInterface.addPayment(new AddPaymentRequestBody(creditCardNumber, accountNumber, creditCardCVV, creditCardExpiry, defaultPaymentMethod, creditCardAlias));
    }

    @Nonnull
    @Override
    public Completable updatePayment(int id, @Nullable String creditCardAlias, boolean isDefault) {

        // The id, the default flag and the possibly null alias all travel in the request body, not
        // as separate call arguments.
        return apiClientInterface.updatePayment(new UpdatePaymentRequestBody(id, isDefault, creditCardAlias))
                .compose(this.apiTransformer::<Void>fromResponse)
                .ignoreElements();
    }

    @Nonnull
    @Override
    public Completable deletePayment(int id) {

        // A failure with warning HasActiveOrders becomes CardHasActiveOrdersException. A failure
        // with any other warning becomes a RuntimeException named after the warning. A failure
        // with no warning type is returned unchanged, so the Completable completes.
        return apiClientInterface.deletePayment(id)
                .compose(this.apiTransformer::<Void>fromResponse)
                .map(r -> {
                    if (!r.isSuccessful() && r.getWarningType() != null) {
                        if (r.getWarningType() == ApiError.WarningType.ErrorHasActiveOrders) {
                            throw new CardHasActiveOrdersException("Deleted payment has active orders");
                        } else {
                            throw new RuntimeException(r.getWarningType().name());
                        }
                    }
                    return r;
                })
                .ignoreElements();
    }

    @Nonnull
    @Override
    public Completable activateDiscount(@Nonnull String code) {
        // Error type NotAcceptable becomes InvalidCampaignCodeException. BadRequest with warning
        // NotEligibleForDiscount becomes NotEligibleForCampaignException, while BadRequest with
        // any other or no warning falls through and completes. Other error types become a
        // RuntimeException named after the type, and failures with no error type complete.
        return apiClientInterface.activateDiscount(new DiscountCode(code))
                .compose(apiTransformer::<Void>fromResponse)
                .map(r -> {
                    if (!r.isSuccessful() && r.getErrorType() != null) {
                        if (r.getErrorType() == ApiError.ErrorType.ErrorNotAcceptable) {
                            throw new InvalidCampaignCodeException(code);
                        }
                        else if (r.getErrorType() == ApiError.ErrorType.ErrorBadRequest){
                            if (r.getWarningType() != null && r.getWarningType().equals(ApiError.WarningType.ErrorNotEligibleForDiscount)) {
                                throw new NotEligibleForCampaignException(code);
                            }
                        }
                        else {
                            throw new RuntimeException(r.getErrorType().name());
                        }
                    }
                    return r;
                })
                .ignoreElements();
    }

    @Nonnull
    @Override
    public Single<Discount> getDiscount() {
        return apiClientInterface.getDiscount();
    }

    @Override
    public Single<UserResponseModel> getUser(@Nonnull String username, String password, String loginToken) {
        // Only an Unauthorized response with one of the two listed warnings becomes a typed
        // exception. Every other response, successful or not, yields its getResult() unchanged.
        return apiClientInterface.getUser(username, username, password, loginToken)
            .compose(apiTransformer::<UserResponseModel>fromResponse)
            .map( r -> {
                if (r.getErrorType() == ApiError.ErrorType.ErrorUnauthorized) {
                    if (r.getWarningType() == ApiError.WarningType.ErrorInvalidUsername) {
                        throw new InvalidUsernameException(username);
                    } else if (r.getWarningType() == ApiError.WarningType.ErrorInvalidCredentials) {
                        // The exception is built with the username value.
                        throw new InvalidCredentialsException(username);
                    }
                }

                return r.getResult();
            });
    }

    @Override
    public Single<UserCredentials> loginGoogle(String token) {
        // The Google token goes in the second slot of socialLogin with null in the first;
        // loginFacebook does the reverse. The not-connected check runs before the generic failure
        // check, since a failed not-connected response would otherwise become a plain
        // RuntimeException and the caller could not tell the cases apart.
        return apiClientInterface.socialLogin(null, token, UserIDType.GOOGLE.toString())
            .compose(apiTransformer::<TokenCredentials>fromResponse)
            .map( r -> {
                if (r.getErrorType() == ApiError.ErrorType.ErrorBadRequest) {
                    if (r.getWarningType() == ApiError.WarningType.ErrorUserNotConnected) {
                        throw new UserNotConnectedException(token);
                    }
                }
                if (!r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Single<UserCredentials> loginFacebook(String token) {
        // This mirrors loginGoogle with the token in the first slot. UserNotConnectedException is
        // thrown with the Facebook token for BadRequest plus the UserNotConnected warning.
        return apiClientInterface.socialLogin(token, null, UserIDType.FACEBOOK.toString())
            .compose(apiTransformer::<TokenCredentials>fromResponse)
            .map( r -> {
                if (r.getErrorType() == ApiError.ErrorType.ErrorBadRequest) {
                    if (r.getWarningType() == ApiError.WarningType.ErrorUserNotConnected) {
                        throw new UserNotConnectedException(token);
                    }
                }
                if (!r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Completable createUser(@Nonnull String emailAddress,
                                  @Nonnull String password,
                                  @Nonnull String firstName,
                                  @Nonnull String lastName,
                                  @Nullable String phoneNumber) {

        // phoneNumber may be null and is passed to CreateUserRequestModel.create as it is. Only
        // completion or an error is reported.
        CreateUserRequestModel requestModel =
                CreateUserRequestModel.create(emailAddress, password, firstName, lastName, phoneNumber);

        return apiClientInterface.createUser(requestModel)
                .compose(apiTransformer::<Void>fromResponse)
                .ignoreElements();
    }

    @Override
    public Single<UserCredentials> createUserGoogle(String token) {
        // The four social sign-up methods differ in two ways. The Facebook token goes in the first
        // slot and the Google token in the second. This method and createUserFacebook call
        // socialCreateNoAuth, while the FromAnonymousAccount variants call socialCreate. Every
        // failure becomes a RuntimeException with the server message.
        return apiClientInterface.socialCreateNoAuth(null, token, UserIDType.GOOGLE.toString())
            .compose(apiTransformer::<TokenCredentials>fromResponse)
            .map( r -> {
                if (!r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Single<UserCredentials> createUserGoogleFromAnonymousAccount(String token) {
        // Same Google token slot as createUserGoogle, but sent through socialCreate.
        return apiClientInterface.socialCreate(null, token, UserIDType.GOOGLE.toString())
            .compose(apiTransformer::<TokenCredentials>fromResponse)
            .map( r -> {
                if (!r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Single<UserCredentials> createUserFacebook(String token) {
        return apiClientInterface.socialCreateNoAuth(token, null, UserIDType.FACEBOOK.toString())
            .compose(apiTransformer::<TokenCredentials>fromResponse)
            .map( r -> {
                if (!r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Single<UserCredentials> createUserFacebookFromAnonymousAccount(String token) {
        // Facebook counterpart of createUserGoogleFromAnonymousAccount, with the token in the
        // first slot.
        return apiClientInterface.socialCreate(token, null, UserIDType.FACEBOOK.toString())
            .compose(apiTransformer::<TokenCredentials>fromResponse)
            .map( r -> {
                if (!r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Single<Boolean> userExists(@Nonnull String email, @Nonnull UserIDType userIdType){
        // Because && short-circuits, the body's "Exist" field is read only from a successful
        // response. An unsuccessful response yields false. singleOrError demands exactly one
        // response.
        return apiClientInterface.userExists(email, userIdType.toString())
            .map(r -> r.isSuccessful() && r.body().get("Exist").getAsBoolean())
            .singleOrError();
    }

    @Override
    public Completable resetPassword(@Nonnull String userName) {
        // Only a failure that carries an error type becomes a RuntimeException. A failure without
        // one is passed on, and the Completable completes.
        return apiClientInterface.resetPassword(userName)
                .compose(apiTransformer::<Void>fromResponse)
                .map( r -> {
                    if (!r.isSuccessful() && r.getErrorType() != null) {
                        throw new RuntimeException(r.getErrorType().name());
                    }
                    return r;
                })
                .ignoreElement();
    }

    @Override
    public Completable sendFeedback(@Nonnull Feedback feedback) {
        return apiClientInterface.sendFeedback(feedback)
            .compose(apiTransformer::<Void>fromResponse)
            .ignoreElements();
    }

    @Override
    public Single<GetTimeZoneResponseModel> getTimeZone(double latitude, double longitude) {
        // As in resetPassword, a failure with no error type is not thrown. Its getResult() is
        // returned instead.
        return apiClientInterface.getTimeZone(latitude, longitude)
            .compose(apiTransformer::<GetTimeZoneResponseModel>fromResponse)
            .map(r -> {
                if (!r.isSuccessful() && r.getErrorType() != null) {
                    throw new RuntimeException(r.getErrorType().name());
                }
            return r.getResult();
        });
    }

    @Override
    public Single<GetBookingDirectionsResponseModel> getBookingDirections(@Nonnull BookingDirectionsTravelMode travelMode, @Nullable Booking booking) {
        // Delegates with the booking's from, via and to addresses, so both overloads share one
        // request path.
        return getBookingDirections(travelMode, booking.fromAddress(), booking.viaAddress(), booking.toAddress());
    }

    @Override
    public Single<GetBookingDirectionsResponseModel> getBookingDirections(
        @Nonnull BookingDirectionsTravelMode travelMode,
        @Nullable StreetLocation fromLocation,
        @Nullable StreetLocation viaLocation,
        @Nullable StreetLocation toLocation
    ) {
        // Boxed Doubles let a missing point be sent as null rather than as coordinate 0.0.
        Double originLatitude = null;
        Double originLongitude = null;
        // Each location contributes a latitude/longitude pair only when it is non-null and not
        // StreetLocation.EMPTY. For example, with from set, via EMPTY and to set, the waypoint
        // pair stays null and only origin and destination are filled.
        if(fromLocation != null && !fromLocation.equals(StreetLocation.EMPTY)) {
            originLatitude = fromLocation.getCoordinate().latitude();
            originLongitude = fromLocation.getCoordinate().longitude();
        }

        Double waypointLatitude = null;
        Double waypointLongitude = null;
        if(viaLocation != null && !viaLocation.equals(StreetLocation.EMPTY)){
            waypointLatitude = viaLocation.getCoordinate().latitude();
            waypointLongitude = viaLocation.getCoordinate().longitude();
        }

        Double destinationLatitude = null;
        Double destinationLongitude = null;
        if(toLocation != null && !toLocation.equals(StreetLocation.EMPTY)){
            destinationLatitude = toLocation.getCoordinate().latitude();
            destinationLongitude = toLocation.getCoordinate().longitude();
        }

        // The travel mode is sent as the enum constant's name, so renaming a constant changes the
        // value the server receives.
        return apiClientInterface.getBookingDirections(travelMode.name(), originLatitude, originLongitude, waypointLatitude, waypointLongitude, destinationLatitude, destinationLongitude)
                .compose(apiTransformer::<GetBookingDirectionsResponseModel>fromResponse)
                .map( r -> {
                    if (!r.isSuccessful() && r.getErrorType() != null) {
                        throw new RuntimeException(r.getErrorType().name());
                    }
                    return r.getResult();
                });
    }

    @Override
    public Single<GetRegionDataResponseModel> getRegionData(Coordinate coordinate) {
        // Same failure rule as getClientConfig: a failed response throws a RuntimeException with
        // the server message.
        return apiClientInterface.getRegionData(coordinate.latitude(), coordinate.longitude())
            .compose(apiTransformer::<GetRegionDataResponseModel>fromResponse)
            .map( r -> {
                if (! r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Nonnull
    @Override
    public Single<VoucherResponseModel> getVouchers() {
        // Vouchers and voucher codes below use the same rule: a failed response throws a
        // RuntimeException with the server message, and a successful one yields its result.
        return apiClientInterface.getVouchers()
            .compose(apiTransformer::<VoucherResponseModel>fromResponse)
            .map(r -> {
                if (! r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Nonnull
    @Override
    public Single<VoucherModel> addVoucherCode(@Nonnull String voucherCode) {
        // The plain code string is wrapped in a VoucherCode body, and the server's VoucherModel
        // for it is returned.
        return apiClientInterface.addVoucher(new VoucherCode(voucherCode))
            .compose(apiTransformer::<VoucherModel>fromResponse)
            .map(r -> {
                if (! r.isSuccessful()) {
                    throw new RuntimeException(r.getErrorMessage());
                } else {
                    return r.getResult();
                }
            });
    }

    @Override
    public Completable resendEmailRequest() {
        // Completion only, with no isSuccessful check here.
        return apiClientInterface.requestResendEmail()
            .compose(apiTransformer::<Void>fromResponse)
            .ignoreElement();
    }
    
    /**
     * Shared by createBooking and updateBooking. It fills a new CreateBookingQuery field by field
     * from the order and returns it; nothing is sent from here.
     */
    @Nonnull
    private CreateBookingQuery composeCreateRequestData(BookingOrder order, String deviceData) {
        // A null order is rejected before any field is read.
        if(order == null) {
            throw new IllegalStateException("BookingOrder can't be null here!");
        }
        CreateBookingQuery query = new CreateBookingQuery();

        // Flight data is attached only to the pickup address, and only when the order requires it.
        // The to and via addresses never carry it.
        query.from = this.tripCalculationTransformer.intoTripAddress(order.getFromAddress(), (order.requireFlightData()) ? order.getFlightData() : null);
        query.to = this.tripCalculationTransformer.intoTripAddress(order.getToAddress());
        query.via = this.tripCalculationTransformer.intoTripAddress(order.getViaAddress());

        BookingTime bookingTime = order.getBookingTime();
        DateTime dateTime = bookingTime.getTime();

        JodaDateTimeFormatter formatPicker = new JodaDateTimeFormatter();

        // Now leaves both time fields null, Pickup fills only pickupTime, and Arrival fills only
        // destinationTime, so at most one is sent. A BookingTime type not listed here throws.
        // createQuery has the same switch, and the two must stay in step.
        switch (bookingTime.getType()) {
            case Now:
                // pickup and destination times stay unset
                break;

            case Pickup:
                String pickupTimeString = formatPicker.formatDateTime(LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone, dateTime);
                query.pickupTime = pickupTimeString;
                break;

            case Arrival:
                String destinationTimeString = formatPicker.formatDateTime(LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone, dateTime);
                query.destinationTime = destinationTimeString;
                break;

            default:
                throw new IllegalStateException("There is no implementation for this BookingTimeType");
        }

        query.comment = order.getMessageToDriver();
        query.firstName = order.getContactInfo().getFirstName();
        query.lastName = order.getContactInfo().getLastName();
        query.mobilePhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(order.getContactInfo().getPhoneNumber());
        // A missing push token does not stop the booking. An empty string is sent instead.
        try {
            query.pushToken = pushProvider.getPushToken();
        } catch (PushProvider.MissingTokenException e) {
            query.pushToken = "";
        }
        query.passengersOption = order.getPassengerOption();
        query.orderAttributes = order.getSelectedOrderAttributes();

        // The V2 attribute is sent as a one-element list holding its id. Without one,
        // orderAttributesV2 is left at its default.
        if(order.getSelectedOrderAttributeV2() != null){
            List<String> tags = new ArrayList<>();
            tags.add(order.getSelectedOrderAttributeV2().getId());
            query.orderAttributesV2 = tags;
        }

        // A fixed-price order sends "fixed" with the expected total and currency from its booking
        // price. Any other order sends "metered" and leaves the expected price unset.
        if (order.isFixedPrice()) {
            query.priceType = "fixed";
            query.expectedPrice = order.getBookingPrice().getTotalAmount();
            query.expectedCurrency = order.getBookingPrice().getCurrency();
        } else {
            query.priceType = "metered";
        }
        query.collisionToken = order.calculateCollisionToken();
        // fieldList is never null: it is an empty HashMap when the order needs no payment info.
        query.fieldList = order.requiresPaymentInfo() ? order.getRequiredPaymentInfo() : new HashMap<>();

        // add payment id and device data only if a payment method is set
        if(order.hasPaymentMethod()) {
            // paymentId and device data are read only when a payment method is set, so an order
            // without one sends neither.
            query.paymentId = order.getPaymentMethodId();

            // add device fraud data only if specified payment requires it
            PaymentDisplayModel paymentDisplayModel = new PaymentDisplayModel(order.getSelectedPayment());
            // deviceData is copied only when the selected payment's display model asks for
            // anti-fraud data. Otherwise it is dropped even if the caller supplied it.
            if(paymentDisplayModel.requiresAntiFraudData()) {
                query.paymentDeviceData = deviceData;
            }
        }

        // The verification nonce is copied whether or not a payment method is set.
        query.paymentVerificationNonce = order.getPaymentVerificationNonce();

        // getSelectedVoucher is read only when a voucher is active, so an inactive order never
        // touches it.
        if(order.isVoucherActive()) {
            query.voucherId = order.getSelectedVoucher().getId();
        }

        return query;
    }

    /**
     * Builds the trip-calculation query from the order, letting FORM.currentBookingLocation and
     * FORM.currentBookingTime take precedence over the order's own values.
     */
    @Nonnull
    private TripCalculationQuery createQuery(@Nonnull BookingOrder order) {
        TripCalculationQuery query = new TripCalculationQuery();

        query.passengersOption = order.getPassengerOption();

        // Collecting the addresses by type lets the FORM override below replace exactly one slot.
        // Addresses that are null in the order are simply absent, so they read back as null.
        Map<BookingLocation.Type, TripAddress> addressMap = new HashMap<BookingLocation.Type, TripAddress>();

        if (order.getFromAddress() != null) {
            addressMap.put(BookingLocation.Type.FROM, tripCalculationTransformer.intoTripAddress(order.getFromAddress()));
        }
        if (order.getToAddress() != null) {
            addressMap.put(BookingLocation.Type.TO, tripCalculationTransformer.intoTripAddress(order.getToAddress()));
        }
        if (order.getViaAddress() != null) {
            addressMap.put(BookingLocation.Type.VIA, tripCalculationTransformer.intoTripAddress(order.getViaAddress()));
        }

        // The current FORM location replaces whichever slot matches its type. For example, if the
        // order has FROM A and TO B and the current location is a TO of C, the query is sent with
        // from A and to C.
        if (FORM.currentBookingLocation != null) {
            addressMap.remove(FORM.currentBookingLocation.getType());
            addressMap.put(FORM.currentBookingLocation.getType(), tripCalculationTransformer.intoTripAddress(FORM.currentBookingLocation));
        }

        query.from = addressMap.get(BookingLocation.Type.FROM);
        query.to = addressMap.get(BookingLocation.Type.TO);
        query.via = addressMap.get(BookingLocation.Type.VIA);

        // Unlike composeCreateRequestData, which builds a list, this query carries the single V2
        // attribute id in a one-element array.
        if(order.getSelectedOrderAttributeV2() != null){
            query.orderAttributesV2 = new String[]{order.getSelectedOrderAttributeV2().getId()};
        }

        JodaDateTimeFormatter dateTimeFormatter = new JodaDateTimeFormatter();

        BookingTime bookingTime;
        // A current FORM booking time, when set, is used instead of the order's own booking time.
        // The switch below then maps it exactly as composeCreateRequestData does.
        if (FORM.currentBookingTime != null) {
            bookingTime = FORM.currentBookingTime;
        } else {
            bookingTime = order.getBookingTime();
        }

        switch (bookingTime.getType()) {
            case Now:
                // pickup and destination times stay unset
                break;

            case Pickup:
                String pickupTimeString = dateTimeFormatter.formatDateTime(LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone, bookingTime.getTime());
                query.pickupTime = pickupTimeString;
                break;

            case Arrival:
                String destinationTimeString = dateTimeFormatter.formatDateTime(LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone, bookingTime.getTime());
                query.destinationTime = destinationTimeString;
                break;

            default:
                throw new IllegalStateException("There is no implementation for this BookingTimeType");
        }

        return query;
    }
}
