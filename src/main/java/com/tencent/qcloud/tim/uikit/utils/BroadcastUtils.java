/*
 * Wraps LocalBroadcastManager so that chat screens in the same process can be notified by action
 * name, with an optional text extra.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends local broadcasts to the chat screens; a text goes under "broadcast_string_key".
 */
public class BroadcastUtils {

    public static final String KEY_STRING = "broadcast_string_key";

    public static void sendBroadcast(Context context, String action) {
        sendBroadcast(context, action, null);
    }

    public static void sendBroadcast(Context context, String action, String message) {
        // A null context sends nothing. A null message sends the action without the KEY_STRING
        // extra.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (message != null) {
            intent.putExtra(KEY_STRING, message);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
