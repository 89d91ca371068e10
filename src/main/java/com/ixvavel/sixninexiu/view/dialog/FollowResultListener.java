/*
 * Receives the result of a follow request made from a LeaveRoomDialog. Only code 200 has an
 * effect: it logs a statistics event, plays the dialog's follow animation and broadcasts the
 * followed uid. Other codes, and the message, are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

final class FollowResultListener implements Callbacks.CodeMessageCallback {
    final LeaveRoomDialog dialog;

    @Override
    public final void getData(int code, String message) {
        if (code == 200) {
            StatisticsUtil.onEvent("999145");
            this.dialog.followAnchorAnim();
            Bundle attentionBundle = new Bundle();
            // The uid is stored as a String under followuid, so receivers must read a String
            // extra.
            attentionBundle.putString("followuid", String.valueOf(this.dialog.getUid()));
            BroadcastHelper.getInstance().sendBroadcast("action_attention_success", 1048581, attentionBundle);
        }
    }

    FollowResultListener(LeaveRoomDialog receiver) {
        this.dialog = receiver;
    }
}
