/*
 * Handles the button choice in a dialog shown from ChatSessionFragment for one message. Confirming
 * sends a friend request to the current chat peer and removes that message.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class FriendDeleteDialogListener implements BaseDialog.OnClickCallback {
    final ChatSessionFragment owner;
    final MessageInfo messageInfo;

    FriendDeleteDialogListener(ChatSessionFragment fragment, MessageInfo info) {
        this.owner = fragment;
        this.messageInfo = info;
    }

    @Override
    public void onClickType(int type) {
        // Only button type 2 acts. The request carries the remark name if it is non-empty,
        // otherwise the nickname, otherwise "". For example, remark "" and nickname "Ann" send
        // "Ann". The message is removed after the request is issued.
        if (type == 2) {
            ZalvoTiaRequestApi.getInstance().sendFriendRequest(this.owner.chatInfo.getId(), !TextUtils.isEmpty(this.owner.friendDetail.getRemark_name()) ? this.owner.friendDetail.getRemark_name() : (!TextUtils.isEmpty(this.owner.friendDetail.getNickname()) ? this.owner.friendDetail.getNickname() : ""));
            this.messageInfo.remove();
        }

    }
}
