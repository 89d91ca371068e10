/*
 * Process-wide singleton that turns an incoming IM message into a system notification. It also
 * keeps the stat, id and type of the last system push, written through reportStat and later read
 * by the click receiver. A notification tap is delivered as a broadcast whose extras tell the
 * receiver to open either a chat or a system conversation.
 */
package com.ixvavel.sixninexiu.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.NotificationHelper;
import com.ixvavel.sixninexiu.push.receiver.NotificationClickReceiver;
import com.tencent.qcloud.tim.uikit.PushContants;

/**
 * Shows a notification for a new IM message; a tap goes to NotificationClickReceiver. It also keeps
 * the statistics marker of the last system push, which the receiver reports on a tap.
 */
public class GiftPanelManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GiftPanelManager instance = new GiftPanelManager();

    /** "push_message_stat" when the last system push asked for click statistics. */
    public String pushStat;
    public int pushStatId;
    public int pushMsgType;

    public static GiftPanelManager getInstance() {
        return instance;
    }

    /**
     * Each call overwrites all three fields, so only the latest push's statistics are kept.
     */
    public void reportStat(String stat, int statId, int msgType) {
        pushStat = stat;
        pushStatId = statId;
        pushMsgType = msgType;
    }

    /**
     * Notifies a message of conversation id. Friends' chat messages (isTIMCustom) open the chat;
     * the system conversations carry their id as msgtype.
     */
    public void showMessageNotification(Context context, String channel, String id, String roomId, int roomType,
                                        String title, String content, boolean isFriend, boolean isTIMCustom,
                                        String icon) {
        // Nothing is shown with no context, an empty id, or while the PushContants in-live-room
        // flag is set.
        if (context == null || TextUtils.isEmpty(id) || PushContants.ISINLIVEROOM) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // An explicit broadcast to the receiver class, so only that component handles the tap.
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("pushAppstatus", true);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("rid", roomId);
        intent.putExtra("roomType", roomType);
        intent.putExtra("isFriend", isFriend);
        if (isTIMCustom) {
            intent.putExtra("uid", id);
            intent.putExtra("msgtitle", title);
            intent.putExtra("isIntentToChatDetail", true);
        } else {
            // A non-numeric id such as "abc" falls back to msgtype 0 instead of throwing.
            try {
                intent.putExtra("msgtype", Integer.parseInt(id));
            } catch (NumberFormatException e) {
                intent.putExtra("msgtype", 0);
            }
        }
        // Keeps the low 24 bits of the current millis (0 to 16,777,215), so each notification
        // usually gets its own request code; with FLAG_UPDATE_CURRENT, a repeated code would
        // overwrite the extras of the earlier pending intent.
        int requestCode = (int) (System.currentTimeMillis() & 0xffffff);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23; newer Android releases require a mutability flag
        // on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        NotificationCompat.Builder builder = NotificationHelper.createNxtHighBuilder(context, manager);
        builder.setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        // The notification id comes from the conversation id's hash, so a new message for the same
        // id replaces that conversation's previous notification.
        manager.notify(id.hashCode(), builder.build());
    }
}
