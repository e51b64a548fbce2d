/*
 * Turns a payment's raw notification into a level, a type and a day count, mainly so card expiry
 * can be detected and worded. The original Notification is kept so that toNotification can hand it
 * back when a Payment is rebuilt.
 */
package com.landavik.payment.model;

import com.landavik.R;
import com.landavik.payment.Payment;
import com.landavik.util.Translate;

public class PaymentNotificationDisplayModel {
    private Payment.Notification rawData;
    Level level = Level.NONE;
    Type type = Type.NONE;
    /**
     * Stays -1 when there is no notification; otherwise it is copied from the raw data.
     */
    int daysLeft = -1;

    public enum Level { NONE, UNKNOWN, INFO, WARNING, ERROR }

    public enum Type { NONE, UNKNOWN, PAYMENT_EXPIRATION }

    PaymentNotificationDisplayModel(Payment.Notification raw) {
        rawData = raw;

        // A null notification keeps the NONE defaults, so isExpired is false and warningMessage
        // returns null.
        if (rawData == null) {
            return;
        }

        if (rawData.getType() != null && rawData.getType().equalsIgnoreCase("paymentexpiration")) {
            type = Type.PAYMENT_EXPIRATION;
        }
        // Level strings not listed below leave the level at NONE.
        if (rawData.getLevel() != null) {
            switch (rawData.getLevel().toLowerCase()) {
                case "warning": {
                    level = Level.WARNING;
                    break;
                }
                case "error": {
                    level = Level.ERROR;
                    break;
                }
                case "info": {
                    level = Level.INFO;
                    break;
                }
            }
        }
        daysLeft = rawData.getDaysLeft();
    }

    /**
     * Expired means an error-level notice with zero days left, so ERROR with 3 days left is not
     * expired.
     */
    boolean isExpired() {
        return level == Level.ERROR && daysLeft == 0;
    }

    public String warningMessage(Translate translate) {
        if (type != Type.PAYMENT_EXPIRATION) {
            return null;
        }

        if (isExpired()) {
            return translate.fromId(R.string.payment_card_expired_warning);
        } else {
            // Any level that is not expired reaches here, so a WARNING notice with 5 days left
            // fills the format with 5.
            return translate.fromId(R.string.payment_card_expires_warning_format, daysLeft);
        }
    }

    Payment.Notification toNotification() {
        return rawData;
    }
}
