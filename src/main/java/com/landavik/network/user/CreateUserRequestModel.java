/*
 * Request body for creating a user, serialised by Gson; the phone number goes out under the
 * MobilePhoneNumber key.
 */
package com.landavik.network.user;

import com.google.gson.annotations.SerializedName;

public class CreateUserRequestModel {
    @SerializedName("Email") public String email;
    @SerializedName("Password") public String password;
    @SerializedName("FirstName") public String firstName;
    @SerializedName("LastName") public String lastName;
    @SerializedName("MobilePhoneNumber") public String phoneNumber;

    /**
     * All five arguments are Strings passed by position. Swapped arguments still compile and send
     * the wrong values under the wrong keys.
     */
    public static CreateUserRequestModel create(String email, String password, String firstName, String lastName, String phoneNumber) {
        CreateUserRequestModel model = new CreateUserRequestModel();
        model.email = email;
        model.password = password;
        model.firstName = firstName;
        model.lastName = lastName;
        model.phoneNumber = phoneNumber;
        return model;
    }
}
