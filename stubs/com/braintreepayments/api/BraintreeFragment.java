/*
 * Stand-in for Braintree's BraintreeFragment, because the Braintree SDK is not available to this
 * build. Made for an activity and a client token, it hands the outcome of the stand-in payment
 * calls (ThreeDSecure, DataCollector) to the listeners added to it, on the main thread. It shows
 * nothing and contacts no payment service.
 */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.ArrayList;
import java.util.List;

public class BraintreeFragment {

    private final List<BraintreeListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization)
            throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        // Braintree's own newInstance parses the authorization and rejects a malformed one. This
        // stub accepts any non-empty string and, unlike Braintree's Fragment, attaches nothing to
        // the activity.
        if (authorization == null || authorization.isEmpty()) {
            throw new InvalidArgumentException("Client token is missing");
        }
        return new BraintreeFragment();
    }

    public void addListener(BraintreeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BraintreeListener listener) {
        listeners.remove(listener);
    }

    void postOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void postNonce(PaymentMethodNonce nonce) {
        postOnMainThread(() -> {
            for (BraintreeListener listener : new ArrayList<>(listeners)) {
                if (listener instanceof PaymentMethodNonceCreatedListener) {
                    ((PaymentMethodNonceCreatedListener) listener).onPaymentMethodNonceCreated(nonce);
                }
            }
        });
    }

    void postCancel(int requestCode) {
        postOnMainThread(() -> {
            for (BraintreeListener listener : new ArrayList<>(listeners)) {
                if (listener instanceof BraintreeCancelListener) {
                    ((BraintreeCancelListener) listener).onCancel(requestCode);
                }
            }
        });
    }

    void postError(Exception error) {
        postOnMainThread(() -> {
            for (BraintreeListener listener : new ArrayList<>(listeners)) {
                if (listener instanceof BraintreeErrorListener) {
                    ((BraintreeErrorListener) listener).onError(error);
                }
            }
        });
    }
}
