/*
 * Wraps a Payment record in a view model that screens query for titles, subtitles, icons and
 * capability flags. The constructor copies the raw fields, parses the type and brand strings into
 * a PaymentMethodDisplayModel, and wraps the notification in a PaymentNotificationDisplayModel.
 * Most queries then switch on the parsed method type. Sentinel ids mark the absent-payment,
 * no-default and pay-in-car cases, which leave the text fields null. toPayment rebuilds a Payment
 * from the stored raw strings, so a round trip keeps the original text rather than the parsed
 * enums.
 */
package com.landavik.payment.model;

import com.landavik.R;
import com.landavik.nullability.Nullability;
import com.landavik.payment.Payment;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PaymentDisplayModel {
    /**
     * Either a real payment id or one of the Payment sentinel ids set by the constructors; isEmpty
     * compares it against EMPTY_ID.
     */
    public int id;
    @Nullable
    private String label;
    @Nullable
    private String lastFour;
    @Nullable
    private String emailAddress;
    /**
     * Type and brand stay unparsed so that toPayment, equals and hashCode can use them; method
     * holds the parsed form.
     */
    @Nullable
    private String rawType;
    @Nullable
    private String rawBrand;
    private boolean isDefaultPayment;

    /**
     * Every constructor assigns this, so the switches below read method.type without a null check.
     */
    @Nonnull
    private PaymentMethodDisplayModel method;
    /**
     * Built from null by default, which gives level and type NONE and no expiry, for sentinel
     * models that never replace it.
     */
    @Nonnull
    public PaymentNotificationDisplayModel notification = new PaymentNotificationDisplayModel(null);

    /**
     * Only payInCar uses this; a method model with a null type parses to CASH, and the caller then
     * overwrites id.
     */
    private PaymentDisplayModel() {
        id = Payment.EMPTY_ID;
        method = PaymentMethodDisplayModel.payInCar();
    }

    /**
     * There are three cases. A null payment becomes an EMPTY_ID model of type NONE. A payment
     * whose id is NO_DEFAULT becomes a NO_DEFAULT model. Any other payment has its fields copied
     * and parsed. In the first two cases, label, lastFour and the other text fields stay null.
     */
    public PaymentDisplayModel(@Nullable Payment payment) {
        if (payment == null) {
            id = Payment.EMPTY_ID;
            method = PaymentMethodDisplayModel.none();
        } else if (payment.getId() == Payment.NO_DEFAULT) {
            id = Payment.NO_DEFAULT;
            method = PaymentMethodDisplayModel.noDefault();
        } else {
            id = payment.getId();
            label = payment.getLabel();
            lastFour = payment.getLastFour();
            emailAddress = payment.getEmailAddress();
            rawType = payment.getType();
            rawBrand = payment.getBrand();
            isDefaultPayment = payment.isDefault();

            // A null type parses to CASH; type "external" with brand "PayPal" parses to PAYPAL.
            method = new PaymentMethodDisplayModel(rawType, rawBrand);
            notification = new PaymentNotificationDisplayModel(payment.getNotification());
        }
    }

    public static PaymentDisplayModel payInCar() {
        PaymentDisplayModel model = new PaymentDisplayModel();
        model.id = Payment.PAYINCAR_ID;
        return model;
    }

    /**
     * Builds a throwaway model only to reuse the type check; a null payment gives type NONE and so
     * false.
     */
    public static boolean requiresPaymentInfo(Payment payment) {
        return new PaymentDisplayModel(payment).requiresPaymentInfo();
    }

    public String getTitle(Translate translate) {
        switch (method.type) {
            case CASH: return translate.fromId(R.string.payment_type_pay_in_car);
            // Prefers the label, then the brand title, then the generic card string, with each
            // fallback decided by Nullability.valueOrDefault; Brand.UNKNOWN has a null title.
            case CARD: return Nullability.valueOrDefault(label, Nullability.valueOrDefault(method.brand.title(), translate.fromId(R.string.payment_type_credit_card)));
            case INVOICE: return translate.fromId(R.string.payment_type_invoice);
            case TRAVEL_ACCOUNT: return translate.fromId(R.string.payment_type_travel_account);
            case PAYPAL: return translate.fromId(R.string.paypal);
            case NONE: return translate.fromId(R.string.add_payment_types);
            case NO_DEFAULT: return translate.fromId(R.string.bt_select_payment_method);
            default: return null;
        }
    }

    public String getSubTitle(Translate translate) {
        switch (method.type) {
            case PAYPAL: return emailAddress;
            // Lists only the stored digits, so lastFour "4242" gives "**** 4242"; with no digits
            // the result is an empty string, not null.
            case CARD: return lastFour != null ? "**** " + lastFour : "";
            case INVOICE: // fall through
            case TRAVEL_ACCOUNT:
                // getTitle ignores the label for these types, so the label appears here only when
                // it differs from the translated title.
                return !getTitle(translate).equals(label) ? label : null;
            case CASH: // fall through
            case NONE: return null;
            default: return null;
        }
    }

    public int getImageResource() {
        return method.imageResource();
    }

    public boolean isEmpty() {
        return id == Payment.EMPTY_ID;
    }

    /**
     * Only invoice and travel-account methods return true.
     */
    public boolean requiresPaymentInfo() {
        return (method.type == PaymentMethodDisplayModel.Type.INVOICE ||
                method.type == PaymentMethodDisplayModel.Type.TRAVEL_ACCOUNT);
    }

    public boolean requiresAntiFraudData() {
        return (method.type == PaymentMethodDisplayModel.Type.CARD ||
                method.type == PaymentMethodDisplayModel.Type.PAYPAL);
    }

    public boolean isCreditCard() {
        return (method.type.equals(PaymentMethodDisplayModel.Type.CARD));
    }

    public boolean isPayPal() {
        return (method.type.equals(PaymentMethodDisplayModel.Type.PAYPAL));
    }

    public boolean isNameEditable() {
        switch (method.type) {
            case CARD: return true;
            default: return false;
        }
    }

    /**
     * PayPal and card entries are deletable, but only cards have an editable name.
     */
    public boolean isDeletable() {
        switch (method.type) {
            case PAYPAL: //fall through
            case CARD: return true;
            default: return false;
        }
    }

    /**
     * Delegates entirely to the notification, so a model built without one reports not expired.
     */
    public boolean isExpired() {
        return notification.isExpired();
    }

    public boolean isDefaultPayment() {
        return isDefaultPayment;
    }

    /**
     * Writes back the stored raw strings, not the parsed enums, and passes on the Notification
     * object that the notification model still holds; sentinel models give a Payment whose text
     * fields are null.
     */
    public Payment toPayment() {
        Payment payment = new Payment();

        payment.setId(id);
        payment.setLabel(label);
        payment.setLastFour(lastFour);
        payment.setEmailAddress(emailAddress);
        payment.setType(rawType);
        payment.setBrand(rawBrand);
        payment.setNotification(notification.toNotification());
        payment.setIsDefault(isDefaultPayment);

        return payment;
    }

    /**
     * Compares every field, including method and notification through their own equals; keep this
     * in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentDisplayModel)) return false;

        PaymentDisplayModel that = (PaymentDisplayModel) o;

        if (id != that.id) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (lastFour != null ? !lastFour.equals(that.lastFour) : that.lastFour != null)
            return false;
        if (rawType != null ? !rawType.equals(that.rawType) : that.rawType != null) return false;
        if (rawBrand != null ? !rawBrand.equals(that.rawBrand) : that.rawBrand != null) return false;
        if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
            return false;
        if (isDefaultPayment != that.isDefaultPayment) return false;
        if (!method.equals(that.method)) return false;
        return notification.equals(that.notification);

    }

    /**
     * Combines the same fields as equals using the usual multiply-by-31 step, with null fields
     * counted as 0.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (lastFour != null ? lastFour.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        result = 31 * result + (rawBrand != null ? rawBrand.hashCode() : 0);
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (isDefaultPayment ? 1 : 0);
        result = 31 * result + method.hashCode();
        result = 31 * result + notification.hashCode();
        return result;
    }
}
