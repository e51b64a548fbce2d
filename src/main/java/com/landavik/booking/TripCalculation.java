/*
 * Gives a read-only view of a calculated trip: its price, addresses, times, campaign region,
 * promotions and order attributes. The annotations mark the via address, both times and the
 * campaign region as possibly absent, while the price, from and to addresses and both lists are
 * always present.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.landavik.network.booking.model.CampaignRegionTripModel;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface TripCalculation {

    @Nonnull
    BookingPrice getBookingPrice();

    @Nonnull
    Address getFromAddress();

    @Nullable
    Address getViaAddress();

    @Nonnull
    Address getToAddress();

    @Nullable
    DateTime getArrivalTime();

    @Nullable
    DateTime getPickupTime();

    @Nullable
    CampaignRegionTripModel getCampaignRegionArea();

    @Nonnull
    List<Promotion> getPromotions();

    @Nonnull
    List<String> getOrderAttributes();

}
