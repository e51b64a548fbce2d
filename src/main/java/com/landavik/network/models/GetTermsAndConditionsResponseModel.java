/*
 * Terms-and-conditions response. Accepted maps to a primitive, so a missing key reads as false.
 */
package com.landavik.network.models;

import com.google.gson.annotations.SerializedName;

public class GetTermsAndConditionsResponseModel {
    @SerializedName("Accepted") public boolean hasAccepted;
    @SerializedName("Url") public String url;
}
