/*
 * Request body for updating a user's details and notification choices. The notification flags are
 * boxed Booleans, so each can be left null rather than false. Field names differ from their keys;
 * for example, wantSMSNotification is sent as SMSNotification.
 */
package com.landavik.network.user;

import com.google.gson.annotations.SerializedName;

public class UpdateUserRequestModel {
    @SerializedName("Email") public String email;
    @SerializedName("Password") public String password;
    @SerializedName("FirstName") public String firstName;
    @SerializedName("LastName") public String lastName;
    @SerializedName("UnverifiedPhoneNumber") public String unverifiedPhoneNumber;
    @SerializedName("SMSNotification") public Boolean wantSMSNotification;
    @SerializedName("PushNotification1") public Boolean wantPushNotification1;
    @SerializedName("PushNotification2") public Boolean wantPushNotification2;
    @SerializedName("PushNotificationFeedback") public Boolean wantPushNotificationFeedback;
}
