/*
 * Stores one payment's details in Realm, keyed by booking id, copying them from a Payment when
 * constructed and rebuilding a detached Payment from them in toPaymentData.
 */
package com.landavik.booking.repository;

import com.landavik.payment.Payment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import javax.annotation.Nonnull;

public class BookingPayment extends RealmObject {
    /**
     * The booking id is the primary key, so each booking id maps to at most one stored payment
     * row.
     */
    @PrimaryKey
    public String bookingId;
    public Integer id;
    public String type;
    public String label;
    public String lastFour;
    public String emailAddress;
    public String brand;
    public String provider;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public BookingPayment() {
    }

    public BookingPayment(@Nonnull String bookingId, Payment realPayment) {
        this.bookingId = bookingId;
        id = realPayment.getId();
        type = realPayment.getType();
        label = realPayment.getLabel();
        lastFour = realPayment.getLastFour();
        emailAddress = realPayment.getEmailAddress();
        brand = realPayment.getBrand();
    }

    Payment toPaymentData() {
        Payment payment = new Payment();
        payment.setId(id);
        payment.setType(type);
        payment.setLabel(label);
        payment.setLastFour(lastFour);
        payment.setEmailAddress(emailAddress);
        payment.setBrand(brand);
        return payment;
    }
}
