/*
 * Maps a booking to a flat Realm row for one user and back again. The constructor reads a Booking
 * and copies its status flags, route addresses, times, contact details, attributes, price,
 * payment, vehicle, custom fields and voucher into fields and child Realm objects, keyed by the
 * booking id. toBooking reverses this into a BookingTrip through its builder, turning nulls back
 * into defaults. Dates are stored as plain Date values, and the time zone of the pickup time is
 * kept separately so the zone can be restored on read.
 */
package com.landavik.booking.repository;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.api.entity.DeliveryCompanyInformation;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.CustomField;
import com.landavik.booking.ImmutableDeliveryCompany;
import com.landavik.booking.ImmutableTripOptions;
import com.landavik.booking.ImmutableTripPrice;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.ImmutableTripVehicleStatus;
import com.landavik.booking.TripContactInfo;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.DriverModel;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.nullability.Nullability;
import com.landavik.util.Preconditions;
import com.landavik.vouchers.repositoty.RealmVoucher;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("WeakerAccess")
public class RealmBooking extends RealmObject {

    /**
     * Booking id, used as the row key and also handed to the payment, vehicle and delivery-company
     * child objects built from this booking.
     */
    @PrimaryKey
    public String id;
    public String userId;

    public String status;
    public Boolean canModify;
    public Boolean canCancel;
    public Boolean canLeaveFeedback;
    public Date orderDate;
    public Date pickupTime;
    public Date destinationTime;
    /**
     * Taken only from the pickup time's zone, so it stays null when a booking has no pickup time.
     */
    public String dateTimeZoneID;
    public String publicOrderId;
    public String comment;

    public String firstName;
    public String lastName;
    public String mobilePhoneNumber;

    /**
     * Holds attribute names as strings; toBooking turns each back with TripAttribute.valueOf.
     */
    public RealmList<RealmOrderAttribute> orderAttributes;
    public RealmList<RealmOrderAttributeV2> orderAttributesV2;
    /**
     * The constructor always stores exactly one entry here, and toBooking reads only the first.
     */
    public RealmList<RealmDeliveryCompanyInfo> deliveryCompanyInformation;

    public RealmAddress fromAddress;
    public RealmAddress toAddress;
    public RealmAddress viaAddress;
    public String priceType;
    public Double price;
    public String currency;
    public BookingPayment paymentType;

    public RealmVehicleInfo vehicleInfo;
    public String fieldList;
    /**
     * Package-private, unlike most fields, and restored through setIsPreBooked and
     * TripStatus.fromStatus.
     */
    boolean isPreBooked;
    boolean isPaymentReserved;
    public RealmVoucher voucher;

    public RealmBooking(@Nonnull Booking booking, @Nonnull String userId) {

        this.id = booking.id().getId();
        this.userId = Preconditions.checkNotNull(userId);
        this.status = booking.status().name();
        this.canModify = booking.canModify();
        this.canCancel = booking.canCancel();
        this.canLeaveFeedback = booking.canLeaveFeedback();
        this.publicOrderId = booking.publicOrderId();

        // Assumes each present route endpoint is a StreetLocationAddress; any other StreetLocation
        // type here throws ClassCastException. A missing endpoint is stored as null and becomes
        // StreetLocation.EMPTY in toBooking.
        this.fromAddress = booking.route().hasFrom() ? new RealmAddress(((StreetLocationAddress) booking.route().getFrom()).getAddress()) : null;
        this.toAddress = booking.route().hasTo() ? new RealmAddress(((StreetLocationAddress) booking.route().getTo()).getAddress()) : null;
        this.viaAddress = booking.route().hasVia() ? new RealmAddress(((StreetLocationAddress) booking.route().getVia()).getAddress()) : null;

        // Each time is converted separately and left null when absent; only epoch millis survive,
        // and the zone is recorded from the pickup time alone.
        if (booking.orderDate() != null) {
            this.orderDate = new Date(booking.orderDate().getMillis());
        }
        if (booking.arrivalTime() != null) {
            this.destinationTime = new Date(booking.arrivalTime().getMillis());
        }
        if (booking.pickupTime() != null) {
            this.pickupTime = new Date(booking.pickupTime().getMillis());
            this.dateTimeZoneID = booking.pickupTime().getZone().getID();
        }

        this.comment = booking.messageToDriver();
        this.firstName = booking.contactInfo().getFirstName();
        this.lastName = booking.contactInfo().getLastName();
        // Stored in E.164 form; toBooking parses it back with PhoneNumbersHelper.parsePhoneNumber.
        this.mobilePhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(booking.contactInfo().getPhoneNumber());

        this.orderAttributes = new RealmList<>();
        for (String attributeName : booking.options().getTripAttributesAsString()) {
            this.orderAttributes.add(new RealmOrderAttribute(attributeName));
        }

        // Always created, so toBooking can iterate it even when the booking has no V2 attributes.
        this.orderAttributesV2 = new RealmList<RealmOrderAttributeV2>();
        if(!booking.orderAttributesV2().isEmpty()) {
            for (SupportedAttribute attributeV2 : booking.orderAttributesV2()) {
                this.orderAttributesV2.add(new RealmOrderAttributeV2(attributeV2.getId()));
            }
        }

        // Wrapped in a one-element list; toBooking depends on that single entry being present.
        RealmDeliveryCompanyInfo realmDeliveryCompany = new RealmDeliveryCompanyInfo(this.id, booking.deliveryCompanyInformation());
        this.deliveryCompanyInformation = new RealmList<>(realmDeliveryCompany);

        this.priceType = booking.price().getPriceType();
        this.price = booking.price().getPrice();
        this.currency = booking.price().getCurrency();
        this.paymentType = new BookingPayment(this.id, booking.paymentData());

        this.vehicleInfo = new RealmVehicleInfo(this.id, booking.vehicleId(), booking.vehicleStatus());

        // Custom fields are kept as one JSON string and rebuilt by RealmCustomFields.fromJson on
        // read.
        this.fieldList = RealmCustomFields.toJson(booking.customFields());

        this.isPreBooked = booking.isPreBooked();
        this.isPaymentReserved = booking.isPaymentReserved();

        // Without a voucher the field stays null, and toBooking passes null to setVoucher.
        if(booking.hasVoucher()) {
            this.voucher = new RealmVoucher(booking.voucher());
        }
    }

    /**
     * Realm needs a public no-argument constructor to create objects when it loads rows; fields
     * are filled by Realm, not here.
     */
    public RealmBooking() {
        // Empty realm constructor
    }

    /**
     * Expects the lists, vehicleInfo and paymentType set by the full constructor; a row missing
     * vehicleInfo or paymentType fails with NullPointerException, and an empty
     * deliveryCompanyInformation list fails at get(0).
     */
    Booking toBooking() {
        List<TripAttribute> attributes = new ArrayList<>();
        for (RealmOrderAttribute attribute : this.orderAttributes) {
            attributes.add(TripAttribute.valueOf(attribute.attribute));
        }

        List<SupportedAttribute> attributesv2 = new ArrayList<>();
        for (RealmOrderAttributeV2 attribute : this.orderAttributesV2) {
            attributesv2.add(SupportedAttribute.fromId(attribute.id));
        }

        List<DeliveryCompany> deliveryCompanies = new ArrayList<>();
        for (RealmDeliveryCompanyInfo deliveryCompany : this.deliveryCompanyInformation) {
            // Rebuilds the API-level DeliveryCompanyInformation from the stored columns, adding a
            // driver only when one was saved.
            DeliveryCompanyInformation information = new DeliveryCompanyInformation(
                    deliveryCompany.identifier,
                    deliveryCompany.name,
                    deliveryCompany.phoneNr,
                    deliveryCompany.status,
                    deliveryCompany.vehicleId,
                    deliveryCompany.shortName,
                    deliveryCompany.color,
                    getDriverFromRealm(deliveryCompany),
                    deliveryCompany.registrationNumber
            );
            deliveryCompanies.add(new ImmutableDeliveryCompany(information));
        }

        // The vehicle position is rebuilt from stored latitude and longitude even if the vehicle
        // never reported one.
        Coordinate coordinate = Coordinate.create(vehicleInfo.latitude, vehicleInfo.longitude);
        List<CustomField> customFields = RealmCustomFields.fromJson(this.fieldList);

        ImmutableTripRoute route = ImmutableTripRoute.create(
                this.fromAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(this.fromAddress.toAddress()),
                this.toAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(this.toAddress.toAddress()),
                this.viaAddress == null ? StreetLocation.EMPTY : StreetLocationAddress.create(this.viaAddress.toAddress())
        );

        // Joda's forID(null) gives the default zone, so a booking saved without a pickup time
        // shows its order and arrival dates in the device zone. With a pickup zone of
        // "Europe/Oslo", all three dates are shown in that zone.
        DateTimeZone dateTimeZone = DateTimeZone.forID(this.dateTimeZoneID);
        DateTime pickupTime = this.pickupTime == null ? null : new DateTime(this.pickupTime).withZone(dateTimeZone);

        // Order and arrival times reuse the pickup zone, since no zone is stored for them.
        return BookingTrip.builder()
                .setId(TripId.create(this.id))
                .setCanModify(this.canModify)
                .setCanCancel(this.canCancel)
                .setCanLeaveFeedback(this.canLeaveFeedback)
                .setStatus(TripStatus.fromStatus(this.status, this.isPreBooked))
                .setRoute(route)
                .setOrderDate(this.orderDate == null ? null : new DateTime(this.orderDate).withZone(dateTimeZone))
                .setArrivalTime(this.destinationTime == null ? null : new DateTime(this.destinationTime).withZone(dateTimeZone))
                .setPickupTime(pickupTime)
                .setMessageToDriver(this.comment)
                .setContactInfo(TripContactInfo.create(this.firstName, this.lastName, PhoneNumbersHelper.parsePhoneNumber(this.mobilePhoneNumber)))
                .setOptions(new ImmutableTripOptions(attributes))
                .setPrice(new ImmutableTripPrice(this.priceType, this.price, this.currency))
                .setVehicleStatus(ImmutableTripVehicleStatus.create(coordinate, Nullability.valueOrDefault(this.vehicleInfo.eta, Integer.valueOf(-1)).intValue()))
                .setDeliveryCompanyInformation(deliveryCompanies.get(0))
                .setIsPreBooked(this.isPreBooked)
                .setCustomFields(customFields)
                .setPaymentData(this.paymentType.toPaymentData())
                .setOrderAttributesV2(attributesv2)
                .setPublicOrderId(this.publicOrderId)
                .setIsPaymentReserved(this.isPaymentReserved)
                .setVoucher(this.voucher != null ? this.voucher.toVoucher() : null)
                .build();
    }

    /**
     * Gives null when no driver row was stored, so DeliveryCompanyInformation receives a null
     * driver.
     */
    private DriverModel getDriverFromRealm(RealmDeliveryCompanyInfo deliveryCompany) {
        return deliveryCompany.realmDriver != null ? new DriverModel(deliveryCompany.realmDriver.rating, deliveryCompany.realmDriver.driverId) : null;
    }

    /**
     * Returns the orderDate field directly, with no copy.
     */
    public Date realmGet$orderDate() {
        return orderDate;
    }
}
