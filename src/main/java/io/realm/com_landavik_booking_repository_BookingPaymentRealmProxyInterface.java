/*
 * Declares one getter and one setter for each stored field of a booking payment: id, type, brand,
 * last four, label, provider, email address and booking id.
 */
package io.realm;

public interface com_landavik_booking_repository_BookingPaymentRealmProxyInterface {
    /**
     * The id is a boxed Integer, so it can read back as null.
     */
    public Integer realmGet$id();
    public String realmGet$type();
    public String realmGet$brand();
    public String realmGet$lastFour();
    public String realmGet$label();
    public String realmGet$provider();
    public String realmGet$emailAddress();
    /**
     * The link to a booking is a plain string id, not an object reference.
     */
    public String realmGet$bookingId();
    public void realmSet$id(Integer value);
    public void realmSet$type(String value);
    public void realmSet$brand(String value);
    public void realmSet$lastFour(String value);
    public void realmSet$label(String value);
    public void realmSet$provider(String value);
    public void realmSet$emailAddress(String value);
    public void realmSet$bookingId(String value);
}
