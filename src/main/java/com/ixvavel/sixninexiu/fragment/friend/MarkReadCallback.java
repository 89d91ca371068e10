/*
 * After the IM SDK marks the conversation read, saves a fresh friend-apply notice to preferences
 * and broadcasts that friend requests were read.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.NoticeEvent;

class MarkReadCallback implements V2TIMCallback {

    private final FriendRequestCallback owner;

    MarkReadCallback(FriendRequestCallback owner) {
        this.owner = owner;
    }

    /**
     * Errors are dropped, so the notice and the broadcast only follow a successful mark.
     */
    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
        ConfigPrefs.getInstance().setTencentFriendApply(new Gson().toJson(new NoticeEvent(2, "", ",", "", 0L, true)));
        BroadcastHelper.getInstance().sendBroadcast("action_upload_friendread", 1048581, null);
    }
}
