package com.landavik.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast and hands the message, or the failure, to its delegate.
 * It is registered at run time by the phone verification.
 */
public class SmsBroadcastReciever extends BroadcastReceiver {

    /**
     * Must be set before a broadcast arrives, because onReceive calls it without a check.
     */
    private automatedPhoneVerification delegate;

    public void setDelegate(automatedPhoneVerification delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns without calling the delegate.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout (the retriever waits five minutes) or any other status counts as a failure.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // The whole message text is passed on; it is not parsed here.
            delegate.onPhoneVerificationSuccess(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        } else {
            delegate.onPhoneVerificationFailed();
        }
    }

    /**
     * Exactly one of these callbacks is made for each SMS_RETRIEVED broadcast.
     */
    public interface automatedPhoneVerification {
        void onPhoneVerificationSuccess(String messageBody);

        void onPhoneVerificationFailed();
    }
}
