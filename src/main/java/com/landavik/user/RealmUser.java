/*
 * Defines the user record that Realm persists. Its public fields hold account, contact,
 * notification, verification and permission data, and an integer primary key identifies each
 * record. Each field has a realmGet$/realmSet$ pair that reads or writes the field directly.
 * RealmUserRepository builds and reads instances only through those pairs. Custom fields are kept
 * as a RealmList of RealmCustomField entries.
 */
package com.landavik.user;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_landavik_user_RealmUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmUser extends RealmObject implements com_landavik_user_RealmUserRealmProxyInterface {
    /**
     * Primary key, so Realm's insertOrUpdate replaces the stored row with the same id instead of
     * adding a second one; each id maps to at most one stored user.
     */
    @PrimaryKey public int id;
    public String email;
    public String password;
    public String loginToken;
    public String firstName;
    public String lastName;
    /**
     * The repository stores this and unverifiedPhoneNumber as the output of
     * formatPhoneNumberAsE164 and parses them back with parsePhoneNumber on read, so they are not
     * raw user input.
     */
    public String phoneNumber;
    public String unverifiedPhoneNumber;
    public boolean pushNotificationsEnabled;
    public boolean smsNotificationsEnabled;
    public int discountLevel;
    /**
     * Can be null on an instance not built by the repository; toCustomFields in the repository
     * turns a null list into a null result rather than an empty one.
     */
    public RealmList<RealmCustomField> customFields;
    public boolean needsPhoneVerification;
    public boolean phoneNumberVerified;
    public boolean isAuthorized;
    public boolean canEditEmail;

    /**
     * Only a Realm-managed subclass implementing RealmObjectProxy gets its object context injected
     * here; a plain instance made with new, as the repository does, skips this branch.
     */
    public RealmUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The accessors below read and write the fields directly, with no checks or conversion, so
     * null strings and lists pass through unchanged.
     */
    @Override public int realmGet$id() {
        return this.id;
    }

    @Override public String realmGet$email() {
        return this.email;
    }

    @Override public String realmGet$password() {
        return this.password;
    }

    @Override public String realmGet$loginToken() {
        return this.loginToken;
    }

    @Override public String realmGet$firstName() {
        return this.firstName;
    }

    @Override public String realmGet$lastName() {
        return this.lastName;
    }

    @Override public String realmGet$phoneNumber() {
        return this.phoneNumber;
    }

    @Override public void realmSet$id(int id) {
        this.id = id;
    }

    @Override public void realmSet$email(String email) {
        this.email = email;
    }

    @Override public void realmSet$password(String password) {
        this.password = password;
    }

    @Override public void realmSet$loginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override public String realmGet$unverifiedPhoneNumber() {
        return unverifiedPhoneNumber;
    }

    @Override public void realmSet$unverifiedPhoneNumber(String unverifiedPhoneNumber) {
        this.unverifiedPhoneNumber = unverifiedPhoneNumber;
    }

    @Override public boolean realmGet$pushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    @Override public void realmSet$pushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    @Override public boolean realmGet$smsNotificationsEnabled() {
        return smsNotificationsEnabled;
    }

    @Override public void realmSet$smsNotificationsEnabled(boolean smsNotificationsEnabled) {
        this.smsNotificationsEnabled = smsNotificationsEnabled;
    }

    @Override public int realmGet$discountLevel() {
        return discountLevel;
    }

    @Override public void realmSet$discountLevel(int discountLevel) {
        this.discountLevel = discountLevel;
    }

    /**
     * Raw RealmList in the signature; the repository treats its elements as RealmCustomField when
     * it iterates them.
     */
    @Override public RealmList realmGet$customFields() {
        return customFields;
    }

    @Override public void realmSet$customFields(RealmList customFields) {
        this.customFields = customFields;
    }

    @Override public boolean realmGet$needsPhoneVerification() {
        return needsPhoneVerification;
    }

    @Override public void realmSet$needsPhoneVerification(boolean needsPhoneVerification) {
        this.needsPhoneVerification = needsPhoneVerification;
    }

    @Override public boolean realmGet$phoneNumberVerified() {
        return phoneNumberVerified;
    }

    @Override public void realmSet$phoneNumberVerified(boolean phoneNumberVerified) {
        this.phoneNumberVerified = phoneNumberVerified;
    }

    @Override public boolean realmGet$isAuthorized() {
        return isAuthorized;
    }

    @Override public void realmSet$isAuthorized(boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    @Override public boolean realmGet$canEditEmail() {
        return canEditEmail;
    }

    @Override public void realmSet$canEditEmail(boolean canEditEmail) {
        this.canEditEmail = canEditEmail;
    }
}
