/*
 * Handles the conversation the IM SDK returns for a newly received message by converting it to the
 * UI kit's ConversationInfo. For a custom message whose description is JSON with msgType "IRM",
 * the extra object's action_type picks which interaction reminder counter to raise, and a refresh
 * broadcast follows. Certain extra types also show a message notification through
 * GiftPanelManager. For every message type, an EventBus NoticeEvent with title, last-message text
 * and formatted time is posted when the last message has extra text. Lookup errors are ignored.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.push.GiftPanelManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ConversationPushCallback implements V2TIMValueCallback<V2TIMConversation> {
    final TxImUikitWrapper imManager;
    final V2TIMMessage message;

    ConversationPushCallback(TxImUikitWrapper imManager, V2TIMMessage message) {
        this.imManager = imManager;
        this.message = message;
    }

    @Override
    public void onSuccess(V2TIMConversation conversation) {
        ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
        if (conversationInfo != null) {
            // custom message element
            if (message.getElemType() == 2) {
                String description = message.getCustomElem().getDescription();
                // The contains check only avoids parsing descriptions that cannot hold msgType.
                // Malformed JSON still throws and is caught below, which skips the rest of this
                // block.
                if (!TextUtils.isEmpty(description) && description.contains("msgType")) {
                    try {
                        JSONObject jsonObject = new JSONObject(description);
                        // getString throws when msgType is absent, and the catch below absorbs
                        // that.
                        if (TextUtils.equals(jsonObject.getString("msgType"), "IRM")) {
                            JSONObject extra = jsonObject.getJSONObject("extra");
                            // optInt returns 0 when action_type is missing or not numeric, so such
                            // messages fall to the default branch, which records a new fan and
                            // raises the attention counter.
                            switch (extra.optInt("action_type")) {
                                case 1:
                                case 4:
                                    NewsRemindManager.getInstance().increaseRemind("interaction_comment_message", 1, 0, 0);
                                    BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
                                    break;
                                case 2:
                                    NewsRemindManager.getInstance().increaseRemind("interaction_like_message", 1, 0, 0);
                                    BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
                                    break;
                                case 3:
                                    NewsRemindManager.getInstance().increaseRemind("interaction_attention_message", 1, 0, 0);
                                    BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
                                    break;
                                default:
                                    NewsRemindManager.getInstance().insertRemind("mine_fans", 1, 0, 0);
                                    NewsRemindManager.getInstance().increaseRemind("interaction_attention_message", 1, 0, 0);
                                    BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
                                    break;
                            }
                            // The -1 default means a missing type never matches, so no
                            // notification is shown for it.
                            int type = extra.optInt("type", -1);
                            if (type == 4 || type == 10 || type == 5 || type == 1 || type == 0) {
                                String text = conversationInfo.getLastMessage().getExtra().toString();
                                String id = conversationInfo.getId();
                                String fromName = extra.optString("fromname");
                                String imageUrl = conversationInfo.getLastMessage().getImageUrl();
                                LogUtil2.info("pushTest >> ", "发送 push ....");
                                // Text and image come from the conversation's last message rather
                                // than the JSON, the sender name comes from extra.fromname, and
                                // isFriend supplies the friend flag.
                                GiftPanelManager.getInstance().showMessageNotification(AppGlobals.appContext, null, id, null, 0,
                                        fromName, text, imManager.isFriend(conversationInfo), false, imageUrl);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Both nulls are guarded because getExtra().toString() and getMsgTime() below would
            // otherwise throw.
            if (!(conversationInfo.getLastMessage() == null || conversationInfo.getLastMessage().getExtra() == null)) {
                // getMsgTime is multiplied by 1000 because Date takes milliseconds, so a value of
                // 60 becomes 60000.
                EventBus.getDefault().post(new NoticeEvent(5, conversationInfo.getTitle(), conversationInfo.getLastMessage().getExtra().toString(), DateTimeUtil.getTimeFormatText(new Date(conversationInfo.getLastMessage().getMsgTime() * 1000)), Long.valueOf(conversationInfo.getLastMessage().getMsgTime()), false));
            }
        }
    }

    @Override
    public void onError(int code, String desc) {
    }
}
