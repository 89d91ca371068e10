/*
 * Handles replies to the live room heartbeat request. Failures are only logged. A successful reply
 * is parsed as JSON, and a ban or any other error code makes the room fragment show its close
 * dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class RoomHeartbeatHandler extends TextHttpResponseHandler {
    final MbPlayLiveRoomFragment roomManager;

    RoomHeartbeatHandler(MbPlayLiveRoomFragment fragment) {
        this.roomManager = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil2.c("onFailure responseString = " + responseString);
        Log.e("RRRRRR", "keepHeartBeating() onFailure== " + responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        LogUtil2.c("onSuccess responseString = " + responseString);
        // An empty body is ignored and the room stays open.
        if (TextUtils.isEmpty(responseString)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(responseString);
            // optInt yields 0 when code is absent, which counts as non-200 and shows the message
            // in the close dialog.
            int code = object.optInt("code");
            String message = object.optString("message");
            // Either code closes the room as banned, storing the uid from data first when present. Other
            // non-200 codes show the server message. Code 200 does nothing.
            if (code == 5202 || code == 5201) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    // The uid is saved on the fragment before the dialog is shown.
                    this.roomManager.bannedUid = data.optString("uid");
                }
                roomManager.showCloseDialog("该房间被封禁", false);
            } else if (code != 200) {
                roomManager.showCloseDialog(message, false);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
