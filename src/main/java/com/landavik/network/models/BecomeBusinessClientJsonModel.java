/*
 * Request body for applying as a business client, serialised by Gson under the capitalised keys
 * given in the annotations.
 */
package com.landavik.network.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BecomeBusinessClientJsonModel {
    @SerializedName("CompanyName") private String companyName;
    @SerializedName("ContactPerson") private String contactPerson;
    @SerializedName("EmailAddress") private String emailAddress;
    @SerializedName("OrganizationNumber") @Nullable private String organizationNumber;
    @SerializedName("Address") @Nullable private String address;
    @SerializedName("PhoneNumber") @Nullable private String phoneNumber;

    /**
     * Only the three required values are set here. Organization number, address and phone number
     * have no setter and stay null after construction.
     */
    public BecomeBusinessClientJsonModel(@Nonnull String companyName,
                                         @Nonnull String contactPerson,
                                         @Nonnull String emailAddress) {
        this.companyName = companyName;
        this.contactPerson = contactPerson;
        this.emailAddress = emailAddress;
    }
}
