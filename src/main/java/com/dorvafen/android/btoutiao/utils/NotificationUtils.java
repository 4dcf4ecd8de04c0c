/*
 * Builds and posts local notifications for the app and cancels them by id. On Android O and later
 * the constructor registers one high-importance channel, and every notification built afterwards
 * is tied to that channel id. On older releases the builder sets priority and vibration itself
 * instead. Posting always goes through getNotification, which wraps the caller's Intent in a
 * broadcast PendingIntent, and then through the lazily cached NotificationManager.
 */
package com.dorvafen.android.btoutiao.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dorvafen.android.btoutiao.R;

/**
 * Extends ContextWrapper so that getSystemService and PendingIntent creation run against the
 * Context given to the constructor.
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * The three-argument sendNotification always uses this id, so each such call replaces the
     * notification it posted before instead of adding another.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 101;
    /**
     * Must match the channel registered in createNotificationChannel, because the O-and-later
     * builder path posts to this id.
     */
    public static final String CHANNEL_ID = "BTOUTIAO_ID";
    private static final String CHANNEL_NAME = "一灯社区应用通知";
    private static final String CHANNEL_DESCRIPTION = "this is default channel!";
    /**
     * Filled on first use by getManager and reused after that.
     */
    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);

        // Notification channels exist only from Android O on, so the channel is created here only
        // when the running SDK has them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel androidChannel = new NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        androidChannel.setLightColor(Color.RED);
        androidChannel.canShowBadge();
        androidChannel.setShowBadge(true);
        androidChannel.getAudioAttributes();
        androidChannel.getGroup();
        androidChannel.setBypassDnd(true);
        androidChannel.canBypassDnd();
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(true);
        // Sets the vibration pattern for notifications posted to this channel. If the provided
        // pattern is valid
        androidChannel.setVibrationPattern(new long[]{});
        androidChannel.shouldShowLights();

        // Registering an id that already exists keeps the settings the user has changed on that
        // channel, so this can run on every construction.
        getManager().createNotificationChannel(androidChannel);
    }

    /**
     * Fetches the system NotificationManager on the first call and caches it in mManager for every
     * later call.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Posts under DEFAULT_NOTIFICATION_ID, so a second call with new text replaces the first
     * notification.
     */
    public void sendNotification(String title, String content, Intent contentIntent) {
        NotificationCompat.Builder builder = getNotification(DEFAULT_NOTIFICATION_ID, title,
                content, contentIntent);
        getManager().notify(DEFAULT_NOTIFICATION_ID, builder.build());
    }

    public void delNotification(int notifyId) {
        getManager().cancel(notifyId);
    }

    /**
     * Builds the notification but does not post it. contentIntent is wrapped with getBroadcast, so
     * it must target a broadcast receiver rather than an activity. With FLAG_UPDATE_CURRENT, a
     * later call with the same notifyId and a matching intent overwrites the extras of the earlier
     * PendingIntent. For example, two calls with notifyId 5 and different extras leave a tap on
     * either notification delivering the second call's extras.
     */
    public NotificationCompat.Builder getNotification(
            int notifyId, String title, String content, Intent contentIntent) {
        // requestCode相同时PendingIntent会是同一个，所以用notifyId作为requestCode
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notifyId, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        // On O and later, priority and vibration come from the channel, so only the channel id is
        // passed; older releases need both set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setVibrate(new long[]{});
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher_logo);
        builder.setTicker(content);
        builder.setWhen(System.currentTimeMillis());
        // The notification is not ongoing and is auto-cancelled, so the user can swipe it away and
        // a tap removes it after firing the PendingIntent.
        builder.setOngoing(false);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * Works like the three-argument form but takes a caller-chosen id, which also serves as the
     * PendingIntent request code; pass the same id to delNotification to remove it.
     */
    public void sendNotification(int notifyId, String title, String content, Intent contentIntent) {
        NotificationCompat.Builder builder = getNotification(notifyId, title, content, contentIntent);
        getManager().notify(notifyId, builder.build());
    }

}
