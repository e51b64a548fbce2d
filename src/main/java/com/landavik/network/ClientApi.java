/*
 * Declares the app's remote operations as RxJava types. Flowable marks calls that may emit more
 * than one value, Single marks calls that yield one value, and Completable marks calls where only
 * success or failure is reported. By their parameter and result types, the operations cover
 * bookings and trip pricing, users and sign-in, address lookup and favorites, payments, vouchers,
 * discounts and phone verification.
 */
package com.landavik.network;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Discount;
import com.landavik.api.entity.Feedback;
import com.landavik.api.entity.FleetResponse;
import com.landavik.api.entity.PaymentType;
import com.landavik.api.entity.UserResponseModel;
import com.landavik.application.UserCredentials;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.event.RxEvent;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.TripCalculationQuery;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.models.ClientConfigResponseModel;
import com.landavik.network.models.GetTermsAndConditionsResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.GetPaymentsResponse;
import com.landavik.payment.PaymentProviderSettings;
import com.landavik.trips.PartialBookingsResult;
import com.landavik.user.UserEntity;
import com.landavik.user.login.UserIDType;
import com.landavik.vouchers.model.VoucherModel;
import com.landavik.vouchers.model.VoucherResponseModel;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface ClientApi {
    /**
     * The all, active and history variants share the PartialBookingsResult type, so callers can
     * handle them alike.
     */
    @Nonnull
    Flowable<PartialBookingsResult> getAllBookings();

    Flowable<PartialBookingsResult> getActiveBookings();

    Flowable<PartialBookingsResult> getHistoryBookings();

    /**
     * Takes a client id string and otherwise returns the same type as getHistoryBookings.
     */
    Flowable<PartialBookingsResult> getHistoryBookingsFor(String clientId);

    /**
     * Takes two Joda-Time DateTime bounds; whether either bound is inclusive is left to the
     * implementation.
     */
    Flowable<PartialBookingsResult> getHistoryBookingsForGivenDates(DateTime startDate, DateTime endDate);

    /**
     * Returns plain Booking lists rather than PartialBookingsResult, with one DateTime as its only
     * parameter.
     */
    @Nonnull
    Flowable<List<Booking>> getBookings(DateTime dateOfBookingsFromPast);

    Single<FleetResponse> getFleetAttributes(Coordinate coordinate);

    @Nonnull
    Completable updateUser(@Nonnull UserEntity user);

    /**
     * Only email is marked non-null; idToken and anonymousId carry no annotation.
     */
    Single<UserResponseModel> getUser(@Nonnull String email, String idToken, String anonymousId);

    /**
     * The Facebook calls take an access token and the Google calls take an ID token; each login
     * and create call yields UserCredentials.
     */
    Single<UserCredentials> loginFacebook(String accessToken);

    Single<UserCredentials> loginGoogle(String idToken);

    Single<UserCredentials> createUserGoogle(String idToken);

    /**
     * The FromAnonymousAccount variants take the same token as their plain counterparts and return
     * the same type.
     */
    Single<UserCredentials> createUserGoogleFromAnonymousAccount(String idToken);

    Single<UserCredentials> createUserFacebook(String accessToken);

    Single<UserCredentials> createUserFacebookFromAnonymousAccount(String accessToken);

    Completable resetPassword(@Nonnull String emailaddress);

    @Nonnull
    Single<ClientConfigResponseModel> getClientConfig();

    Single<GetTimeZoneResponseModel> getTimeZone(double latitude, double longitude);

    @Nonnull
    Single<Address> getAddressDetails(@Nonnull Address address);

    /**
     * Two findAddress overloads exist: one takes only a query string, and one also takes a
     * Coordinate.
     */
    @Nonnull
    Single<List<Address>> findAddress(@Nonnull String query);

    @Nonnull
    Single<List<Address>> findAddress(@Nonnull String query, @Nonnull Coordinate coordinate);

    /**
     * Declared as a Flowable rather than a Single, so callers should be ready for more than one
     * emission.
     */
    @Nonnull
    Flowable<VehiclesResponseModel> getVehiclesCloseBy(@Nonnull Coordinate coordinate, @Nonnull boolean extendedRadius);

    Single<GetRegionDataResponseModel> getRegionData(@Nonnull Coordinate coordinate);

    @Nonnull
    Single<GetTermsAndConditionsResponseModel> getTermsAndConditions(UserCredentials credentials);

    @Nonnull
    Single<Booking> getBooking(@Nonnull TripId tripId);

    /**
     * vehicleColorBooking has no nullability annotation, unlike bookingOrder.
     */
    @Nonnull
    Single<TripIdModel> createBooking(@Nonnull BookingOrder bookingOrder, String vehicleColorBooking);

    @Nonnull
    Completable updateBooking(@Nonnull TripId tripId, @Nonnull BookingOrder bookingOrder, String newNote);

    /**
     * Reports its outcome as a Boolean value rather than as a Completable.
     */
    @Nonnull
    Single<Boolean> cancelBooking(@Nonnull TripId id);

    /**
     * Two overloads exist, one taking a BookingOrder and one taking a TripCalculationQuery, and
     * both yield a TripCalculationEvent.
     */
    @Nonnull
    Single<TripCalculationEvent> getTripCalculation(BookingOrder bookingOrder);

    @Nonnull
    Single<TripCalculationEvent> getTripCalculation(TripCalculationQuery tripCalculationQuery);

    Single<GetBookingDirectionsResponseModel> getBookingDirections(
            @Nonnull BookingDirectionsTravelMode travelMode,
            @Nonnull Booking booking);

    /**
     * All three locations may be null here, while the overload above takes a whole Booking.
     */
    Single<GetBookingDirectionsResponseModel> getBookingDirections(
            @Nonnull BookingDirectionsTravelMode travelMode,
            @Nullable StreetLocation fromLocation,
            @Nullable StreetLocation viaLocation,
            @Nullable StreetLocation toLocation);

    Single<PaymentProviderSettings> getPaymentProviderSettings(
            @Nonnull String guid
    );

    Single<GetPaymentsResponse> getPayments(
    );

    /**
     * amount is passed as a String rather than a number, and localAlias is the only nullable
     * argument.
     */
    Single<PaymentType> addPayment(
            @Nonnull String paymentMethodGuid,
            @Nonnull String data,
            @Nonnull String currencyCode,
            boolean isDefault,
            @Nonnull String amount,
            @Nullable String localAlias
    );

    /**
     * Payments are addressed by an int id, while favorites below are removed by a String id.
     */
    Completable deletePayment(
            int paymentId
    );

    Single<VoucherResponseModel> getVouchers();

    Completable updatePayment(
            int paymentId,
            @Nullable String alias,
            boolean external);

    Completable resendEmailRequest();

    @Nonnull
    Completable acceptTermsAndConditions(UserCredentials credentials);

    Single<Boolean> userExists(@Nonnull String userEmail, @Nonnull UserIDType idType);

    @Nonnull
    Single<StreetLocation> getCloseToLocation(@Nonnull Coordinate coordinate);

    /**
     * verifyPhoneNumber below takes the same PhoneNumber type plus a String code.
     */
    @Nonnull
    Single<RxEvent<UserVerificationHandler>> requestUserVerification(
            @Nonnull Phonenumber.PhoneNumber phoneNumber);

    @Nonnull
    Single<Boolean> verifyPhoneNumber(
            @Nonnull Phonenumber.PhoneNumber phoneNumber,
            @Nonnull String verificationCode);

    @Nonnull
    Flowable<Boolean> sendBookingConfirmation(@Nonnull TripId tripId, @Nonnull String email);

    Completable sendFeedback(@Nonnull Feedback feedback);

    Single<List<FavoriteAddress>> getFavorites();

    /**
     * scope carries no annotation here, while updateFavorite marks its scope non-null.
     */
    Single<FavoriteAddress> addFavorite(@Nonnull Address address, FavoriteAddress.Scope scope);

    Single<FavoriteAddress> updateFavorite(@Nonnull FavoriteAddress favorite, @Nonnull FavoriteAddress.Scope scope);

    Completable removeFavorite(@Nonnull String favoriteId);

    /**
     * referralCodes is the only unannotated argument; the other four are marked non-null.
     */
    Completable createUser(@Nonnull String email, @Nonnull String password, @Nonnull String firstName, @Nonnull String lastName, String referralCodes);

    Completable activateDiscount(@Nonnull String discountCode);

    Single<Discount> getDiscount();

    Single<VoucherModel> addVoucherCode(@Nonnull String voucherCode);

    Completable becomeBusinessClient(@Nonnull String companyName, @Nonnull String companyNumber, @Nonnull String invoiceEmail);
}
