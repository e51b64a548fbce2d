/*
 * Bridges Braintree 3D Secure callbacks to RxJava for one activity. onActivityCreated must run
 * before subscribing to a verification, because the activity is needed to create the fragment.
 * Each subscription creates its own fragment and listener and remembers them. onActivityDestroyed
 * then detaches the last listener and drops every reference. Disposing a verification early also
 * removes its listener.
 */
package com.landavik.payment.braintree;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;
import com.landavik.payment.PaymentUseCase;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Runs Braintree 3D Secure verifications for one activity, from onActivityCreated until
 * onActivityDestroyed.
 */
public class BraintreeHelper {

    /**
     * Set by onActivityCreated and cleared to null by onActivityDestroyed.
     */
    private AppCompatActivity activity;
    /**
     * Holds the fragment and listener of the most recent verification; each new subscription
     * overwrites both.
     */
    private BraintreeFragment fragment;
    private VerificationListener listener;

    public BraintreeHelper() {
    }

    /**
     * The payment use case is not needed here: every verification is given its client token.
     */
    public void onActivityCreated(AppCompatActivity activity, PaymentUseCase paymentUseCase) {
        this.activity = activity;
    }

    /**
     * Removing the listener keeps Braintree from calling into an emitter after the activity has
     * gone.
     */
    public void onActivityDestroyed() {
        if (fragment != null) {
            fragment.removeListener(listener);
        }
        fragment = null;
        listener = null;
        activity = null;
    }

    /**
     * Emits the verified nonce. A verification the user cancels ends in a
     * BraintreeRequestCancelledException.
     */
    public Single<PaymentMethodNonce> perform3dSecureVerification(ThreeDSecureRequest request, String clientToken) {
        // Single.create defers the work, so a fragment is created and a verification started anew
        // on each subscription, not when this method is called.
        return Single.create(emitter -> {
            BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(activity, clientToken);
            VerificationListener verificationListener = new VerificationListener(emitter);
            braintreeFragment.addListener(verificationListener);
            // When the subscriber disposes, the listener is detached so later callbacks are not
            // delivered.
            emitter.setCancellable(() -> braintreeFragment.removeListener(verificationListener));
            fragment = braintreeFragment;
            listener = verificationListener;
            // The result arrives later, through the listener callbacks below.
            ThreeDSecure.performVerification(braintreeFragment, request);
        });
    }

    private static class VerificationListener implements PaymentMethodNonceCreatedListener,
            BraintreeErrorListener, BraintreeCancelListener {
        private final SingleEmitter<PaymentMethodNonce> emitter;

        VerificationListener(SingleEmitter<PaymentMethodNonce> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            // After the Single has ended or been disposed, this emission is ignored.
            emitter.onSuccess(paymentMethodNonce);
        }

        @Override
        public void onError(Exception error) {
            // tryOnError drops the error when the Single has already ended or been disposed,
            // instead of sending it to RxJava's global error handler.
            emitter.tryOnError(error);
        }

        @Override
        public void onCancel(int requestCode) {
            // Cancelling becomes a distinct exception type so subscribers can tell it apart from
            // real failures.
            emitter.tryOnError(new BraintreeRequestCancelledException());
        }
    }

    /**
     * Marker type that signals the user cancelled; it carries no message.
     */
    public static class BraintreeRequestCancelledException extends Exception {
    }
}
