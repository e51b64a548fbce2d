package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that activates a campaign code.
 */
public class DiscountCode {
    /**
     * Sent under the "Code" key, exactly as passed in, untrimmed.
     */
    @SerializedName("Code")
    public String code;

    public DiscountCode(String code) {
        this.code = code;
    }
}
