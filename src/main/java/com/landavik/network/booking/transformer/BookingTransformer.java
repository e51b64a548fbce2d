/*
 * Converts booking API models into domain trip objects, and turns RxJava streams of ApiResponse
 * wrappers into streams of domain values or typed BookingError failures. Static helpers map single
 * parts of a booking (options, route, vehicle status, price, voucher, custom fields), and the two
 * intoBookingTrip overloads assemble those parts through builders. Each response method first
 * checks isSuccessful, then either converts the result or translates the API's error or warning
 * type into a BookingError or PaymentBookingError. Where a failure carries details, the raw
 * errorData string is parsed with the injected Gson. The injected CustomFieldsUseCase is used only
 * when building full bookings.
 */
package com.landavik.network.booking.transformer;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.api.entity.DeliveryCompanyInformation;
import com.landavik.api.entity.Missing3dAuthentication;
import com.landavik.api.entity.PaymentType;
import com.landavik.booking.BookingError;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.CustomField;
import com.landavik.booking.ImmutableDeliveryCompany;
import com.landavik.booking.ImmutableTripOptions;
import com.landavik.booking.ImmutableTripPrice;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.ImmutableTripVehicleStatus;
import com.landavik.booking.MutableBookingPrice;
import com.landavik.booking.PartialBookingTrip;
import com.landavik.booking.PaymentBookingError;
import com.landavik.booking.TripContactInfo;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.repository.ErrorNextTime;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.ApiError;
import com.landavik.network.ApiResponse;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.landavik.network.booking.model.BookingModel;
import com.landavik.network.booking.model.ErrorNewPriceModel;
import com.landavik.network.booking.model.ErrorNextTimeModel;
import com.landavik.network.booking.model.PartialBookingModel;
import com.landavik.network.booking.model.SearchPartialBookings;
import com.landavik.nullability.Nullability;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.trips.PartialBookingsResult;
import com.landavik.util.DateUtil;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.model.VoucherModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

/**
 * Holds no state beyond the two injected collaborators, so one instance can serve any number of
 * responses and streams.
 */
public class BookingTransformer {

    /**
     * Parses the raw errorData JSON strings of failed create and update responses into price,
     * next-time, message, blocked-word and 3-D authentication details.
     */
    private final Gson gson;
    /**
     * Passed to intoCustomFields when a full BookingTrip is assembled; partial bookings do not use
     * it.
     */
    private final CustomFieldsUseCase customFieldsUseCase;

    public BookingTransformer(Gson gson, CustomFieldsUseCase customFieldsUseCase) {
        this.gson = gson;
        this.customFieldsUseCase = customFieldsUseCase;
    }

    /**
     * Keeps an attribute name only when TripAttribute.getByName resolves it and the result is in
     * supportedAttributes, so unknown or unsupported names are dropped silently and the model's
     * order is kept. For example, names ["X", "unknown"] give [X] if X is supported, and an empty
     * list if it is not.
     */
    public static TripOptions intoTripOptions(BookingModel bookingModel) {
        List<TripAttribute> tripAttributes = new ArrayList<>();
        for (String attr : bookingModel.orderAttributes) {
            TripAttribute tripAttribute;
            tripAttribute = TripAttribute.getByName(attr);
            if (tripAttribute != null && TripAttribute.supportedAttributes.contains(tripAttribute)) {
                tripAttributes.add(tripAttribute);
            }
        }

        return new ImmutableTripOptions(tripAttributes);
    }

    /**
     * An absent endpoint stays StreetLocation.EMPTY instead of null, so callers receive a
     * placeholder for a missing from, to or via location.
     */
    public static TripRoute intoTripRoute(@Nonnull BookingModel bookingModel) {
        StreetLocation from = StreetLocation.EMPTY, to = StreetLocation.EMPTY, via = StreetLocation.EMPTY;

        if (bookingModel.from != null) {
            from = StreetLocationTransformer.asStreetLocation(bookingModel.from);
        }

        if (bookingModel.to != null) {
            to = StreetLocationTransformer.asStreetLocation(bookingModel.to);
        }

        if (bookingModel.via != null) {
            via = StreetLocationTransformer.asStreetLocation(bookingModel.via);
        }

        return ImmutableTripRoute.create(from, to, via);
    }

    /**
     * Unlike the vehicle status built inside intoBookingTrip, the coordinates go straight to
     * Coordinate.create here, with no fallback to Coordinate.EMPTY.
     */
    public static TripVehicleStatus intoTripVehicleStatus(BookingModel bookingModel) {
        Coordinate coordinate = Coordinate.create(bookingModel.vehicleLatitude, bookingModel.vehicleLongitude);
        // -1 stands for an unknown ETA when the model has no value.
        int vehicleEtaSeconds = Nullability.valueOrDefault(bookingModel.vehicleEtaSeconds, -1);
        return ImmutableTripVehicleStatus.create(
                coordinate,
                vehicleEtaSeconds);
    }

    /**
     * Copies price type, amount and currency from the model unchanged.
     */
    public static TripPrice intoTripPrice(BookingModel bookingModel) {
        return new ImmutableTripPrice(bookingModel.priceType, bookingModel.price, bookingModel.currency);
    }

    /**
     * Partial-booking overload: the dates are already DateTime values and are used as they are,
     * while the route comes from the model's own intoTripRoute.
     */
    public PartialBookingTrip intoBookingTrip(PartialBookingModel partialBooking) {

        DateTime orderDate = partialBooking.orderDate;
        DateTime pickupTime = partialBooking.pickupTime;

        // The partial model has no price type, so an empty string is passed in its place.
        TripPrice price = new ImmutableTripPrice("", partialBooking.price, partialBooking.currency);

        // Partial bookings carry no phone number, so the contact info gets null for it.
        TripContactInfo contactInfo = TripContactInfo.create(partialBooking.firstName, partialBooking.lastName,
                null);

        // Absent canModify and canCancel flags default to false. The status receives the negation
        // of isTravelNow as its second argument, and the pre-booked flag comes from comparing the
        // order date with the pickup time against the prebooking threshold.
        return PartialBookingTrip.builder()
                .setId(TripId.create(partialBooking.id))
                .setCanModify(Nullability.valueOrDefault(partialBooking.canModify, false))
                .setCanCancel(Nullability.valueOrDefault(partialBooking.canCancel, false))
                .setStatus(TripStatus.fromStatus(partialBooking.status, !partialBooking.isTravelNow))
                .setRoute(partialBooking.intoTripRoute())
                .setOrderDate(orderDate)
                .setPickupTime(pickupTime)
                .setPrice(price)
                .setContactInfo(contactInfo)
                .setIsPreBooked(BookingHelpers.isAbovePrebookingThreshold(orderDate, pickupTime))
                .build();
    }

    /**
     * Full-booking overload: the three API date strings are parsed only when present, so a missing
     * order, pickup or destination time stays null in the built trip.
     */
    public BookingTrip intoBookingTrip(BookingModel bookingModel) {
        DateTime orderDate = null;
        DateTime pickupTime = null;
        DateTime destinationTime = null;
        if (bookingModel.orderDate != null) {
            orderDate = DateUtil.createFromApi(bookingModel.orderDate);
        }

        if (bookingModel.pickupTime != null) {
            pickupTime = DateUtil.createFromApi(bookingModel.pickupTime);
        }

        if (bookingModel.destinationTime != null) {
            destinationTime = DateUtil.createFromApi(bookingModel.destinationTime);
        }

        // Only the first delivery company entry is used; a null or empty array yields
        // DeliveryCompany.EMPTY rather than null.
        DeliveryCompanyInformation[] dcis = bookingModel.deliveryCompanyInformations;
        DeliveryCompany dc = null;
        if (dcis != null && dcis.length > 0) {
            dc = new ImmutableDeliveryCompany(dcis[0]);
        } else {
            dc = DeliveryCompany.EMPTY;
        }

        //Vehicle Status
        Coordinate coordinate = Coordinate.EMPTY;
        // A position is set only when both latitude and longitude are present; with either
        // missing, the status keeps Coordinate.EMPTY.
        if (bookingModel.vehicleLatitude != null && bookingModel.vehicleLongitude != null) {
            coordinate = Coordinate.create(bookingModel.vehicleLatitude, bookingModel.vehicleLongitude);
        }
        // -1 marks an unknown ETA, as in intoTripVehicleStatus.
        int vehicleEtaSeconds = Nullability.valueOrDefault(bookingModel.vehicleEtaSeconds, -1);

        TripVehicleStatus vehicleStatus = ImmutableTripVehicleStatus.create(coordinate, vehicleEtaSeconds);

        //Contact Info
        Phonenumber.PhoneNumber number = PhoneNumbersHelper.parsePhoneNumber(bookingModel.mobilePhoneNumber);

        // Missing first or last names become empty strings, so the contact info never receives
        // null names from here.
        TripContactInfo contactInfo = TripContactInfo.create(
                Nullability.valueOrDefault(bookingModel.firstName, ""),
                Nullability.valueOrDefault(bookingModel.lastName, ""),
                number);

        // V2 attributes are resolved by id, and ids that SupportedAttribute.fromId does not know
        // are skipped. A null list gives an empty list, unlike intoTripOptions, which iterates
        // orderAttributes without a null check.
        ArrayList<SupportedAttribute> attributes = new ArrayList<>();
        if (bookingModel.orderAttributesV2 != null) {
            for (String attrId : bookingModel.orderAttributesV2) {
                SupportedAttribute attr = SupportedAttribute.fromId(attrId);
                if (attr != null) {
                    attributes.add(attr);
                }
            }
        }

        // Fallback payment type carrying Payment.EMPTY_ID, used only when the model has no
        // payment; the Payment therefore always wraps a non-null type.
        PaymentType paymentType = new PaymentType();
        paymentType.setId(Payment.EMPTY_ID);
        Payment paymentData = new Payment(Nullability.valueOrDefault(bookingModel.payment, paymentType));

        // The status is derived the same way as for partial bookings: the raw status plus the
        // negation of isTravelNow.
        TripStatus tripStatus = TripStatus.fromStatus(bookingModel.status, !bookingModel.isTravelNow);

        // canLeaveFeedback also defaults to false. The arrival time is the parsed destination
        // time, and the voucher is null when the model has none.
        return BookingTrip.builder()
                .setId(TripId.create(bookingModel.id))
                .setCanModify(Nullability.valueOrDefault(bookingModel.canModify, false))
                .setCanCancel(Nullability.valueOrDefault(bookingModel.canCancel, false))
                .setCanLeaveFeedback(Nullability.valueOrDefault(bookingModel.canLeaveFeedback, false))
                .setStatus(tripStatus)
                .setRoute(intoTripRoute(bookingModel))
                .setOrderDate(orderDate)
                .setPickupTime(pickupTime)
                .setArrivalTime(destinationTime)
                .setMessageToDriver(bookingModel.comment)
                .setDeliveryCompanyInformation(dc)
                .setOptions(intoTripOptions(bookingModel))
                .setPrice(intoTripPrice(bookingModel))
                .setCustomFields(intoCustomFields(bookingModel, customFieldsUseCase))
                .setIsPreBooked(BookingHelpers.isAbovePrebookingThreshold(orderDate, pickupTime))
                .setPaymentData(paymentData)
                .setContactInfo(contactInfo)
                .setVehicleStatus(vehicleStatus)
                .setPublicOrderId(bookingModel.publicOrderId)
                .setOrderAttributesV2(attributes)
                .setIsPaymentReserved(bookingModel.paymentReserved)
                .setVoucher(intoVoucher(bookingModel.voucherModel))
                .build();
    }

    /**
     * A null model gives a null voucher. Otherwise the id, the amount and currency from the nested
     * value, and the parsed date are copied into a new Voucher.
     */
    public static Voucher intoVoucher(VoucherModel voucherModel) {
        if (voucherModel == null) {
            return null;
        }
        return new Voucher(
                voucherModel.id,
                voucherModel.value.amount,
                voucherModel.value.currency,
                DateUtil.createFromApi(voucherModel.dateString)
        );
    }

    /**
     * Hands the model's field list to the given use case. Being static, it works with whatever use
     * case the caller supplies; the full trip builder passes the injected one.
     */
    public static List<CustomField> intoCustomFields(BookingModel bookingModel, CustomFieldsUseCase cfuc) {
        return cfuc.getCustomFieldsFrom(bookingModel.fieldList);
    }

    /**
     * Wraps only the booking id, without converting the rest of the model.
     */
    public static TripId intoBookingOrderId(BookingModel bookingModel) {
        return TripId.create(bookingModel.id);
    }

    /**
     * On success, the result becomes a BookingTrip. On failure, ErrorNotFound maps to a
     * BookingError of the same type, and every other error type maps to ErrorGeneric.
     */
    public Single<Booking> fromBookingResponse(Single<ApiResponse<BookingModel>> loadApiData) {
        return loadApiData.flatMap(modelApiResponse -> {
            if (modelApiResponse.isSuccessful()) {
                return Single.just(intoBookingTrip(modelApiResponse.getResult()));
            } else {
                ApiError.ErrorType errorType = modelApiResponse.getErrorType();
                if (errorType == ApiError.ErrorType.ErrorNotFound) {
                    return Single.error(new BookingError(BookingError.Type.ErrorNotFound));
                }
                return Single.error(new BookingError(BookingError.Type.ErrorGeneric));
            }
        }).<Booking>map(model -> model).onErrorResumeNext(throwable -> {
            // The map above only widens the item type to Booking. The recovery passes BookingError
            // failures through unchanged and wraps any other throwable, for example one raised
            // while converting the model, in a generic BookingError.
            if (throwable instanceof BookingError) {
                return Single.error(throwable);
            }
            BookingError err = new BookingError(BookingError.Type.ErrorGeneric);
            // Keeps the original throwable as the cause, so its details survive the conversion to
            // a generic error.
            err.initCause(throwable);
            return Single.error(err);
        });
    }

    /**
     * Each successful emission is flattened into single models, which are converted one by one and
     * gathered by toList. The list is emitted only once upstream completes, so a failure at any
     * point drops the items gathered so far. Exceptions thrown inside the flatMap lambda become
     * stream errors.
     */
    public Flowable<List<Booking>> fromBookingListResponse(Flowable<ApiResponse<List<BookingModel>>> apiResponseFlowable) {
        return apiResponseFlowable.flatMap(listApiResponse -> {
            if (listApiResponse.isSuccessful()) {
                // Emits the models one at a time, so the following map converts each into a
                // BookingTrip before the cast and collection.
                return Flowable.fromIterable(listApiResponse.getResult());
            } else {
                ApiError.ErrorType errorType = listApiResponse.getErrorType();
                if (errorType == ApiError.ErrorType.ErrorNotFound) {
                    throw new BookingError(BookingError.Type.ErrorNotFound);
                }
                throw new BookingError(BookingError.Type.ErrorGeneric);
            }
        }).map(this::intoBookingTrip).cast(Booking.class).toList().toFlowable().onErrorResumeNext(throwable -> {
            // Every error is printed, then BookingError failures pass through, while any other
            // throwable is replaced by a generic BookingError that carries no cause, unlike
            // fromBookingResponse.
            throwable.printStackTrace();
            if (throwable instanceof BookingError) {
                return Flowable.error(throwable);
            }
            return Flowable.error(new BookingError(BookingError.Type.ErrorGeneric));
        });
    }

    /**
     * Parses errorData into ErrorNewPriceModel and copies its eight values in constructor order:
     * base amount, base excluding product, total, VAT amount, VAT percentage, discount, fee and
     * currency.
     */
    private BookingPrice intoBookingPrice(String errorData) {
        ErrorNewPriceModel errorNewPriceModel = gson.fromJson(errorData, ErrorNewPriceModel.class);
        return new MutableBookingPrice(errorNewPriceModel.baseAmount,
                errorNewPriceModel.baseExcludingProduct,
                errorNewPriceModel.totalAmount,
                errorNewPriceModel.vatAmount,
                errorNewPriceModel.vatPercentage,
                errorNewPriceModel.discountAmount,
                errorNewPriceModel.feeAmount,
                errorNewPriceModel.currency
        );
    }

    /**
     * Reads the next possible pickup time string from errorData and parses it with the same API
     * date parser used for booking dates.
     */
    private ErrorNextTime intoNextTime(String errorData) {
        ErrorNextTimeModel errorNextTimeModel = gson.fromJson(errorData, ErrorNextTimeModel.class);
        DateTime nextTime = DateUtil.createFromApi(errorNextTimeModel.getNextPickupTime());
        return new ErrorNextTime(nextTime);
    }

    private String intoMessage(String errorData) {
        JsonObject jsonObject = gson.fromJson(errorData, JsonObject.class);
        // If errorData has no "Message" member, getAsJsonPrimitive returns null and this call
        // throws, which fails the surrounding stream.
        return jsonObject.getAsJsonPrimitive("Message").getAsString();
    }

    /**
     * Deserializes errorData straight into the 3-D authentication details carried by the resulting
     * error.
     */
    private Missing3dAuthentication intoMissing3dAuthentication(String errorData) {
        return gson.fromJson(errorData, Missing3dAuthentication.class);
    }

    /**
     * On success, the TripIdModel is passed through untouched. On failure, the API warning type
     * (not the error type) picks the error. Payment problems become PaymentBookingError, and all
     * others become BookingError, with a payload parsed from errorData where the case has one.
     */
    public Single<TripIdModel> fromCreateBookingResponse(Single<ApiResponse<TripIdModel>> response) {
        return response.flatMap(tripIdModelApiResponse -> {
            if (tripIdModelApiResponse.isSuccessful()) {
                return Single.just(tripIdModelApiResponse.getResult());
            } else {
                ApiError.WarningType warningType = tripIdModelApiResponse.getWarningType();
                // Any warning type not listed below falls through to ErrorGeneric.
                switch (warningType) {
                    case ErrorPriceHasChanged:
                        return Single.error(new BookingError(BookingError.Type.ErrorPriceHasChanged,
                                intoBookingPrice(tripIdModelApiResponse.getErrorData())));

                    case ErrorTimeRestriction:
                        return Single.error(new BookingError(BookingError.Type.ErrorTimeRestriction,
                                intoNextTime(tripIdModelApiResponse.getErrorData())));

                    case ErrorRequiresUserVerification:
                        return Single.error(new BookingError(BookingError.Type.ErrorRequiresUserVerification));

                    case ErrorMissingFlightNumber:
                        return Single.error(new BookingError(BookingError.Type.ErrorMissingFlightNumber));

                    case ErrorInvalidComment:
                        // Pulls the offending word out of the error JSON so the error can report
                        // which word was blocked.
                        String blockedWord = gson.fromJson(tripIdModelApiResponse.getErrorData(), JsonObject.class).get("BlockedWord").getAsString();
                        return Single.error(new BookingError(BookingError.Type.ErrorInvalidComment, blockedWord));

                    case ErrorPaymentInsufficientFunds:
                        // Payment failures use PaymentBookingError, which lets subscribers tell
                        // them apart from other booking errors by class.
                        return Single.error(new PaymentBookingError(BookingError.Type.ErrorPaymentInsufficientFunds));

                    case ErrorPaymentCardExpired:
                        return Single.error(new PaymentBookingError(BookingError.Type.ErrorPaymentCardExpired));

                    case ErrorPaymentLimitExceeded:
                        return Single.error(new PaymentBookingError(BookingError.Type.ErrorPaymentLimitExceeded));

                    case ErrorPaymentTransactionFailed:
                        return Single.error(new PaymentBookingError(BookingError.Type.ErrorPaymentTransactionFailed));

                    case ErrorMaxPriceExceeded:
                        // errorMessage is declared here and reused by the later cases, because all
                        // cases share the scope of the switch block.
                        String errorMessage = intoMessage(tripIdModelApiResponse.getErrorData());
                        return Single.error(new PaymentBookingError(BookingError.Type.ErrorMaxPriceExceeded, errorMessage));

                    case ErrorInvalidPayment:
                        return Single.error(new PaymentBookingError(BookingError.Type.ErrorInvalidPayment));

                    case ErrorMissingRequiredField:
                        errorMessage = intoMessage(tripIdModelApiResponse.getErrorData());
                        return Single.error(new BookingError(BookingError.Type.ErrorMissingRequiredField, errorMessage));

                    case ErrorTravelAccountUnsupported:
                        errorMessage = intoMessage(tripIdModelApiResponse.getErrorData());
                        return Single.error(new BookingError(BookingError.Type.ErrorTravelAccountUnsupported, errorMessage));

                    case ErrorMissing3dAuthentication:
                        // The parsed authentication details travel inside the error, so a
                        // subscriber can continue the 3-D authentication flow from them.
                        Missing3dAuthentication authentication = intoMissing3dAuthentication(tripIdModelApiResponse.getErrorData());
                        return Single.error(new BookingError(BookingError.Type.ErrorMissing3dAuthentication,
                                authentication));

                    case ErrorInvalidPaymentAuthentication:
                        return Single.error(new BookingError(BookingError.Type.ErrorInvalidPaymentAuthentication));

                    case ErrorNoFleetAvailable:
                        errorMessage = intoMessage(tripIdModelApiResponse.getErrorData());

                        return Single.error(new BookingError(BookingError.Type.ErrorNoFleetAvailable, errorMessage));

                    case ErrorOnPreBookTooCloseToNow:
                        return Single.error(new BookingError(BookingError.Type.ErrorOnPreBookTooCloseToNow));

                    case ErrorRequiresDeviceVerification:
                        return Single.error(new BookingError(BookingError.Type.ErrorRequiresDeviceVerification));

                    default:
                        return Single.error(new BookingError(BookingError.Type.ErrorGeneric));
                }
            }
        });
    }

    /**
     * Uses the same warning-type mapping as fromCreateBookingResponse, but the errors are thrown
     * inside map, and RxJava turns them into onError. On success, the emitted value is a Single
     * wrapping a completed Completable.
     */
    public Single fromUpdateBookingResponse(Single<ApiResponse<Void>> apiResponseSingle) {
        return apiResponseSingle.map(apiResponse -> {
            if (apiResponse.isSuccessful()) {
                return Single.just(Completable.complete());
            } else {
                ApiError.WarningType warningType = apiResponse.getWarningType();
                // Unlisted warning types reach the default case and fail with ErrorGeneric.
                switch (warningType) {
                    case ErrorPriceHasChanged:
                        throw new BookingError(BookingError.Type.ErrorPriceHasChanged,
                                intoBookingPrice(apiResponse.getErrorData()));

                    case ErrorTimeRestriction:
                        throw new BookingError(BookingError.Type.ErrorTimeRestriction,
                                intoNextTime(apiResponse.getErrorData()));

                    case ErrorRequiresUserVerification:
                        throw new BookingError(BookingError.Type.ErrorRequiresUserVerification);

                    case ErrorMissingFlightNumber:
                        throw new BookingError(BookingError.Type.ErrorMissingFlightNumber);

                    case ErrorInvalidComment:
                        // The same BlockedWord extraction as in the create path; a missing member
                        // makes this line throw, and that throw also fails the stream.
                        String blockedWord = gson.fromJson(apiResponse.getErrorData(), JsonObject.class).get("BlockedWord").getAsString();
                        throw new BookingError(BookingError.Type.ErrorInvalidComment, blockedWord);

                    case ErrorPaymentInsufficientFunds:
                        throw new PaymentBookingError(BookingError.Type.ErrorPaymentInsufficientFunds);

                    case ErrorPaymentCardExpired:
                        throw new PaymentBookingError(BookingError.Type.ErrorPaymentCardExpired);

                    case ErrorPaymentLimitExceeded:
                        throw new PaymentBookingError(BookingError.Type.ErrorPaymentLimitExceeded);

                    case ErrorPaymentTransactionFailed:
                        throw new PaymentBookingError(BookingError.Type.ErrorPaymentTransactionFailed);

                    case ErrorMaxPriceExceeded:
                        // This declaration is shared by the later cases in the switch, which
                        // assign errorMessage again.
                        String errorMessage = intoMessage(apiResponse.getErrorData());
                        throw new PaymentBookingError(BookingError.Type.ErrorMaxPriceExceeded,
                                errorMessage);

                    case ErrorInvalidPayment:
                        throw new PaymentBookingError(BookingError.Type.ErrorInvalidPayment);

                    case ErrorMissingRequiredField:
                        errorMessage = intoMessage(apiResponse.getErrorData());

                        throw new BookingError(BookingError.Type.ErrorMissingRequiredField, errorMessage);

                    case ErrorTravelAccountUnsupported:
                        errorMessage = intoMessage(apiResponse.getErrorData());
                        throw new BookingError(BookingError.Type.ErrorTravelAccountUnsupported, errorMessage);

                    case ErrorMissing3dAuthentication:
                        Missing3dAuthentication authentication = intoMissing3dAuthentication(apiResponse.getErrorData());
                        throw new BookingError(BookingError.Type.ErrorMissing3dAuthentication,
                                authentication);

                    case ErrorInvalidPaymentAuthentication:
                        throw new BookingError(BookingError.Type.ErrorInvalidPaymentAuthentication);

                    case ErrorNoFleetAvailable:

                        errorMessage = intoMessage(apiResponse.getErrorData());
                        throw new BookingError(BookingError.Type.ErrorNoFleetAvailable, errorMessage);

                    // Like every other case in this switch, this one throws, so the outer Single
                    // fails with the error.
                    case ErrorOnPreBookTooCloseToNow:
                        throw new BookingError(BookingError.Type.ErrorOnPreBookTooCloseToNow);
                    default:
                        throw new BookingError(BookingError.Type.ErrorGeneric);

                }
            }
        });
    }

    /**
     * Success maps to true. A failure whose warning type is ErrorNotCancelable maps to that error,
     * and any other failure, including one with no warning type, is reported as ErrorNoNetwork.
     */
    public static Single<Boolean> fromCancelBookingResponse(Single<ApiResponse<Void>> responseSingle) {
        return responseSingle.map(apiResponse -> {
            if (apiResponse.isSuccessful()) {
                return true;
            } else {
                // The null check comes first, so a response without a warning type takes the
                // ErrorNoNetwork path instead of throwing on equals.
                if (apiResponse.getWarningType() != null && apiResponse.getWarningType().equals(ApiError.WarningType.ErrorNotCancelable)) {
                    throw new BookingError(BookingError.Type.ErrorNotCancelable);
                }
                throw new BookingError(BookingError.Type.ErrorNoNetwork);
            }
        });
    }

    /**
     * A successful response is converted through intoPartialBookingResult, and any failed response
     * becomes ErrorGeneric.
     */
    public Flowable<PartialBookingsResult> fromSearchPartialBookingResponse(Flowable<ApiResponse<SearchPartialBookings>> searchPartialBookings) {
        return searchPartialBookings.flatMap(partialBookingsApiResponse -> {
            if (partialBookingsApiResponse.isSuccessful()) {
                return intoPartialBookingResult(partialBookingsApiResponse.getResult());
            } else {
                throw new BookingError(BookingError.Type.ErrorGeneric);
            }
        }).onErrorResumeNext(throwable -> {
            // Every error is printed and then replaced by a new generic BookingError, including
            // BookingError failures, so subscribers never see a specific type or cause from this
            // stream.
            throwable.printStackTrace();
            return Flowable.error(new BookingError(BookingError.Type.ErrorGeneric));
        });

    }

    public Flowable<PartialBookingsResult> intoPartialBookingResult(SearchPartialBookings partialBookings) {
        // this::intoBookingTrip resolves to the PartialBookingModel overload from the element
        // type. All converted trips are collected into one list, and that list is emitted once,
        // wrapped with the response's hitCount, cursor, provider and usePagination values.
        return Flowable.fromIterable(partialBookings.partialBookings).map(this::intoBookingTrip).cast(PartialBooking.class).toList().toFlowable().map(partialBookingTrips -> new PartialBookingsResult(partialBookings.hitCount, partialBookings.cursor, partialBookings.provider, partialBookings.usePagination, partialBookingTrips));
    }
}
