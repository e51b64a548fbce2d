/*
 * Gives Gson a public field for each key of the user JSON, bound by serialized name. Numbers and
 * flags are boxed Integer and Boolean, so a key absent from the body leaves the field null and
 * callers can tell it apart from zero or false.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user account as GET user returns it. Password and login token are set from the local
 * credentials after the call.
 */
public class UserResponseModel {
    @SerializedName("Id")
    public Integer id;

    @SerializedName("Email")
    public String email;

    @SerializedName("Password")
    public String password;

    @SerializedName("LoginToken")
    public String loginToken;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("LastName")
    public String lastName;

    /**
     * The field name differs from its key: JSON MobilePhoneNumber lands in phoneNumber, next to
     * the separate UnverifiedPhoneNumber.
     */
    @SerializedName("MobilePhoneNumber")
    public String phoneNumber;

    @SerializedName("UnverifiedPhoneNumber")
    public String unverifiedPhoneNumber;

    @SerializedName("DiscountLevel")
    public Integer discountLevel;

    /**
     * Null, not an empty array, when the key is absent.
     */
    @SerializedName("CustomFields")
    public CustomFieldResponseModel[] customFields;

    @SerializedName("NeedsPhoneVerification")
    public Boolean needsPhoneVerification;

    @SerializedName("PhoneNumberVerified")
    public Boolean phoneNumberVerified;

    @SerializedName("SMSNotification")
    public Boolean wantSMSNotification;

    @SerializedName("CanEditEmail")
    public Boolean canEditEmail;

    @SerializedName("PushNotification1")
    public Boolean wantPushNotification1;

    @SerializedName("PushNotification2")
    public Boolean wantPushNotification2;

    @SerializedName("PushNotificationFeedback")
    public Boolean wantPushNotificationFeedback;
}
