/*
 * Immutable trip calculation built through an AutoValue builder, holding times, a booking price,
 * order attributes, promotions, a campaign region area and three addresses. builder() defaults the
 * price to NO_BOOKING_PRICE and both lists to new empty lists. from copies another
 * TripCalculation, and each with method returns a new instance with one property replaced, leaving
 * the receiver unchanged.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.landavik.network.booking.model.CampaignRegionTripModel;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

@AutoValue
public abstract class ImmutableTripCalculation implements TripCalculation {

    /**
     * Copies six properties but not the from, to or via addresses, which stay unset in the result.
     */
    public static ImmutableTripCalculation from(TripCalculation tripCalculation) {
        return builder()
                .setArrivalTime(tripCalculation.getArrivalTime())
                .setBookingPrice(tripCalculation.getBookingPrice())
                .setOrderAttributes(tripCalculation.getOrderAttributes())
                .setPickupTime(tripCalculation.getPickupTime())
                .setPromotions(tripCalculation.getPromotions())
                .setCampaignRegionArea(tripCalculation.getCampaignRegionArea())
                .build();
    }

    public static Builder builder() {
        // Times, campaign area and addresses get no default here.
        return new AutoValue_ImmutableTripCalculation.Builder()
                .setBookingPrice(BookingPrice.NO_BOOKING_PRICE)
                .setOrderAttributes(new ArrayList<>())
                .setPromotions(new ArrayList<>());
    }

    /**
     * Starts a Builder holding all of this instance's values; every with method relies on it.
     */
    public abstract Builder toBuilder();

    /**
     * Named just with: for example, calc.with(price) returns a copy that carries price, while calc
     * keeps its old one.
     */
    public ImmutableTripCalculation with(BookingPrice bookingPrice) {
        return toBuilder().setBookingPrice(bookingPrice).build();
    }

    public ImmutableTripCalculation withPickupTime(DateTime pickupTime) {
        return toBuilder().setPickupTime(pickupTime).build();
    }

    public ImmutableTripCalculation withArrivalTime(DateTime arrivalTime) {
        return toBuilder().setArrivalTime(arrivalTime).build();
    }

    public ImmutableTripCalculation withPromotions(List<Promotion> promotions) {
        return toBuilder().setPromotions(promotions).build();
    }

    public ImmutableTripCalculation withOrderAttributes(List<String> orderAttributes) {
        return toBuilder().setOrderAttributes(orderAttributes).build();
    }

    public ImmutableTripCalculation withCampaignRegionTripArea(CampaignRegionTripModel tripArea) {
        return toBuilder().setCampaignRegionArea(tripArea).build();
    }

    /**
     * The address setters take the API Address entity, and from does not carry addresses, so
     * addresses set here are lost when a copy is made through from.
     */
    public ImmutableTripCalculation withFromAddress(Address address) {
        return toBuilder().setFromAddress(address).build();
    }

    public ImmutableTripCalculation withToAddress(Address address) {
        return toBuilder().setToAddress(address).build();
    }

    public ImmutableTripCalculation withViaAddress(Address address) {
        return toBuilder().setViaAddress(address).build();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setArrivalTime(DateTime arrivalTime);

        public abstract Builder setBookingPrice(@Nonnull BookingPrice bookingPrice);

        public abstract Builder setOrderAttributes(@Nonnull List<String> orderAttributes);

        public abstract Builder setPickupTime(DateTime pickupTime);

        public abstract Builder setPromotions(@Nonnull List<Promotion> promotions);

        public abstract Builder setCampaignRegionArea(CampaignRegionTripModel campaignRegionArea);

        public abstract Builder setFromAddress(Address fromAddress);

        public abstract Builder setToAddress(Address toAddress);

        public abstract Builder setViaAddress(Address viaAddress);

        public abstract ImmutableTripCalculation build();
    }
}
