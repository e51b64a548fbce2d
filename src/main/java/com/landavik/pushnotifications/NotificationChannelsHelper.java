package com.landavik.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.landavik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * For Android 8+ version apps the push notifications need to have a channel associated
 * This class helps with reserving channels to our app and assigning different types of data sources into them
 * <p>
 * Currently just the GENERAL type is reserved which is used for all of the push messages sent to the app
 * If new types are added the associated localized channel name should be added to the strings.xml file with name R.push_category_xxxxx (where xxxx = channel name from this file)
 */
public abstract class NotificationChannelsHelper {

    //same value as NotificationManager.IMPORTANCE_DEFAULT from API 26
    private static final int IMPORTANCE_DEFAULT = 3;

    /**
     * Creates notification channels to the OS
     * This is done every time it is called; channels that already exist keep their user-enabled/disabled setting
     *
     * @param applicationContext Android application context
     */
    public static void createNotificationChannels(Context applicationContext) {
        // Notification channels exist only from API 26; on older versions notifications need no
        // channel, so nothing is created.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }

        final List<NotificationChannel> channels = new ArrayList<>();
        final NotificationManager notificationManager = getNotificationManager(applicationContext);
        // Every enum entry becomes a channel, so a new entry only needs its string resource to be
        // registered on the next call.
        for (final NotificationChannels channel : NotificationChannels.values()) {
            channels.add(new NotificationChannel(channel.getChannelId(), applicationContext.getString(channel.getNameResourceId()), channel.getImportanceLevel()));
        }

        // Recreating an existing channel keeps the user's settings, so calling this on every start
        // is harmless.
        notificationManager.createNotificationChannels(channels);
    }

    private static NotificationManager getNotificationManager(Context applicationContext) {
        return (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * All available notification channels for the app
     * For adding new channels, add a new entry to this list
     */
    public enum NotificationChannels {
        /**
         * The channel id is what notifications refer to; changing it creates a new channel and
         * leaves the old one with its user settings.
         */
        GENERAL("general", R.string.push_category_general, IMPORTANCE_DEFAULT);

        private final String channelId;
        private final int nameResourceId;
        private final int importanceLevel;

        NotificationChannels(String channelId, int nameResourceId, int importanceLevel) {
            this.channelId = channelId;
            this.nameResourceId = nameResourceId;
            this.importanceLevel = importanceLevel;
        }

        /**
         * @return channel id used for our notification channels
         */
        public String getChannelId() {
            return channelId;
        }

        /**
         * @return the nameResourceId of the channel specified in strings.xml with the key "push_category_<CHANNELID>
         */
        private int getNameResourceId() {
            return nameResourceId;
        }

        /**
         * Always returns IMPORTANCE_DEFAULT, ignoring the importanceLevel passed to the
         * constructor.
         */
        private int getImportanceLevel() {
            return IMPORTANCE_DEFAULT;
        }
    }
}
