/*
 * Verification status from the server, turned into a UserVerification by one of two methods that
 * differ only in the final flag: true when the SMS was sent, false when sending failed.
 */
package com.landavik.network.user;

import com.landavik.user.UserVerification;
import com.google.gson.annotations.SerializedName;

public class UserVerificationModel {
    @SerializedName("PayInCarRequiresVerification") public Boolean payInCarRequiresVerification;
    @SerializedName("SecondsUntilCodeResend") public Integer secondsUntilCodeResend;

    /**
     * Both boxed fields are passed on as they are and may be null.
     */
    public UserVerification intoUserVerificationSmsVerificationSent() {
        return UserVerification.create(payInCarRequiresVerification, secondsUntilCodeResend, true);
    }

    public UserVerification intoUserVerificationFailedToSendSmsVerification() {
        return UserVerification.create(payInCarRequiresVerification, secondsUntilCodeResend, false);
    }
}
