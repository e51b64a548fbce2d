/*
 * Holds a server message with its title and button text; Gson fills each field from its annotated
 * JSON key.
 */
package com.landavik.booking.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BookingMessage {
    @SerializedName("Message")
    public String message;
    @SerializedName("CancelButtonTitle")
    public String buttonTitle;
    @SerializedName("Title")
    public String title;
}
