package com.landavik.pushnotifications;

import com.landavik.pushnotifications.registration.RegistrationManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

/**
 * Background Notification Service
 * Extends the regular FirebaseMessagingService by chucking its message contents to our {@link PushUtil}
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    public static final String NOTIFICATION_KEY_MESSAGE = "Message";
    public static final String NOTIFICATION_KEY_ORDER_ID = "OrderId";
    public static final String NOTIFICATION_KEY_ACTION = "Action";
    public static final String TAG = FirebaseMessagingService.class.getSimpleName();

    /**
     * The method is called when Firebase gets a new device token
     * @param token new token for the device
     */
    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);

        Timber.d("Refreshed Firebase registration token: " + token);
        // getInstance() returns null until createInstance has run, so a token arriving before that
        // would throw here.
        RegistrationManager.getInstance().savePushToken(token);
    }

    /**
     * Handling any kind of data we receive via the push token
     * @param remoteMessage message to process
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.i("Handling message: %s", remoteMessage);

        final Map<String, String> data = remoteMessage.getData();
        // Messages without a data payload are ignored here; only data keys drive a notification.
        if (data.size() > 0) {
            final String orderId = data.get(NOTIFICATION_KEY_ORDER_ID);
            final String action = data.get(NOTIFICATION_KEY_ACTION);
            final String message = data.get(NOTIFICATION_KEY_MESSAGE);

            // Only a message carrying an OrderId is shown, since the id keys both the notification
            // and its pending intent; message and action may still be null.
            if(orderId != null) {
                PushUtil.showNotification(this, NotificationChannelsHelper.NotificationChannels.GENERAL, orderId, message, action);
            }
        }
    }
}
