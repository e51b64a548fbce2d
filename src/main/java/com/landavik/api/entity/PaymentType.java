/*
 * Holds one payment method of the user as Gson reads it, each private field bound to a capitalized
 * JSON key by its serialized name and read back through a getter; id is the only field with a
 * setter. It implements Serializable, and the notification it holds is Serializable too, which
 * Java serialization of the whole object needs.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment method of the user: a card or PayPal ("external"), invoice, travel account or pay in
 * car.
 */
public class PaymentType implements Serializable {

    /**
     * Fixed, so the serialized form keeps the same stream id when the class changes.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Id")
    private int id;
    @SerializedName("Type")
    private String type;
    @SerializedName("Label")
    private String label;
    @SerializedName("Brand")
    private String brand;
    @SerializedName("LastFour")
    private String lastFour;
    @SerializedName("EmailAddress")
    private String emailAddress;
    @SerializedName("Notification")
    private PaymentTypeNotification paymentTypeNotification;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getBrand() {
        return brand;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public PaymentTypeNotification getPaymentTypeNotification() {
        return paymentTypeNotification;
    }
}
