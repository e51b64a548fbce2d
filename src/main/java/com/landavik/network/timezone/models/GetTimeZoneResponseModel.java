/*
 * Time zone response that holds only the zone identifier string from TimeZoneId.
 */
package com.landavik.network.timezone.models;

import com.google.gson.annotations.SerializedName;

public class GetTimeZoneResponseModel {
    @SerializedName("TimeZoneId") public String timeZoneId;
}
