/*
 * Converts between booking domain objects and the network trip models. Booking locations become
 * TripAddress values through TripAddressConverter, and a TripModel response becomes an immutable
 * TripCalculation. fromTripResponse wraps a Single of ApiResponse: success becomes a result event,
 * each server warning type becomes the matching handler call, and any stream error is reported as
 * no network. For the two error types that carry a next-possible time, the error data is parsed as
 * JSON with the injected Gson instance. Each event is a lambda that calls one
 * TripCalculationEvent.Handler method only when a handler is applied to it.
 */
package com.landavik.network.booking.transformer;

import com.landavik.booking.BookingLocation;
import com.landavik.booking.ImmutableTripCalculation;
import com.landavik.booking.MutableBookingPrice;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.network.ApiError;
import com.landavik.network.ApiResponse;
import com.landavik.network.TripAddressConverter;
import com.landavik.network.booking.model.ErrorNextTimeModel;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.network.booking.model.TripModel;
import com.landavik.nullability.Nullability;
import com.landavik.util.DateUtil;
import com.landavik.util.Preconditions;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class TripCalculationTransformer {
    /**
     * Used only to parse error data JSON in intoNextTime.
     */
    private final Gson gson;

    public TripCalculationTransformer(Gson gson) {
        this.gson = gson;
    }

    /**
     * Same as the two-argument overload with no description.
     */
    @Nullable
    public TripAddress intoTripAddress(@Nullable BookingLocation bookingLocation) {
        return intoTripAddress(bookingLocation, null);
    }

    @Nullable
    public TripAddress intoTripAddress(@Nullable BookingLocation bookingLocation, @Nullable String description) {
        return TripAddressConverter.from(bookingLocation, description);
    }

    @Nonnull
    public TripCalculation intoTripCalculation(@Nonnull TripModel tripModel) {
        // The price figures are passed by position, so their order here must match the
        // MutableBookingPrice constructor's parameter order.
        MutableBookingPrice bookingAmounts = new MutableBookingPrice(
                tripModel.getBaseAmount(),
                tripModel.getBaseExcludingProduct(),
                tripModel.getTotalAmount(),
                tripModel.getVatAmount(),
                tripModel.getVatPercentage(),
                tripModel.getDiscountAmount(),
                tripModel.getFeeAmount(),
                tripModel.getCurrency()
        );

        // A missing promotions list becomes a new empty list, so the built calculation holds a
        // list rather than null; order attributes below get the same treatment.
        List promotions = tripModel.getPromotions() == null
                ? new ArrayList<>()
                : tripModel.getPromotions();

        List orderAttributes = tripModel.getOrderAttributes() == null
                ? new ArrayList<>()
                : tripModel.getOrderAttributes();

        // Pickup and arrival times are parsed from the API strings with DateUtil.createFromApi,
        // with null given to Nullability.valueOrDefault as the fallback. The campaign region and
        // the addresses pass through unchanged.
        return ImmutableTripCalculation.builder()
                .setPickupTime(Nullability.valueOrDefault(() -> DateUtil.createFromApi(tripModel.getPickupTime()), null))
                .setArrivalTime(Nullability.valueOrDefault(() -> DateUtil.createFromApi(tripModel.getArrivalTime()), null))
                .setBookingPrice(bookingAmounts)
                .setPromotions(promotions)
                .setOrderAttributes(orderAttributes)
                .setCampaignRegionArea(tripModel.getCampaignRegionTrip())
                .setFromAddress(tripModel.getFromAddress())
                .setToAddress(tripModel.getToAddress())
                .setViaAddress(tripModel.getViaAddress())
                .build();
    }

    /**
     * Returns the next pickup time from the parsed ErrorNextTimeModel. If Gson yields no object,
     * this returns null, and the caller hands that null straight to the handler.
     */
    private DateTime intoNextTime(String json) {
        ErrorNextTimeModel errorNextTimeModel = gson.fromJson(json, ErrorNextTimeModel.class);
        if (errorNextTimeModel == null) {
            return null;
        }
        return DateUtil.createFromApi(errorNextTimeModel.getNextPickupTime());
    }

    @Nonnull
    public Single<TripCalculationEvent> fromTripResponse(@Nonnull Single<ApiResponse<TripModel>> apiTripCalculationResponse) {
        return apiTripCalculationResponse
                .<TripCalculationEvent>map(apiResponse -> {
                    // A successful response must carry a result. If checkNotNull throws on a null
                    // result, the error reaches onErrorResumeNext below and is reported as no
                    // network.
                    if (apiResponse.isSuccessful()) {
                        TripCalculation tripCalculation = intoTripCalculation(Preconditions.checkNotNull(apiResponse.getResult()));
                        return (TripCalculationEvent.Handler handler) -> handler.onResult(tripCalculation);
                    }

                    // A missing warning type is treated as ErrorUnknown. That value has no case of
                    // its own, so it falls to the default branch and gives onUnknownError.
                    ApiError.WarningType warningType = Nullability.valueOrDefault(
                            apiResponse.getWarningType(),
                            ApiError.WarningType.ErrorUnknown
                    );
                    switch (warningType) {
                        // Quota and time-restriction errors carry JSON with the next allowed
                        // pickup time. It is parsed before the lambda is built, so a parse failure
                        // fails the stream here rather than when a handler runs.
                        case ErrorNoQuota: {
                            DateTime time = intoNextTime(apiResponse.getErrorData());
                            return (TripCalculationEvent.Handler handler) -> handler.onNoQuota(time);
                        }
                        case ErrorTimeRestriction: {
                            DateTime time = intoNextTime(apiResponse.getErrorData());
                            return (TripCalculationEvent.Handler handler) -> handler.onTimeRestriction(time);
                        }
                        // These warnings carry no data, so a method reference to the matching
                        // handler method serves as the event.
                        case ErrorOrderTooLong:
                            return TripCalculationEvent.Handler::onOrderTooLong;
                        case ErrorNoDistance:
                            return TripCalculationEvent.Handler::onNoDistance;
                        case ErrorNoRoute:
                            return TripCalculationEvent.Handler::onNoRoute;
                        case ErrorTravelAccountUnsupported:
                            return TripCalculationEvent.Handler::onTravelAccountUnsupported;
                        case ErrorNoFleetAvailable:
                            return TripCalculationEvent.Handler::onNoFleetAvailable;
                        case ErrorOnPreBookTooCloseToNow:
                            return TripCalculationEvent.Handler::onPreBookTooCloseToNow;
                        default:
                            return TripCalculationEvent.Handler::onUnknownError;
                    }
                })
                .onErrorResumeNext(t -> {
                    t.printStackTrace();
                    return Single.just((TripCalculationEvent) TripCalculationEvent.Handler::onNoNetwork);
                });
    }
}
