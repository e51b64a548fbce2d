package com.landavik.pushnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.landavik.R;
import com.landavik.booking.BookingFlowActivity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

/**
 * Showing system push notifications to the panel
 */
public abstract class PushUtil {

    //Push action that opens the booking flow for giving feedback
    private static final String INTENT_ACTION_FEEDBACK = "Feedback";

    /**
     * Shows a system notification
     *
     * @param context   Context to use
     * @param channel   channel the notification is posted to, should exist
     * @param orderId   order id, also used as the notification id
     * @param message   message to show in the main part of the notification body
     * @param intentAction notification action
     */
    public static void showNotification(@Nonnull Context context, @Nonnull NotificationChannelsHelper.NotificationChannels channel, @Nonnull String orderId, @Nullable String message, @Nullable String intentAction) {
        // The order id hash is the request code, so each order gets its own pending intent;
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one for the same order.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, orderId.hashCode(), createIntentForAction(context, intentAction, orderId), PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification notification = new NotificationCompat.Builder(context, channel.getChannelId())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_local_taxi)
                .setContentTitle(context.getText(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .build();

        Timber.i("Send notification to panel!");
        // Using the same hash as id means a new push for the same order replaces its earlier
        // notification instead of stacking. Two different ids with equal hashes would also replace
        // each other.
        getNotificationManager(context).notify(orderId.hashCode(), notification);
    }

    /**
     * Generate a proper {@link Intent} for the specified push action and order indentifier
     *
     * @param context application context
     * @param action   the push notification action to execute
     * @param orderId push target order id
     */
    private static Intent createIntentForAction(@Nonnull Context context, @Nullable String action, @Nonnull String orderId) {
        final Intent intent = new Intent();

        // A null action is mapped to an empty string because switching on a null String throws a
        // NullPointerException; it then falls to the default branch.
        if (action == null) {
            action = "";
        }

        // Both branches open the booking flow for the order; only the feedback action adds the
        // feedback flag.
        switch (action) {
            case INTENT_ACTION_FEEDBACK:
                intent.setClass(context, BookingFlowActivity.class);
                intent.putExtra("INTENT_EXTRA_ORDER_ID", orderId);
                intent.putExtra("INTENT_EXTRA_FEEDBACK_PUSH", true);
                // CLEAR_TOP with SINGLE_TOP reuses a running BookingFlowActivity and delivers the
                // intent to it instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;

            default:
                intent.setClass(context, BookingFlowActivity.class);
                intent.putExtra("INTENT_EXTRA_ORDER_ID", orderId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        return intent;
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Removes every notification this app has posted, not only push ones.
     */
    public static void cancelNotifications(Context context) {
        final NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancelAll();
    }
}
