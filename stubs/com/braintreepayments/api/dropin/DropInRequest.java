/*
 * Stand-in for the Braintree Drop-in request, because the Braintree Drop-in library is not
 * available to this build. It builds the intent that opens the stand-in DropInActivity.
 */
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {

    static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";
    static final String EXTRA_PAYPAL_DISABLED = "com.braintreepayments.api.dropin.EXTRA_PAYPAL_DISABLED";
    static final String EXTRA_CARD_DISABLED = "com.braintreepayments.api.dropin.EXTRA_CARD_DISABLED";

    private String clientToken;
    private boolean payPalDisabled;
    private boolean cardDisabled;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest disablePayPal() {
        payPalDisabled = true;
        return this;
    }

    public DropInRequest disableCard() {
        cardDisabled = true;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class)
                .putExtra(EXTRA_CLIENT_TOKEN, clientToken)
                .putExtra(EXTRA_PAYPAL_DISABLED, payPalDisabled)
                .putExtra(EXTRA_CARD_DISABLED, cardDisabled);
    }
}
