/*
 * Draws an ActionMsg custom chat message as an HTML-rendered line of text. For friend-request
 * messages it also adds a blue link that opens the add-friend request page for the uid given in
 * the message.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.friend.ApplyAddFriendFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class ChatMessageDrawer {
    private static ChatMessageDrawer instance;

    /**
     * Double-checked lazy singleton. The drawer holds no per-message state.
     */
    public static ChatMessageDrawer getInstance() {
        if (instance == null) {
            synchronized (ChatMessageDrawer.class) {
                if (instance == null) {
                    instance = new ChatMessageDrawer();
                }
            }
        }
        return instance;
    }

    /**
     * "content" is required: without it getString throws and the view is added with no text. The
     * "extend" object is optional and only adds the friend-request link.
     */
    public void drawChatMessage(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        // Inflated without a parent. addMessageItemView below attaches it.
        View addTipsView = LayoutInflater.from(context).inflate(R.layout.message_info_chat_msg, null, false);
        TextView contentTv = addTipsView.findViewById(R.id.tv_chat_content);
        try {
            JSONObject chatMessageObj = new JSONObject(data);
            String content = chatMessageObj.getString("content");
            JSONObject extendObj = chatMessageObj.optJSONObject("extend");
            if (extendObj != null) {
                String action = extendObj.optString("msgType");
                String targetUid = extendObj.optString("uid");
                // Only msgType "1" marks a friend request. Html.fromHtml below renders the
                // appended font tag in color.
                if (!TextUtils.isEmpty(action) && TextUtils.equals(action, "1")) {
                    //就是个好友请求，点击进入好友请求界面
                    content += " <font color='#066fff'>添加好友</font>";
                    // targetUid is captured when the message is drawn, and an empty uid makes the
                    // click do nothing. SubPageActivity receives the fragment class and a bundle
                    // carrying targetUid.
                    contentTv.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(targetUid)) {
                            Intent intent = new Intent(context, SubPageActivity.class);
                            intent.putExtra("CLASSFRAMENT", ApplyAddFriendFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("targetUid", targetUid);
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            contentTv.setText(Html.fromHtml(content));

        } catch (Exception e) {
            // Parse errors are only printed, and the view is still added below with whatever text
            // was set.
            e.printStackTrace();
        }
        parent.addMessageItemView(addTipsView);
    }
}
