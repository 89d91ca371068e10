/*
 * Reacts to voice-engine events for one connect-mic session, with the peer's name and message data
 * captured. A successful role change clears the shared pending flag, dismisses the popup,
 * re-enables chat scrolling and broadcasts a play state of true. A successful status change
 * disables chat scrolling, reports the connection as up, may open the pay dialog, shows a toast,
 * passes the mic info on and broadcasts a play state of false. Audience states 3 or 8 during a
 * pending connect tear the connection down, while error and clear events are only logged.
 */
package com.ixvavel.sixninexiu.common;

import android.os.Bundle;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.bean.ConnectmicMsgData;
import com.ixvavel.sixninexiu.bean.MicInfoMsgData;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.thirdfunc.AgoraStatusListener;
import com.ixvavel.sixninexiu.view.dialog.ConnectMicPopup;

import org.jetbrains.annotations.Nullable;

public final class ConnectMicDownloadCallback implements AgoraStatusListener {
    final String name;
    final ConnectmicMsgData msgData;
    final ConnectMicAnchorManager owner;

    @Override
    public void onRoleChanged(int result) {
        LogUtil2.debug(this.owner.getLogTag(), "onDownResult ");
        // Only result 0 acts; any other result is just logged above.
        if (result == 0) {
            ConnectMicAnchorManager.Companion.setConnectPending(false);
            ConnectMicPopup connectMicPopup = this.owner.getConnectPopup();
            if (connectMicPopup != null) {
                connectMicPopup.dismiss();
            }
            this.owner.setChatScrollDisabled(false);
            // The is_play extra is true here and false in onStatusChanged, so receivers of the
            // same broadcast action can tell the two transitions apart.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_play", true);
            BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state", bundle);
        }
    }

    @Override
    public void onStatusChanged(int result) {
        LogUtil2.debug(this.owner.getLogTag(), "onMicResult ");
        if (result == 0) {
            this.owner.setChatScrollDisabled(true);
            ConnectMicAnchorManager.ConnectMicListener connectMicListener = this.owner.getListener();
            if (connectMicListener != null) {
                connectMicListener.updateConnectState(true, true);
            }

            PopupWindow connectMicPopup = this.owner.getConnectPopup();
            // The pay dialog opens only when the popup exists and is still showing, not after it
            // has been dismissed.
            if (connectMicPopup != null && connectMicPopup.isShowing()) {
                ConnectmicMsgData params = this.msgData;
                MicInfoMsgData micInfo;
                String headimage;
                // A null msgData or a null mic info gives a null head image instead of failing.
                if (params != null && (micInfo = params.getMicInfo()) != null) {
                    headimage = micInfo.getHeadimage();
                } else {
                    headimage = null;
                }
                this.owner.showPayDialog(this.name, null, headimage, Integer.valueOf(0));
            }
            ToastUtils2.showToast("已接通");

            ConnectMicAnchorManager.ConnectMicListener connectMicListener2 = this.owner.getListener();
            if (connectMicListener2 != null) {
                ConnectmicMsgData params2 = this.msgData;
                // The listener gets null mic info when no message data was captured.
                connectMicListener2.updateMicInfo(params2 != null ? params2.getMicInfo() : null);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_play", false);
            BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state", bundle);
        }
    }

    @Override
    public void onVolumeUpdated(@Nullable String uid, float volume) {
    }

    @Override
    public void onError(int code) {
        LogUtil2.debug(this.owner.getLogTag(), "onError = " + code + ' ');
    }

    @Override
    public void onCleared() {
        LogUtil2.debug(this.owner.getLogTag(), "onLeaveRoom ");
    }

    @Override
    public void onAudienceUpdated(int uid, int state) {
        // The pending flag is cleared before teardown, so teardown runs at most once per pending
        // connect. For example, state 3 with pending true closes the connection, and a later state
        // 8 finds pending false and is ignored.
        if ((state == 3 || state == 8) && ConnectMicAnchorManager.Companion.isConnectPending()) {
            ConnectMicAnchorManager.Companion.setConnectPending(false);
            this.owner.setChatScrollDisabled(false);
            this.owner.closeConnection();
            ConnectMicAnchorManager.ConnectMicListener connectMicListener = this.owner.getListener();
            if (connectMicListener != null) {
                connectMicListener.updateConnectState(true, false);
            }
        }
    }

    ConnectMicDownloadCallback(ConnectMicAnchorManager owner, String name, ConnectmicMsgData msgData) {
        this.owner = owner;
        this.name = name;
        this.msgData = msgData;
    }
}
