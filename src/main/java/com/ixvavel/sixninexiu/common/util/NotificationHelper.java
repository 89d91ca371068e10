/*
 * Builds NotificationCompat builders for three fixed channel id and name pairs, at low or high
 * importance. Every public builder passes through createChannelBuilder. On Android O and later, it
 * registers the channel with the given NotificationManager and binds the builder to that id. On
 * older versions it returns a builder with no channel, and the importance value is never read.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    /**
     * nxtId is paired with the name held in pushChannelId; the low and high nxt builders both use
     * this id, so they address the same channel.
     */
    private static String nxtId = "nxtId";
    private static String pushChannelId = "zalvotiaPush";
    private static String anchorId = "anchorId";
    private static String anchorName = "anchorName";
    private static String gameId = "gameId";
    private static String gameName = "gameName";

    public static NotificationCompat.Builder createChannelBuilder(Context context, String channelId, String channelName, NotificationManager manager, int importance) {
        NotificationCompat.Builder builder;
        // Channels exist only from API 26 (O); below that, the channel id, name, importance and
        // manager go unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("通知渠道的描述1");
            notificationChannel.enableLights(true);
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            // A channel must exist before a notification can be posted on it, so it is registered
            // here before the builder is returned.
            manager.createNotificationChannel(notificationChannel);
            // The builder gets the application context, not the context passed in.
            builder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
        }

        return builder;
    }

    public static NotificationCompat.Builder createLowChannelBuilder(Context context, String channelId, String channelName, NotificationManager manager) {
        // The -1 only fills the argument on older versions, since createChannelBuilder reads
        // importance only on O and later.
        return createChannelBuilder(context, channelId, channelName, manager, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationManager.IMPORTANCE_LOW : -1);
    }

    public static NotificationCompat.Builder createNxtLowBuilder(Context context, NotificationManager manager) {
        return createLowChannelBuilder(context, nxtId, pushChannelId, manager);
    }

    public static NotificationCompat.Builder createGameLowBuilder(Context context, NotificationManager manager) {
        return createLowChannelBuilder(context, gameId, gameName, manager);
    }

    public static NotificationCompat.Builder createAnchorHighBuilder(Context context, NotificationManager manager) {
        return createHighChannelBuilder(context, anchorId, anchorName, manager);
    }

    public static NotificationCompat.Builder createHighChannelBuilder(Context context, String channelId, String channelName, NotificationManager manager) {
        return createChannelBuilder(context, channelId, channelName, manager, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationManager.IMPORTANCE_HIGH : -1);
    }

    public static NotificationCompat.Builder createNxtHighBuilder(Context context, NotificationManager manager) {
        return createHighChannelBuilder(context, nxtId, pushChannelId, manager);
    }
}
