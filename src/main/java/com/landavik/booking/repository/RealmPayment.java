/*
 * Realm copy of a Payment keyed by payment id. The constructor copies the card and account fields
 * and flattens the optional notification into three columns; toPayment builds a new Payment from
 * them and restores the notification only when its text columns are set.
 */
package com.landavik.booking.repository;

import com.landavik.payment.Payment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPayment extends RealmObject {

    /**
     * Stays -1 only on rows made through the empty constructor and never filled from a Payment.
     */
    @PrimaryKey public int id = -1;
    public String type;
    public String label;
    public String brand;
    public String lastFour;
    public String emailAddress;
    public boolean isDefault;
    /**
     * Null texts and -1 days mark "no notification", the state a payment without one keeps.
     */
    public String notification_level = null;
    public String notification_type = null;
    public int notification_daysLeft = -1;

    public RealmPayment() {
    }

    public RealmPayment(Payment payment) {
        id = payment.getId();
        type = payment.getType();
        label = payment.getLabel();
        brand = payment.getBrand();
        lastFour = payment.getLastFour();
        emailAddress = payment.getEmailAddress();
        isDefault = payment.isDefault();

        if (payment.getNotification()!= null){
            notification_level = payment.getNotification().getLevel();
            notification_daysLeft = payment.getNotification().getDaysLeft();
            notification_type = payment.getNotification().getType();
        }
    }

    public Payment toPayment(){
        Payment payment = new Payment();
        payment.setId(id);
        payment.setType(type);
        payment.setLabel(label);
        payment.setBrand(brand);
        payment.setLastFour(lastFour);
        payment.setEmailAddress(emailAddress);
        payment.setIsDefault(isDefault);

        // Both type and level must be present; a stored level with a null type yields a payment
        // with no notification, whatever daysLeft holds.
        if (notification_type!=null && notification_level!=null){
            Payment.Notification notification = new Payment.Notification(
                    notification_level,
                    notification_type,
                    notification_daysLeft
            );
            payment.setNotification(notification);
        }

        return payment;
    }

}
