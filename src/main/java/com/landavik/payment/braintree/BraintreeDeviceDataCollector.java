package com.landavik.payment.braintree;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.landavik.payment.DeviceDataCollector;

/**
 * Collects the Braintree fraud data for the activity it was made for.
 */
public class BraintreeDeviceDataCollector implements DeviceDataCollector {

    /**
     * Tied to this activity for the collector's whole life, so make one per activity.
     */
    private final AppCompatActivity activity;

    public BraintreeDeviceDataCollector(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The second argument is the provider's client token (PaymentProviderSettings.token).
     */
    @Override
    public void getDeviceData(DeviceDataListener listener, String customerId) {
        // An unusable token surfaces as InvalidArgumentException. It is reported to the listener
        // as a failure instead of being thrown.
        try {
            BraintreeFragment fragment = BraintreeFragment.newInstance(activity, customerId);
            DataCollector.collectDeviceData(fragment, listener::onCollectedDeviceData);
        } catch (InvalidArgumentException e) {
            listener.onFailedCollectingDeviceData();
        }
    }
}
