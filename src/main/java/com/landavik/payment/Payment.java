/*
 * Payment methods are modelled here as a mutable value object copied from the API's PaymentType,
 * with a nested Notification copied from the API's PaymentTypeNotification. Equality and hashing
 * cover every field, so two separately built objects with the same data compare equal and collide
 * in hash sets. isVoucherNotSupported decides whether a voucher may be used with a payment, from
 * the parsed type string and the id; isVoucherSupported is its negation.
 */
package com.landavik.payment;

import com.landavik.api.entity.PaymentType;
import com.landavik.api.entity.PaymentTypeNotification;
import com.landavik.api.entity.PaymentTypeType;

import javax.annotation.Nonnull;

public class Payment {

    /**
     * NO_DEFAULT, PAYINCAR_ID and EMPTY_ID are three distinct reserved id values; EMPTY_ID is the
     * one this class itself assigns and tests.
     */
    public static final int NO_DEFAULT = -2;
    public static final int PAYINCAR_ID = 0;
    public static final int EMPTY_ID = -1;

    private int id;
    private String type;
    private String label;
    private String brand;
    private String lastFour;
    private String emailAddress;
    private Notification notification;
    private boolean isDefault;

    /**
     * A blank payment starts with id EMPTY_ID (-1), so isVoucherNotSupported returns true for it
     * until a real id is set.
     */
    public Payment() {
        id = EMPTY_ID;
    }

    /**
     * Copies every API field except the default flag, which stays false until setIsDefault is
     * called; a null API notification gives a null notification here.
     */
    public Payment(@Nonnull PaymentType type) {
        this.id = type.getId();
        this.type = type.getType();
        this.label = type.getLabel();
        this.brand = type.getBrand();
        this.lastFour = type.getLastFour();
        this.emailAddress = type.getEmailAddress();
        this.notification = Notification.fromApiModel(type.getPaymentTypeNotification());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns true when the type string parses to PAY_IN_CAR, INVOICE or TRAVEL_ACCOUNT, or when
     * the id equals EMPTY_ID whatever the type. Example: id 5 with a type that parses to INVOICE
     * gives true; id -1 gives true for any type; id 5 with a type that parses to none of the three
     * gives false.
     */
    public boolean isVoucherNotSupported() {
        PaymentTypeType paymentTypeType = PaymentTypeType.getPaymentTypeTypeFromString(getType());
        return paymentTypeType == PaymentTypeType.PAY_IN_CAR || getId() == EMPTY_ID || PaymentTypeType.INVOICE == paymentTypeType || PaymentTypeType.TRAVEL_ACCOUNT == paymentTypeType;
    }

    public boolean isVoucherSupported() {
        return !isVoucherNotSupported();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o == null) {
            return false;
        }

        if (!(o instanceof Payment)) {
            return false;
        }

        Payment paymentOther = (Payment) o;

        // Each step is ANDed onto result, so the first mismatch makes the answer false. For each
        // reference field, null matches only null and a non-null value is compared with equals.
        result = this.id == paymentOther.id;
        result = result && (this.type != null ? this.type.equals(paymentOther.type) : paymentOther.type == null);
        result = result && (this.label != null ? this.label.equals(paymentOther.label) : paymentOther.label == null);
        result = result && (this.brand != null ? this.brand.equals(paymentOther.brand) : paymentOther.brand == null);
        result = result && (this.lastFour != null ? this.lastFour.equals(paymentOther.lastFour) : paymentOther.lastFour == null);
        result = result && (this.emailAddress != null ? this.emailAddress.equals(paymentOther.emailAddress) : paymentOther.emailAddress == null);
        // Notification compares by value, so notifications built from the same API data count as
        // equal here.
        result = result && (this.notification != null ? this.notification.equals(paymentOther.notification) : paymentOther.notification == null);
        result = result && this.isDefault == paymentOther.isDefault;

        return result;
    }

    @Override
    public int hashCode() {
        // Integer.valueOf(id).hashCode() is the id itself. Each field is folded in with the factor
        // 31, and null adds 0. The int arithmetic wraps silently on overflow, which is acceptable
        // for a hash. The fields are used exactly as in equals, so equal payments get equal
        // hashes.
        int result = Integer.valueOf(this.id).hashCode();
        result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
        result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
        result = 31 * result + (this.brand == null ? 0 : this.brand.hashCode());
        result = 31 * result + (this.lastFour == null ? 0 : this.lastFour.hashCode());
        result = 31 * result + (this.emailAddress == null ? 0 : this.emailAddress.hashCode());
        result = 31 * result + (this.notification == null ? 0 : this.notification.hashCode());
        // Boolean hash codes are 1231 for true and 1237 for false, so the default flag always
        // changes the hash.
        result = 31 * result + Boolean.valueOf(this.isDefault).hashCode();
        return result;
    }

    /**
     * Holds the level, type and days-left values of a payment's notification and is compared by
     * value.
     */
    public static class Notification {

        private String level;
        private String type;
        private int daysLeft;

        public Notification(String level, String type, int daysLeft) {
            this.level = level;
            this.type = type;
            this.daysLeft = daysLeft;
        }

        /**
         * Null input gives null, so callers and the enclosing equals and hashCode must allow a
         * missing notification.
         */
        static Notification fromApiModel(PaymentTypeNotification paymentTypeNotification) {
            if (paymentTypeNotification == null) {
                return null;
            }
            return new Notification(paymentTypeNotification.getLevel(),
                paymentTypeNotification.getType(),
                paymentTypeNotification.getDaysLeft());
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getDaysLeft() {
            return daysLeft;
        }

        public void setDaysLeft(int daysLeft) {
            this.daysLeft = daysLeft;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;

            if (o == null) {
                return false;
            }

            if (!(o instanceof Notification)) {
                return false;
            }

            Notification notificationOther = (Notification) o;

            // Null level or type matches only null; daysLeft must match exactly.
            result = this.level != null ? this.level.equals(notificationOther.level) : notificationOther.level == null;
            result = result && (this.type != null ? this.type.equals(notificationOther.type) : notificationOther.type == null);
            result = result && this.daysLeft == notificationOther.daysLeft;

            return result;
        }

        @Override
        public int hashCode() {
            // Type is folded in before level here, while equals checks level first; the order does
            // not matter as long as both methods use the same fields. Example: type null, level
            // null, daysLeft 7 gives 0, then 31*0+0=0, then 31*0+7=7.
            int result = this.type == null ? 0 : this.type.hashCode();
            result = 31 * result + (this.level == null ? 0 : this.level.hashCode());
            result = 31 * result + Integer.valueOf(this.daysLeft).hashCode();
            return result;
        }
    }
}
