/*
 * One passenger option with a name and an int value; a missing Value reads as 0.
 */
package com.landavik.network.models;

import com.google.gson.annotations.SerializedName;

public class PassengerOptionResponseModel {
    @SerializedName("Name") public String name;
    @SerializedName("Value") public int value;
}
