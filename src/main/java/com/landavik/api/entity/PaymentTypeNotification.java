package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A notice on a payment method, e.g. level "warning", type "paymentexpiration", 10 days left.
 */
public class PaymentTypeNotification implements Serializable {

    /**
     * Fixed so stored notices keep reading; changing it breaks previously serialized data.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Level")
    private String level;
    @SerializedName("Type")
    private String type;
    /**
     * A missing key reads as 0.
     */
    @SerializedName("DaysLeft")
    private int daysLeft;

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public int getDaysLeft() {
        return daysLeft;
    }
}
