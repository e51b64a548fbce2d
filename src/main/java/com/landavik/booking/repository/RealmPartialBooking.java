/*
 * Stores a partial booking for a user in Realm and rebuilds it. The constructor flattens the
 * booking: trip id, status enum name, modify, cancel and prebooked flags, route points as
 * RealmAddress rows, times as java.util.Date plus the pickup zone id, contact names, and price
 * with currency. toPartialBooking reverses this, turning each missing address into
 * StreetLocation.EMPTY and putting both dates back into the stored zone.
 */
package com.landavik.booking.repository;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.ImmutableTripPrice;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.PartialBookingTrip;
import com.landavik.booking.TripContactInfo;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripStatus;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.util.Preconditions;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RealmPartialBooking extends RealmObject {

    @PrimaryKey
    public String id;
    public String userId;
    public String status;
    public Boolean canModify;
    public Boolean canCancel;
    public boolean isPrebooked;
    public Date orderDate;
    public Date pickupTime;
    public String dateTimeZoneID;
    public String firstName;
    public String lastName;
    public Double price;
    public String currency;
    public RealmAddress fromAddress;
    public RealmAddress toAddress;
    public RealmAddress viaAddress;

    public RealmPartialBooking() {
    }

    public RealmPartialBooking(@Nonnull PartialBooking partialBooking, @Nonnull String userId) {
        this.id = partialBooking.id().getId();
        // A null user id throws here, so every row belongs to a user.
        this.userId = Preconditions.checkNotNull(userId);
        // Stored as the enum name; toPartialBooking reads it back through TripStatus.fromStatus
        // together with isPrebooked.
        this.status = partialBooking.status().name();
        this.canModify = partialBooking.canModify();
        this.canCancel = partialBooking.canCancel();
        this.isPrebooked = partialBooking.isPreBooked();
        // Each route point that is present must be a StreetLocationAddress, or the cast throws; an
        // absent point is stored as null.
        this.fromAddress = partialBooking.route().hasFrom() ?
                new RealmAddress(((StreetLocationAddress) partialBooking.route().getFrom()).getAddress()) : null;
        this.toAddress = partialBooking.route().hasTo() ?
                new RealmAddress(((StreetLocationAddress) partialBooking.route().getTo()).getAddress()) : null;
        this.viaAddress = partialBooking.route().hasVia() ?
                new RealmAddress(((StreetLocationAddress) partialBooking.route().getVia()).getAddress()) : null;
        // A Date keeps only the instant, so the zone is lost here and only the pickup zone is
        // saved below.
        if (partialBooking.orderDate() != null) {
            this.orderDate = new Date(partialBooking.orderDate().getMillis());
        }
        if (partialBooking.pickupTime() != null) {
            this.pickupTime = new Date(partialBooking.pickupTime().getMillis());
            // This zone id is also applied to the order date on reading, so an order at 10:00 UTC
            // with a pickup zone of +01:00 reads back as 11:00+01:00, the same instant.
            this.dateTimeZoneID = partialBooking.pickupTime().getZone().getID();
        }
        ContactInfo contactInfo = partialBooking.contactInfo();
        this.firstName = contactInfo.getFirstName();
        this.lastName = contactInfo.getLastName();
        TripPrice price = partialBooking.price();
        this.price = price.getPrice();
        this.currency = price.getCurrency();
    }

    PartialBooking toPartialBooking() {
        // Only the names were stored, so the third contact value is rebuilt as null.
        TripContactInfo contactInfo = TripContactInfo.create(firstName, lastName, null);
        // Only amount and currency were stored, so the first price value is rebuilt as an empty
        // string.
        ImmutableTripPrice price = new ImmutableTripPrice("", this.price, this.currency);
        ImmutableTripRoute route = ImmutableTripRoute.create(
                fromAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(fromAddress.toAddress()),
                toAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(toAddress.toAddress()),
                viaAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(viaAddress.toAddress())
        );
        // DateTimeZone.forID(null) gives the default zone, so an order date stored without a
        // pickup time reads back in the device's default zone.
        DateTime pickupTime = this.pickupTime == null ? null : new DateTime(this.pickupTime).withZone(DateTimeZone.forID(dateTimeZoneID));
        return PartialBookingTrip.builder()
                .setId(TripId.create(id))
                .setCanModify(canModify)
                .setCanCancel(canCancel)
                .setStatus(TripStatus.fromStatus(status, isPrebooked))
                .setRoute(route)
                .setIsPreBooked(isPrebooked)
                .setOrderDate(orderDate == null ? null : new DateTime(orderDate).withZone(DateTimeZone.forID(dateTimeZoneID)))
                .setPickupTime(pickupTime)
                .setContactInfo(contactInfo)
                .setPrice(price)
                .build();
    }

    /**
     * Assigns the status column directly, under Realm's accessor naming.
     */
    public void realmSet$status(String status) {
        this.status = status;
    }
}
