/*
 * Declares a get and a set accessor for each of the sixteen stored fields of RealmUser, named
 * realmGet$ or realmSet$ followed by the field name. The getter and setter of a field use the same
 * type, so a change to one field's type touches both lists.
 */
package io.realm;

import com.landavik.user.RealmCustomField;

/**
 * Accessors for the persisted fields of RealmUser.
 */
public interface com_landavik_user_RealmUserRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$email();
    public String realmGet$password();
    public String realmGet$loginToken();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$phoneNumber();
    public String realmGet$unverifiedPhoneNumber();
    public boolean realmGet$pushNotificationsEnabled();
    public boolean realmGet$smsNotificationsEnabled();
    public int realmGet$discountLevel();
    /**
     * This is the only field that is not a primitive or a String: customFields is a RealmList of
     * RealmCustomField, so it links to other stored objects.
     */
    public RealmList<RealmCustomField> realmGet$customFields();
    public boolean realmGet$needsPhoneVerification();
    public boolean realmGet$phoneNumberVerified();
    public boolean realmGet$isAuthorized();
    public boolean realmGet$canEditEmail();
    /**
     * The setters follow the same field order as the getters above.
     */
    public void realmSet$id(int value);
    public void realmSet$email(String value);
    public void realmSet$password(String value);
    public void realmSet$loginToken(String value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$phoneNumber(String value);
    public void realmSet$unverifiedPhoneNumber(String value);
    public void realmSet$pushNotificationsEnabled(boolean value);
    public void realmSet$smsNotificationsEnabled(boolean value);
    public void realmSet$discountLevel(int value);
    public void realmSet$customFields(RealmList<RealmCustomField> value);
    public void realmSet$needsPhoneVerification(boolean value);
    public void realmSet$phoneNumberVerified(boolean value);
    public void realmSet$isAuthorized(boolean value);
    public void realmSet$canEditEmail(boolean value);
}
