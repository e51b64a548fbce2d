/*
 * Holds the appearance settings from the client configuration response. Gson fills each string
 * field from the capitalised JSON key named in its annotation.
 */
package com.landavik.network.models;

import com.google.gson.annotations.SerializedName;

public class AppearanceResponseModel {
    @SerializedName("CarColor")
    public String carColor;
    @SerializedName("Style1")
    public String style1;
    @SerializedName("Style2")
    public String style2;
    @SerializedName("Color1")
    public String color1;
    @SerializedName("Color2")
    public String color2;
    @SerializedName("Color3")
    public String color3;
}
