/*
 * Stand-in for the Braintree Drop-in result, because the Braintree Drop-in library is not
 * available to this build. It carries the payment method the drop-in chose, or none.
 * fetchDropInResult answers that no payment method was used before, unless a test has set the
 * next result.
 */
package com.braintreepayments.api.dropin;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInResult implements Parcelable {

    public static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT";

    private static DropInResult nextResult;

    private final PaymentMethodNonce paymentMethodNonce;

    public DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    /** May be null: no payment method was chosen. */
    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    /** For tests: the next drop-in screen or fetchDropInResult answers with this result. */
    public static synchronized void setNextResult(DropInResult result) {
        nextResult = result;
    }

    static synchronized DropInResult takeNextResult() {
        DropInResult result = nextResult;
        nextResult = null;
        return result;
    }

    /**
     * The activity and client token are ignored here, and onError is never called, unlike
     * Braintree.
     */
    public static void fetchDropInResult(AppCompatActivity activity, String clientToken, DropInResultListener listener) {
        DropInResult set = takeNextResult();
        DropInResult result = set != null ? set : new DropInResult(null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public interface DropInResultListener {
        void onError(Exception exception);

        void onResult(DropInResult result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentMethodNonce, flags);
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel source) {
            return new DropInResult(source.readParcelable(PaymentMethodNonce.class.getClassLoader()));
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
