/*
 * Runs after the friend-apply conversation is marked read: it saves a serialized NoticeEvent as
 * the Tencent friend-apply preference and broadcasts a friend-read update. Errors are ignored.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.NoticeEvent;

class MarkReadCallback implements V2TIMCallback {
    final FriendCheckCallback parent;

    MarkReadCallback(FriendCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // Gson turns the event into JSON before it is stored as a string.
        ConfigPrefs.getInstance().setTencentFriendApply(new Gson().toJson(new NoticeEvent(2, "", ",", "", 0L, true)));
        BroadcastHelper.getInstance().send("action_upload_friendread", 1048581, null);
    }

    @Override
    public void onError(int errcode, String errmsg) {

    }
}
