/*
 * Handles the reply to a friend check for a card. Code 200, code 403 or the already-friends text
 * marks info with custom int 1, refreshes the buttons and marks the C2C conversation with user
 * 200000 as read. Any non-empty message is toasted afterwards, including on success.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class FriendCheckCallback implements Callbacks.CodeMessageCallback {
    final FriendCardDrawer parent;
    final MessageInfo info;
    final TextView firstView;
    final TextView secondView;

    FriendCheckCallback(FriendCardDrawer parent, MessageInfo info, TextView firstView, TextView secondView) {
        this.parent = parent;
        this.info = info;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void getData(int code, String message) {
        if (code == 200 || code == 403 || message.contains("双方已经是好友了")) {
            //已添加好友
            info.setCustomInt(1);
            parent.updateActionButtons(info, firstView, secondView);

            // MarkReadCallback stores the friend-apply notice and broadcasts once the read mark
            // succeeds.
            V2TIMManager.getMessageManager().markC2CMessageAsRead("200000", new MarkReadCallback(this));

        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }
}
