/*
 * When the IM SDK returns the conversation for a newly received message, converts it to a UI-kit
 * ConversationInfo and shows a notification through GiftPanelManager built from that
 * conversation's last message. The title is a nickname pulled from the last message's element by
 * the owner wrapper, falling back to the conversation title. For conversation 400000 with a custom
 * element, the title, room id and room type come from the element's JSON description instead. The
 * owner's faceInfo field is shared state that keeps the same description from notifying twice. The
 * message passed to the constructor gates whether the last message is checked for the
 * notification's custom flag.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.push.GiftPanelManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.json.JSONObject;

class ConversationMessageHandler implements V2TIMValueCallback<V2TIMConversation> {
    final TxImUikitWrapper owner;
    final V2TIMMessage message;

    ConversationMessageHandler(TxImUikitWrapper notificationManager, V2TIMMessage v2TIMMessage) {
        owner = notificationManager;
        message = v2TIMMessage;
    }

    @Override
    public void onSuccess(V2TIMConversation data) {
        // A null result skips the whole body, so no notification is shown.
        ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(data);

        if (conversationInfo != null) {
            String id = conversationInfo.getId();
            String title = conversationInfo.getTitle();
            String roomId = null;
            // Conversation 200000 records a new-friend remind and broadcasts a refresh. Its title
            // is replaced by the fixed friend-request label, which later always wins over any
            // extracted nickname.
            if (TextUtils.equals(id, "200000")) {
                NewsRemindManager.getInstance().insertRemind("new_friend_message", 1, 0, 0);
                BroadcastHelper.getInstance().send("action_mine_refersh_remind", 1048581, null);
                title = "好友请求";
            }

            // The last message's extra is required because its string becomes the notification
            // text; without it nothing is shown.
            if (data != null && conversationInfo.getLastMessage() != null && conversationInfo.getLastMessage().getExtra() != null) {
                String messageText = conversationInfo.getLastMessage().getExtra().toString();
                String icon = conversationInfo.getLastMessage().getImageUrl();
                Log.d(TxImUikitWrapper.TAG, "onNewMessages: message = " + messageText);
                MessageInfo msgInfo = conversationInfo.getLastMessage();
                if (msgInfo != null && msgInfo.getTimMessage() != null) {
                    V2TIMElem elem = MessageInfoUtil.getElemLastMessage(msgInfo.getTimMessage());
                    if (elem != null) {
                        String custonTitle;
                        // The extraction key depends on who sent the last message: "isAnchor" when
                        // it was sent by this user, "isSelfAnchor" otherwise.
                        if (conversationInfo.getLastMessage().isSelf()) {
                            custonTitle = owner.extractNickName(elem, "isAnchor");
                        } else {
                            custonTitle = owner.extractNickName(elem, "isSelfAnchor");
                        }
                        int roomType = 0;
                        // This fallback runs when no nickname was found or the conversation is
                        // 200000; in both cases the notification title becomes the
                        // conversation-derived title.
                        if (TextUtils.isEmpty(custonTitle) || TextUtils.equals(id, "200000")) {
                            if (TextUtils.equals(id, "400000") && conversationInfo.getLastMessage().getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                V2TIMCustomElem customElem = conversationInfo.getLastMessage().getTimMessage().getCustomElem();
                                if (customElem != null) {
                                    String description = customElem.getDescription();
                                    // Skip a push whose description was already handled
                                    if (TextUtils.equals(owner.faceInfo, description)) {
                                        return;
                                    }
                                    // The description is stored before parsing, so a description
                                    // that fails to parse is still skipped the next time it
                                    // arrives.
                                    owner.faceInfo = description;
                                    try {
                                        // The description is read as JSON, for example
                                        // {"title":"A","extra":{"rid":"5","room_type":1}}, which
                                        // gives title "A", roomId "5" and roomType 1. A missing
                                        // "title" yields an empty string through optString.
                                        JSONObject jsonObject = new JSONObject(description);
                                        title = jsonObject.optString("title");
                                        JSONObject extraObject = jsonObject.optJSONObject("extra");
                                        roomId = extraObject.optString("rid");
                                        roomType = extraObject.optInt("room_type");
                                        //通报运营统计
                                        GiftPanelManager.getInstance().reportStat(extraObject.optString("stat"), extraObject.optInt("stat_id"), extraObject.optInt("msgtype"));
                                    } catch (Exception e) {
                                        // Parse errors are only printed; title, roomId and
                                        // roomType keep whatever was assigned before the failure.
                                        e.printStackTrace();
                                    }
                                }
                            }
                            custonTitle = title;
                        }

                        boolean isTIMCustom = false;
                        // The flag is only computed when the constructor's message exists and has
                        // a positive element type. It is then decided from the conversation's last
                        // message: text and image always set it, while a custom element sets it
                        // only when its data contains "msgType" and one of the four listed
                        // markers.
                        if (message != null && message.getElemType() > 0) {
                            V2TIMMessage message2 = conversationInfo.getLastMessage().getTimMessage();
                            if (message2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || message2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                isTIMCustom = true;
                            } else if (message2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                V2TIMCustomElem customElem = message2.getCustomElem();
                                // The custom data bytes are decoded with the platform's default
                                // charset.
                                String customData = new String(customElem.getData());
                                if (!TextUtils.isEmpty(customData) && customData.contains("msgType")
                                        && (customData.contains("jximCustomTopic") || customData.contains("jximCustomFace")
                                        || customData.contains("shortVideoShare") || customData.contains("livingRoomShare"))) {
                                    isTIMCustom = true;
                                }
                            }
                        }

                        // roomId stays null and roomType stays 0 unless the conversation-400000
                        // JSON path filled them.
                        GiftPanelManager.getInstance().showMessageNotification(AppGlobals.appContext, (String) null, id, roomId, roomType, custonTitle, messageText, owner.isFriend(conversationInfo), isTIMCustom, icon);
                    }
                }
            }
        }
    }

    /**
     * Failures to fetch the conversation are ignored, so that message produces no notification.
     */
    @Override
    public void onError(int code, String desc) {
    }
}
