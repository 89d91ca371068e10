/*
 * Handles the user trends response fetched while a chat conversation loads. Room id and room type
 * from the friend details are copied onto the data and its personData. A positive type tags the
 * data and inserts it as a local custom message into C2C storage, and ConversationMessageCallback
 * then adds that message to the chat. When personData is present, its JSON is handed to the chat
 * layout as the personal info message.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.ChatDynamicBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.List;

class UserTrendsHandler extends OkHttpJsonResponseHandler<ChatDynamicBean> {
    final ChatConversationLoadCallback parent;
    final V2TIMConversation conversation;

    UserTrendsHandler(ChatConversationLoadCallback conversationLoadCallback2, V2TIMConversation v2TIMConversation) {
        this.parent = conversationLoadCallback2;
        this.conversation = v2TIMConversation;

    }

    @Override
    public void onSuccess(int statusCode, String headers, String rawJsonResponse, ChatDynamicBean response) {
        // A null response or a non-200 code is ignored without any message.
        if (response == null || response.getCode() != 200) {
            return;
        }
        ChatDynamicBean.ChatDynamic data = response.getData();
        if (data == null) {
            return;
        }
        if (parent.owner.friendDetail != null) {
            data.setRid(parent.owner.friendDetail.getRid());
            data.setRoom_type(parent.owner.friendDetail.getRoom_type());
            if (data.getPersonData() != null) {
                data.getPersonData().setRid(parent.owner.friendDetail.getRid());
                data.getPersonData().setRoom_type(parent.owner.friendDetail.getRoom_type());
            }
        }
        // Type 1 or 2 becomes loc_personalinfo and 3 or more becomes loc_dynamic; 0 or less
        // inserts no message.
        if (data.getType() > 0) {
            if (data.getType() < 3)
                data.setMsgType("loc_personalinfo"); // 个人主页模块
            else
                data.setMsgType("loc_dynamic");
            List<MessageInfo> infoList = MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage());
            String messageId;
            try {
                // The id comes from the last message's first MessageInfo extra; an exception from
                // the cast falls back to an empty id.
                messageId = (infoList != null && infoList.size() > 0) ? (String) infoList.get(0).getExtra() : "";
            } catch (Exception e) {
                messageId = "";
            }
            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(data), messageId, "");
            // Stored under the chat's id and name; on success ConversationMessageCallback appends
            // it to the visible chat.
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(messageInfo.getTimMessage(), parent.owner.chatInfo.getId(), parent.owner.chatInfo.getChatName(), new ConversationMessageCallback(this));
        }
        if (data.getPersonData() != null) {
            // This tag is set after the inserted message was serialized, so only the personal info
            // JSON carries it.
            if (data.getPersonData().getType() < 3)
                data.getPersonData().setMsgType("loc_personalinfo"); // 个人主页模块
            parent.owner.chatLayout.setPersonalInfoMessage(new Gson().toJson(data.getPersonData()));
        }
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        // Failures log and show the error text as a short toast.
        LogUtil3.logFormat("请求失败");
        ToastUtil.toastShortMessage(throwable);
    }
}
