/*
 * Adds a Braintree payment method in two screens. On a fresh start it fetches the Braintree
 * provider settings, then opens the Drop-in with the settings' client token. It turns PayPal and
 * card off when the client config disables them. When the Drop-in returns a nonce, addPayment
 * fetches the settings again and verifies the nonce with 3D Secure when they ask for it. It then
 * collects device data and adds the payment. A single disposable field holds whichever of these
 * subscriptions is running, and onDestroy disposes it.
 */
package com.landavik.payment.braintree;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;
import com.landavik.R;
import com.landavik.api.config.ExternalPaymentProviderType;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.di.DependencyInjector;
import com.landavik.loader.LoaderViewManager;
import com.landavik.payment.PaymentProviderSettings;
import com.landavik.payment.PaymentUseCase;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

/**
 * Adds a payment method through the Braintree Drop-in and finishes with RESULT_OK once it is
 * added, or RESULT_CANCELED otherwise.
 */
public class AddBraintreePaymentActivity extends AppCompatActivity {
    /**
     * Used to pick the Drop-in's answer out of onActivityResult, so no other request this activity
     * starts may use the same value.
     */
    private static final int REQUEST_CODE_DROP_IN = 4811;
    /**
     * The provider name passed to every PaymentUseCase call here, so settings, device data and the
     * added payment all refer to the same provider.
     */
    private static final String PROVIDER = ExternalPaymentProviderType.BRAINTREE.asString();

    @Inject
    PaymentUseCase paymentUseCase;
    @Inject
    ClientConfigUseCase clientConfig;
    @Inject
    Translate translate;
    @Inject
    UserUseCase userUseCase;

    private final BraintreeHelper braintreeHelper = new BraintreeHelper();
    /**
     * Starts out already disposed, so onDestroy can dispose it even when the activity was
     * recreated and never subscribed.
     */
    private Disposable disposable = Disposables.disposed();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first because paymentUseCase must be set before it is handed to the
        // helper a few lines below.
        DependencyInjector.createActivityComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_braintree_payment_activity);
        // The helper keeps this activity so it can create the Braintree fragment a later 3D Secure
        // check needs.
        braintreeHelper.onActivityCreated(this, paymentUseCase);

        // On recreation the drop-in is already open and its result comes to onActivityResult.
        if (savedInstanceState == null) {
            // The loader stays visible until startDropIn or onError hides it.
            LoaderViewManager.show(findViewById(android.R.id.content));
            disposable = paymentUseCase.getProviderSettings(PROVIDER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startDropIn, this::onError);
        }
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        braintreeHelper.onActivityDestroyed();
        LoaderViewManager.hide();
        super.onDestroy();
    }

    private void startDropIn(PaymentProviderSettings settings) {
        LoaderViewManager.hide();
        ClientConfigEntity config = clientConfig.getClientConfig();
        // The client token from the provider settings authorizes the Drop-in session.
        DropInRequest request = new DropInRequest().clientToken(settings.token);
        if (!config.isPayPalPaymentsEnabled()) {
            request.disablePayPal();
        }
        if (!config.isCreditCardPaymentsEnabled()) {
            request.disableCard();
        }
        // The Drop-in answers in onActivityResult under REQUEST_CODE_DROP_IN.
        startActivityForResult(request.getIntent(this), REQUEST_CODE_DROP_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the super call above.
        if (requestCode != REQUEST_CODE_DROP_IN) {
            return;
        }
        // The result is read only when the Drop-in returned RESULT_OK with data. A cancelled
        // screen or a missing extra both yield null.
        DropInResult result = resultCode == RESULT_OK && data != null
                ? data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT) : null;
        // With no result or no nonce there is nothing to add, so the activity finishes as
        // cancelled and shows no error.
        if (result == null || result.getPaymentMethodNonce() == null) {
            finishWithResult(RESULT_CANCELED);
            return;
        }
        addPayment(result.getPaymentMethodNonce());
    }

    /**
     * Re-reads the settings because addPaymentUses3DSecure decides the path. When it is true, the
     * nonce goes through the helper's verification and the verified nonce is added. When it is
     * false, the Drop-in nonce is used as it is. Either way the type label comes from the original
     * nonce. A null replaced-payment id means a new payment is added. The second observeOn brings
     * completion back to the main thread before the activity finishes.
     */
    private void addPayment(PaymentMethodNonce nonce) {
        LoaderViewManager.show(findViewById(android.R.id.content));
        // PaymentUseCase.add takes (nonce, provider, type, device data, replaced payment id).
        disposable = paymentUseCase.getProviderSettings(PROVIDER)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(settings -> settings.addPaymentUses3DSecure
                        ? braintreeHelper.perform3dSecureVerification(threeDSecureRequest(nonce), settings.token)
                        : Single.just(nonce))
                .flatMapCompletable(verified -> paymentUseCase
                        .getDeviceData(PROVIDER, new BraintreeDeviceDataCollector(this))
                        .flatMapCompletable(deviceData -> paymentUseCase.add(verified.getNonce(), PROVIDER,
                                nonce.getTypeLabel(), deviceData, null)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> finishWithResult(RESULT_OK), this::onError);
    }

    /**
     * Builds the verification request from the Drop-in nonce and the active user's formatted
     * mobile number and email, with an amount of 0.
     */
    private ThreeDSecureRequest threeDSecureRequest(PaymentMethodNonce nonce) {
        UserEntity user = userUseCase.getActiveUser();
        return new ThreeDSecureRequest()
                .nonce(nonce.getNonce())
                .mobilePhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(user.getMobilePhoneNumber()))
                .email(user.getEmailAddress())
                .amount(String.valueOf(0));
    }

    /**
     * When the helper reports that the user cancelled, the activity finishes quietly. Any other
     * error shows the translated error toast first. Both paths finish as RESULT_CANCELED.
     */
    private void onError(Throwable e) {
        if (!(e instanceof BraintreeHelper.BraintreeRequestCancelledException)) {
            Toast.makeText(this, translate.fromId(R.string.error_api_other), Toast.LENGTH_SHORT).show();
        }
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Hides the loader before finishing, so it never stays on screen after a success or an error.
     */
    private void finishWithResult(int resultCode) {
        LoaderViewManager.hide();
        setResult(resultCode);
        finish();
    }
}
