/*
 * Declares the getter and setter pairs for every stored field of a booking. Besides scalar fields,
 * a booking holds references to other stored types: three addresses, a payment, vehicle info and a
 * voucher. It also holds three lists: delivery company info and two kinds of order attribute.
 * Getters appear first, then setters of the same name and type in the same order.
 */
package io.realm;

import com.landavik.booking.repository.BookingPayment;
import com.landavik.booking.repository.RealmAddress;
import com.landavik.booking.repository.RealmDeliveryCompanyInfo;
import com.landavik.booking.repository.RealmOrderAttribute;
import com.landavik.booking.repository.RealmOrderAttributeV2;
import com.landavik.booking.repository.RealmVehicleInfo;
import com.landavik.vouchers.repositoty.RealmVoucher;

import java.util.Date;

/**
 * Every getter has a setter taking exactly the type that getter returns.
 */
public interface com_landavik_booking_repository_RealmBookingRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$userId();
    public Date realmGet$pickupTime();
    public Date realmGet$destinationTime();
    /**
     * From, via and to all use the same address type, so each booking can point at up to three
     * address objects.
     */
    public RealmAddress realmGet$fromAddress();
    public RealmAddress realmGet$viaAddress();
    public RealmAddress realmGet$toAddress();
    /**
     * The payment type is a full payment object, not a string code.
     */
    public BookingPayment realmGet$paymentType();
    public String realmGet$status();
    /**
     * A primitive boolean cannot be null and reads as false when unset, unlike the boxed Boolean
     * flags such as canCancel.
     */
    public boolean realmGet$isPreBooked();
    public RealmVehicleInfo realmGet$vehicleInfo();
    public Date realmGet$orderDate();
    /**
     * Delivery company info is a RealmList of objects, so one booking can hold many entries.
     */
    public RealmList<RealmDeliveryCompanyInfo> realmGet$deliveryCompanyInformation();
    public String realmGet$comment();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$mobilePhoneNumber();
    /**
     * Price is a nullable Double, and the currency and price type that qualify it are separate
     * strings.
     */
    public Double realmGet$price();
    public String realmGet$currency();
    public String realmGet$priceType();
    public Boolean realmGet$canCancel();
    public Boolean realmGet$canModify();
    /**
     * Date values carry no time zone of their own, so the zone id is kept in this separate string.
     */
    public String realmGet$dateTimeZoneID();
    public String realmGet$publicOrderId();
    public Boolean realmGet$canLeaveFeedback();
    public boolean realmGet$isPaymentReserved();
    /**
     * The field list is a single string, not a list type.
     */
    public String realmGet$fieldList();
    /**
     * Both attribute lists are kept side by side, each with its own element type.
     */
    public RealmList<RealmOrderAttributeV2> realmGet$orderAttributesV2();
    public RealmList<RealmOrderAttribute> realmGet$orderAttributes();
    public RealmVoucher realmGet$voucher();
    public void realmSet$id(String value);
    public void realmSet$userId(String value);
    public void realmSet$pickupTime(Date value);
    public void realmSet$destinationTime(Date value);
    public void realmSet$fromAddress(RealmAddress value);
    public void realmSet$viaAddress(RealmAddress value);
    public void realmSet$toAddress(RealmAddress value);
    public void realmSet$paymentType(BookingPayment value);
    public void realmSet$status(String value);
    public void realmSet$isPreBooked(boolean value);
    public void realmSet$vehicleInfo(RealmVehicleInfo value);
    public void realmSet$orderDate(Date value);
    public void realmSet$deliveryCompanyInformation(RealmList<RealmDeliveryCompanyInfo> value);
    public void realmSet$comment(String value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$mobilePhoneNumber(String value);
    public void realmSet$price(Double value);
    public void realmSet$currency(String value);
    public void realmSet$priceType(String value);
    public void realmSet$canCancel(Boolean value);
    public void realmSet$canModify(Boolean value);
    public void realmSet$dateTimeZoneID(String value);
    public void realmSet$publicOrderId(String value);
    public void realmSet$canLeaveFeedback(Boolean value);
    public void realmSet$isPaymentReserved(boolean value);
    public void realmSet$fieldList(String value);
    public void realmSet$orderAttributesV2(RealmList<RealmOrderAttributeV2> value);
    public void realmSet$orderAttributes(RealmList<RealmOrderAttribute> value);
    /**
     * The voucher type comes from a separate vouchers package.
     */
    public void realmSet$voucher(RealmVoucher value);
}
