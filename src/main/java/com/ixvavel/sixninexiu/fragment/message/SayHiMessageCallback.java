/*
 * Scans a batch of messages for custom "SayHi" elements and asks the fragment to answer them. Each
 * message's element chain is walked from getParentElem through getNextElem. Only greetings
 * received from others and not marked with local custom int 1 are answered. SayHiReplyCallback
 * sets that mark after a successful report.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SayHiMessageCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    final ChatSessionFragment chatHelper;

    SayHiMessageCallback(ChatSessionFragment chatFriendFragment) {
        this.chatHelper = chatFriendFragment;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
            V2TIMElem v2TIMElem = MessageInfoUtil.getParentElem(v2TIMMessage);
            do {
                if (v2TIMElem == null) {
                    break;
                }
                if (v2TIMElem instanceof V2TIMCustomElem) {
                    String data = new String(((V2TIMCustomElem) v2TIMElem).getData());
                    LogUtil2.logMessage("TIMCustomElem, data=" + data);
                    // Only data starting with "{" is parsed, so other custom payloads are skipped
                    // without an exception.
                    if (data.startsWith("{")) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // optString returns an empty string for a missing msgType, so JSON
                            // objects without one are passed over.
                            if (TextUtils.equals(json.optString("msgType"), "SayHi")) {
                                if (!v2TIMMessage.isSelf() && v2TIMMessage.getLocalCustomInt() != 1) {
                                    // A missing msgSubType reads as 0, and a missing sayId reads
                                    // as an empty string.
                                    int subType = json.optInt("msgSubType");
                                    String sayId = json.optString("sayId");
                                    chatHelper.sendSayMessage(v2TIMMessage, sayId, subType);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Moves to the next element; the loop ends when the chain runs out.
                v2TIMElem = v2TIMElem.getNextElem();
            } while (v2TIMElem != null);
        }
    }
}
