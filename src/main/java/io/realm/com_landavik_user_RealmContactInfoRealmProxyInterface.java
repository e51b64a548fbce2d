/*
 * Pairs a realmGet$ and a realmSet$ method for each of four values: an int id and String first
 * name, last name and mobile phone number.
 */
package io.realm;

/**
 * Accessors for the persisted fields of RealmContactInfo.
 */
public interface com_landavik_user_RealmContactInfoRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$mobilePhoneNumber();
    public void realmSet$id(int value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$mobilePhoneNumber(String value);
}
