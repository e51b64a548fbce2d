package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a booking whose card payment first needs 3D Secure verification.
 */
public class Missing3dAuthentication {
    /**
     * Null when the error body carries no nonce.
     */
    @SerializedName("Nonce")
    public String nonce;
}
