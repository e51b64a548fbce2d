/*
 * Holds the current user layout that loaded user files are turned into. Its constructor copies an
 * old User field by field, fills the notification and car preferences with fixed values, and
 * rebuilds each custom field as the top-level CustomField type. loginToken and discountLevel are
 * not set by the constructor and stay null. Email addresses are stored with all whitespace
 * removed.
 */
package com.landavik.realm.migration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserNewModel implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("Email")
    private String emailAddress;
    @SerializedName("Password")
    private String password;
    @SerializedName("DefaultPaymentId")
    private Integer defaultPaymentId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("MobilePhoneNumber")
    private String mobilePhoneNumber;
    @SerializedName("Id")
    private Integer id;
    @SerializedName("CanPayInCar")
    private Boolean canPayInCar;
    @SerializedName("CustomFields")
    private CustomField[] customFields;
    @SerializedName("LoginToken")
    private String loginToken;
    @SerializedName("DiscountLevel")
    private Integer discountLevel;
    @SerializedName("EnvironmentallyFriendlyCar")
    private Boolean wantEnvironmentallyFriendlyCar;
    @SerializedName("StationWagon")
    private Boolean wantStationWagon;
    @SerializedName("PushNotification1")
    private Boolean wantPushNotification1;
    @SerializedName("PushNotification2")
    private Boolean wantPushNotification2;
    @SerializedName("SMSNotification")
    private Boolean wantSMSNotification;
    @SerializedName("PushNotificationFeedback")
    private Boolean wantPushNotificationFeedback;

    /**
     * Without a SerializedName, Gson uses the field name itself.
     */
    private Boolean allowSendPosition;

    public UserNewModel(User registeredUser) {
        id = registeredUser.getId();
        // Goes through the setter so the copied email is stripped of whitespace.
        setEmailAddress(registeredUser.getEmailAddress());
        firstName = registeredUser.getFirstName();
        lastName = registeredUser.getLastName();
        password = registeredUser.getPassword();
        mobilePhoneNumber = registeredUser.getMobilePhoneNumber();
        canPayInCar = registeredUser.getCanPayInCar();

        // None of these preferences exist on the old User, so each one starts from a fixed value.
        setDefaultWants();

        // getDefaultPaymentId never returns null, so this always runs and a missing id becomes 0.
        if (registeredUser.getDefaultPaymentId() != null) {
            defaultPaymentId = registeredUser.getDefaultPaymentId();
        }
        // A null or empty old array leaves customFields null rather than an empty array.
        if (registeredUser.getCustomFields() != null && registeredUser.getCustomFields().length > 0) {
            ArrayList<CustomField> newCustonFields = new ArrayList<>();
            for (User.CustomField customField : registeredUser.getCustomFields()) {
                newCustonFields.add(new CustomField(customField));
            }
            // Sizing the array to the list lets toArray fill and return it. With two old fields,
            // the result holds two new CustomField copies.
            this.customFields = new CustomField[newCustonFields.size()];
            this.customFields = newCustonFields.toArray(this.customFields);
        }
    }

    private void setDefaultWants() {
        wantEnvironmentallyFriendlyCar = false;
        wantStationWagon = false;
        wantPushNotification1 = true;
        wantPushNotification2 = true;
        wantPushNotificationFeedback= true;
        wantSMSNotification = true;
        allowSendPosition = false;
    }

    public void setEmailAddress(String emailAddress) {
        if (emailAddress == null)
            this.emailAddress = null;
        else
            this.emailAddress = emailAddress.replaceAll("\\s*", "");
    }

    public Integer getId() {
        return id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPassword() {
        return password;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    /**
     * Shallow copy; the customFields array is shared with the original.
     */
    @Override
    public UserNewModel clone() {
        try {
            return (UserNewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Clone is not supported.");
        }
    }

}
