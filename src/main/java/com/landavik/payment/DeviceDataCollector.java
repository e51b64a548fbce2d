/*
 * Collects device data for a customer and reports either the data string or a failure to a
 * listener.
 */
package com.landavik.payment;

public interface DeviceDataCollector {

    void getDeviceData(DeviceDataListener listener, String customerId);

    interface DeviceDataListener {
        void onCollectedDeviceData(String deviceData);
        void onFailedCollectingDeviceData();
    }

}
