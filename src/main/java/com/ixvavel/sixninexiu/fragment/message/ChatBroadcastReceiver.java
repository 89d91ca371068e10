/*
 * Dispatches chat broadcasts to the ChatSessionFragment it was built with, branching on the intent
 * action. A successful talk message is wrapped as a custom JSON message and sent through the
 * fragment's chat layout. An added face image is stored through CustomFaceManager and announced
 * with a notify broadcast. Failures of either are shown as toasts. The say-hello settings action
 * opens PrivateSetFragment inside SubPageActivity, and its result action removes the fragment's
 * tip message. The receiver reads the fragment's isResumed, chatLayout and tipMessage fields
 * directly.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * 聊天内广播事件接收
 */
class ChatBroadcastReceiver extends BroadcastReceiver {
    final ChatSessionFragment fragment;

    ChatBroadcastReceiver(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle vBundle = intent.getExtras();
        // TextUtils.equals accepts a null action, so an intent without an action matches no branch
        // and is ignored.
        if (TextUtils.equals("receiver_talk_message_success", action)) {
            // Talk messages are dropped while the fragment is not resumed, so a paused chat sends
            // nothing even when the broadcast arrives.
            if (!fragment.isResumed) {
                return;
            }
            if (vBundle != null) {
                TalkBean bean = (TalkBean) vBundle.getSerializable("data");
                if (bean != null) {
                    try {
                        // Avatar and nickname default to empty strings when no user is logged in,
                        // so the JSON payload and the message still build.
                        String avatarUrl = "";
                        String nickname = "";
                        if (AppGlobals.currentUser != null) {
                            avatarUrl = AppGlobals.currentUser.getAvatarUrl120();
                            nickname = AppGlobals.currentUser.getNickname();
                        }

                        JSONObject content = new JSONObject();
                        content.put("msgType", "jximCustomTopic");
                        // Missing talk text or id becomes an empty string rather than null,
                        // because JSONObject.put with null would drop the key.
                        content.put("message", !TextUtils.isEmpty(bean.getTalk()) ? bean.getTalk() : "");
                        content.put("msgId", !TextUtils.isEmpty(bean.getId()) ? bean.getId() : "");
                        content.put("avatarUrl", avatarUrl);
                        // The JSON string is the custom payload, and the talk text and sender
                        // nickname are passed beside it.
                        MessageInfo message = MessageInfoUtil.buildCustomTalkMessage(content.toString(), bean.getTalk(), nickname);
                        fragment.chatLayout.sendMessage(message, false);
                    } catch (Exception e) {
                        // Any exception from building the JSON or sending is only printed, so a
                        // failed talk send gives the user no feedback.
                        e.printStackTrace();
                    }
                }
            }
        } else if (TextUtils.equals("receiver_add_face_success", action)) {
            if (vBundle != null) {
                // Both extras default to empty, so a missing key falls into the emptiness check
                // below instead of passing null on.
                String broadcast_string_key = vBundle.getString("broadcast_string_key", "");
                String data = vBundle.getString("data", "");

                if (!TextUtils.isEmpty(broadcast_string_key) && !TextUtils.isEmpty(data)) {
                    // The image is stored before the notify broadcast is sent, and a toast
                    // confirms it was added.
                    CustomFaceManager.addImageCacheData(broadcast_string_key, data);
                    ToastUtil.toastShortMessage("已添加");
                    //发送通知
                    BroadcastUtils.sendBroadcast(context, "receiver_add_face_success_notify");
                }
            }
        } else if (TextUtils.equals("receiver_talk_message_fail", action) || TextUtils.equals("receiver_add_face_fail", action)) {
            if (vBundle != null) {
                // Both failure actions carry their display text in broadcast_string_key, and an
                // empty or missing text shows no toast.
                String message = vBundle.getString("broadcast_string_key");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.toastShortMessage(message);
                }
            }
        } else if (TextUtils.equals("receiver_to_say_hello_settings", action)) {
            //跳转到别人打招呼设置
            Intent subPageIntent = new Intent(fragment.getActivity(), SubPageActivity.class);
            // SubPageActivity is told which fragment class to host through the CLASSFRAMENT extra,
            // and the bundle passes type 2 to that fragment.
            subPageIntent.putExtra("CLASSFRAMENT", PrivateSetFragment.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            subPageIntent.putExtras(bundle);
            fragment.getActivity().startActivity(subPageIntent);
        } else if (TextUtils.equals("receiver_to_say_hello_settings_result", action)) {
            //删除消息
            fragment.removeMessage(fragment.tipMessage);
        }
    }

}
