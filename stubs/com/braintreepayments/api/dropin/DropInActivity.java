/*
 * Stand-in for the Braintree Drop-in payment screen, because the Braintree Drop-in library is not
 * available to this build and no payment is taken here. It finishes at once, cancelled, with no
 * payment method, unless a test has set the next result with DropInResult.setNextResult; a set
 * result whose kind of payment method the request disabled, or a request without a client token,
 * is answered cancelled too.
 */
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DropInResult result = DropInResult.takeNextResult();
        if (result != null && isAllowed(result.getPaymentMethodNonce())) {
            setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean isAllowed(PaymentMethodNonce nonce) {
        Intent intent = getIntent();
        if (nonce == null || intent.getStringExtra(DropInRequest.EXTRA_CLIENT_TOKEN) == null) {
            return false;
        }
        boolean payPal = "PayPal".equalsIgnoreCase(nonce.getTypeLabel());
        return payPal ? !intent.getBooleanExtra(DropInRequest.EXTRA_PAYPAL_DISABLED, false)
                : !intent.getBooleanExtra(DropInRequest.EXTRA_CARD_DISABLED, false);
    }
}
