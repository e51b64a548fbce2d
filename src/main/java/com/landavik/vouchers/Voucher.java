/*
 * Serializable value object carrying a voucher's id, amount, currency code and validity date;
 * fields are set only by the constructor and read through getters.
 */
package com.landavik.vouchers;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Voucher implements Serializable {
    private String id;
    /**
     * Held as a double, so a fractional amount such as 49.5 is kept exactly as given here.
     */
    private double amount;
    private String currency;
    private DateTime validity;

    public Voucher(String id, double amount, String currency, DateTime validity) {
        this.id = id;
        this.amount = amount;
        this.currency = currency;
        this.validity = validity;
    }

    public String getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public DateTime getValidity() {
        return validity;
    }
}
