/*
 * Retrofit service declaring the client API endpoints. Each method maps an HTTP verb and relative
 * path to a typed call, filling the body, query parameters, path segments and headers from its
 * arguments. Most methods return a Response wrapper inside an RxJava Flowable or Single, so
 * callers see both status and body. getDiscount, getPaymentProviderSettings and addPayment return
 * the body type directly, so Retrofit signals a non-2xx status as an error instead. Paths resolve
 * against the Retrofit base URL, and ApiClientInterceptor then adds the API key, format, device
 * OS, headers and credentials.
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
import com.landavik.booking.models.TripIdModel;
import com.landavik.network.address.model.CloseToModel;
import com.landavik.network.booking.model.BookingConfirmationQuery;
import com.landavik.network.booking.model.BookingModel;
import com.landavik.network.booking.model.CreateBookingQuery;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.SearchPartialBookingRequestBody;
import com.landavik.network.booking.model.SearchPartialBookings;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.network.booking.model.TripCalculationQuery;
import com.landavik.network.booking.model.TripModel;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.models.BecomeBusinessClientJsonModel;
import com.landavik.network.models.ClientConfigResponseModel;
import com.landavik.network.models.GetTermsAndConditionsResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.network.user.CreateUserRequestModel;
import com.landavik.network.user.UpdateUserRequestModel;
import com.landavik.network.user.UserVerificationModel;
import com.landavik.payment.AddPaymentRequestBody;
import com.landavik.payment.GetPaymentsResponse;
import com.landavik.payment.PaymentProviderSettings;
import com.landavik.payment.UpdatePaymentRequestBody;
import com.landavik.vouchers.VoucherCode;
import com.landavik.vouchers.model.VoucherModel;
import com.landavik.vouchers.model.VoucherResponseModel;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiClientInterface {

    /**
     * Shares the addresses path with getAddressDetails. This call posts a search body and expects
     * a list of matches, while getAddressDetails posts a TripAddress and expects a single Address.
     */
    @POST("addresses")
    Flowable<Response<List<Address>>> findAddress(@Nonnull @Body AddressSearchRequestBody addressSearchRequest);

    /**
     * Primitive doubles, so Lat and Lon are always present in the query string.
     */
    @GET("closeto")
    Flowable<Response<CloseToModel>> getCloseToLocation(@Query("Lat") double latitude, @Query("Lon") double longitude);

    @POST("addresses")
    Single<Response<Address>> getAddressDetails(@Nonnull @Body TripAddress addressSearchRequest);

    /**
     * Boxed Doubles, and Retrofit skips a query parameter whose value is null, so a null
     * coordinate drops that parameter from the URL.
     */
    @GET("regiondata")
    Single<Response<GetRegionDataResponseModel>> getRegionData(@Query("Lat") Double latitude, @Query("Lon") Double longitude);

    /**
     * Via coordinates are Double, so a route with no via point can pass null and leave ViaLat and
     * ViaLon off the URL.
     */
    @GET("directions")
    Single<Response<GetBookingDirectionsResponseModel>> getBookingDirections(@Query("TravelMode") String travelMode, @Query("FromLat") Double fromLat, @Query("FromLon") Double fromLon, @Query("ToLat") Double toLat, @Query("ToLon") Double toLon, @Query("ViaLat") Double viaLat, @Query("ViaLon") Double viaLon);

    @POST("tripcalculation")
    Single<Response<TripModel>> getTripCalculation(@Body TripCalculationQuery tripCalculationQuery);


    @GET("clientconfig")
    Flowable<Response<ClientConfigResponseModel>> getClientConfig();

    /**
     * Social sign-up credentials travel in headers. Retrofit omits a header whose value is null,
     * so either token may be absent, while ConnectionType is marked non-null.
     */
    @POST("socialcreate")
    Single<Response<TokenCredentials>> socialCreate(@Header("AccessToken") String accessToken, @Header("AuthorizationCode") String authorizationCode, @Nonnull @Header("ConnectionType") String connectionType);

    @POST("sociallogin")
    Single<Response<TokenCredentials>> socialLogin(@Header("AccessToken") String accessToken, @Header("AuthorizationCode") String authorizationCode, @Nonnull @Header("ConnectionType") String connectionType);

    /**
     * This is the one path on the interceptor's public-route list, so no u, pw or lt parameters
     * are appended to it.
     */
    @POST("socialcreatenoauth")
    Single<Response<TokenCredentials>> socialCreateNoAuth(@Header("AccessToken") String accessToken, @Header("AuthorizationCode") String authorizationCode, @Nonnull @Header("ConnectionType") String connectionType);

    @POST("booking")
    Single<Response<TripIdModel>> createBooking(@Body CreateBookingQuery createBookingQuery);

    /**
     * The order id fills the {bookingOrderId} segment; Retrofit URL-encodes it.
     */
    @GET("booking/{bookingOrderId}")
    Single<Response<BookingModel>> getBooking(@Path("bookingOrderId") String bookingOrderId);

    @PUT("booking/{bookingOrderId}")
    Single<Response<Void>> updateBooking(@Path("bookingOrderId") String bookingOrderId, @Body CreateBookingQuery createBookingQuery);

    /**
     * The If-Modified-Since value is passed through as given; a null value leaves the header off.
     */
    @GET("booking")
    Flowable<Response<List<BookingModel>>> getBookings(@Header("If-Modified-Since") String ifModifiedSince);

    @DELETE("booking/{bookingOrderId}")
    Single<Response<Void>> cancelBooking(@Path("bookingOrderId") String bookingOrderId);

    @POST("feedback")
    Flowable<Response<Void>> sendFeedback(@Nonnull @Body Feedback feedback);

    /**
     * The email goes as a query parameter on a POST that has no body.
     */
    @POST("ForgotPassword")
    Single<Response<Void>> resetPassword(@Nonnull @Query("Email") String email);

    /**
     * Sends u, pw and lt itself. Because u is present, the interceptor adds no stored credentials,
     * so this call authenticates with whatever the caller passes. The email argument fills the
     * {USER_ID} path segment.
     */
    @GET("user/{USER_ID}")
    Single<Response<UserResponseModel>> getUser(@Path("USER_ID") String email, @Nonnull @Query("u") String usernameOrToken, @Query("pw") String password, @Query("lt") String loginToken);

    /**
     * IncludeEta is a primitive boolean, so it is always sent as true or false.
     */
    @GET("vehicles")
    Flowable<Response<VehiclesResponseModel>> getVehiclesCloseBy(@Query("Latitude") double latitude, @Query("Longitude") double longitude, @Query("IncludeEta") boolean includeETA);


    @GET("vouchers")
    Single<Response<VoucherResponseModel>> getVouchers();

    @POST("vouchers")
    Single<Response<VoucherModel>> addVoucher(@Nonnull @Body VoucherCode voucherCode);

    /**
     * The phone number is a query parameter, not a body.
     */
    @POST("userverification")
    Single<Response<UserVerificationModel>> requestUserVerification(@Query("phonenumber") String phoneNumber);

    /**
     * Both the phone number and the code are query parameters on a POST with no body.
     */
    @POST("smsverification/verifyphonenumber")
    Single<Response<Void>> verifyPhoneNumber(@Query("phonenumber") String phoneNumber, @Query("code") String code);

    @POST("recruitmentTip")
    Flowable<Response<Void>> becomeBusinessClient(@Nonnull @Body BecomeBusinessClientJsonModel becomeBusinessJson);

    @GET("attributes")
    Single<Response<FleetResponse>> getFleetAttributes(@Query("Lat") double latitude, @Query("Lon") double longitude);

    @POST("bookingconfirmation")
    Flowable<Response<Void>> sendBookingConfirmation(@Body BookingConfirmationQuery bookingConfirmationQuery);

    @GET("discount")
    Single<Discount> getDiscount();

    @GET("favorite")
    Flowable<Response<List<FavoriteAddressJsonModel>>> getFavorites();

    @POST("favorite")
    Flowable<Response<FavoriteAddressJsonModel>> addFavorite(@Nonnull @Body FavoriteAddressJsonModel favoriteJsonModel);

    /**
     * Uses POST with the id in the path. The String argument fills {favoriteId}, and the body
     * carries the new favorite data.
     */
    @POST("favorite/{favoriteId}")
    Flowable<Response<FavoriteAddressJsonModel>> updateFavorite(@Path("favoriteId") String favoriteJsonModel, @Nonnull @Body FavoriteAddressJsonModel favoriteAddressJsonModel);

    /**
     * Posts the same body type to the same path as searchPartialBookingForDates; the two methods
     * differ only in name.
     */
    @POST("searchpartialbookings")
    Flowable<Response<SearchPartialBookings>> searchPartialBooking(@Nonnull @Body SearchPartialBookingRequestBody requestBody);

    @POST("searchpartialbookings")
    Flowable<Response<SearchPartialBookings>> searchPartialBookingForDates(@Nonnull @Body SearchPartialBookingRequestBody requestBody);

    @GET("timezone")
    Single<Response<GetTimeZoneResponseModel>> getTimeZone(@Query("Lat") double latitude, @Query("Lon") double longitude);

    @DELETE("favorite/{favoriteId}")
    Flowable<Response<Void>> removeFavorite(@Path("favoriteId") String favoriteId);

    /**
     * PUT with a DiscountCode body; the wrapped response has no content.
     */
    @PUT("discount")
    Flowable<Response<Void>> activateDiscount(@Nonnull @Body DiscountCode discountCode);

    @GET("paymentmethod")
    Single<Response<GetPaymentsResponse>> getPayments();

    @GET("paymentclienttoken")
    Single<PaymentProviderSettings> getPaymentProviderSettings(@Query("ExternalProvider") String externalPaymentProvider);

    @POST("paymentmethod")
    Single<PaymentType> addPayment(@Nonnull @Body AddPaymentRequestBody addPaymentRequest);

    @PUT("paymentmethod")
    Flowable<Response<Void>> updatePayment(@Nonnull @Body UpdatePaymentRequestBody updatePaymentRequest);

    /**
     * The payment id is an int, written into the path as decimal text.
     */
    @DELETE("paymentmethod/{PAYMENT_ID}")
    Flowable<Response<Void>> deletePayment(@Path("PAYMENT_ID") int paymentId);

    @POST("user")
    Flowable<Response<Void>> createUser(@Nonnull @Body CreateUserRequestModel createUserRequest);

    /**
     * The user id is an int path segment, and the update data goes in the body.
     */
    @PUT("user/{userId}")
    Flowable<Response<Void>> updateUser(@Path("userId") int userId, @Nonnull @Body UpdateUserRequestModel createUserRequest);

    /**
     * Returns a raw JsonObject rather than a model, leaving the caller to read its fields.
     */
    @GET("exist/user")
    Flowable<Response<JsonObject>> userExists(@Nonnull @Query("UserId") String userId, @Nonnull @Query("UserIdType") String userIdType);

    /**
     * Like getUser, this passes u itself so the interceptor adds nothing. A null pw or lt is
     * simply omitted from the URL.
     */
    @GET("terms")
    Flowable<Response<GetTermsAndConditionsResponseModel>> getTermsAndConditions(@Nonnull @Query("u") String username, @Query("pw") String password, @Query("lt") String loginToken);

    /**
     * Same credential handling as getTermsAndConditions, sent as a POST with no body.
     */
    @POST("terms/accept")
    Flowable<Response<Void>> acceptTermsAndConditions(@Nonnull @Query("u") String username, @Query("pw") String password, @Query("lt") String loginToken);

    /**
     * GET with no parameters of its own; only the interceptor's query parameters and headers go
     * with it.
     */
    @GET("verifydevice")
    Single<Response<Void>> requestResendEmail();
}
