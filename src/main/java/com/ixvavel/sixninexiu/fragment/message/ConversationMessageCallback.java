/*
 * Receives the result of inserting a message into local IM storage. On success it converts the
 * message to the UI kit's MessageInfo and appends the first entry to the chat manager reached
 * through parent.parent.owner. Errors are ignored.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

class ConversationMessageCallback implements V2TIMValueCallback<V2TIMMessage> {
    final UserTrendsHandler parent;

    ConversationMessageCallback(UserTrendsHandler userTrendsHandler) {
        this.parent = userTrendsHandler;
    }

    @Override
    public void onSuccess(V2TIMMessage message) {
        List<MessageInfo> infoList = MessageInfoUtil.TIMMessage2MessageInfo(message);
        if (infoList != null && !infoList.isEmpty()) {
            parent.parent.owner.chatLayout.getChatManager().addMessage(infoList.get(0));
        }
    }

    @Override
    public void onError(int code, String desc) {

    }
}
