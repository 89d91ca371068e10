/*
 * Click handler for the dialog that ChatOrHelloCallback builds on code 600: a click of type 2
 * opens a one-to-one ConversationActivity with the user whose profile PersonalInfoFragment holds.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class ChatOpenClickListener implements BaseDialog.OnClickCallback {
    final ChatOrHelloCallback owner;

    ChatOpenClickListener(ChatOrHelloCallback obj) {
        owner = obj;
    }

    public void onClickType(int type)
    {
        // Every other click type is ignored here.
        if (type == 2)
        {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(ChatInfo.TYPE_C2C);
            chatInfo.setId(owner.owner.personalInfo.getUid());
            // The remark name takes priority, and a null or empty remark falls back to the
            // nickname through TextUtils.isEmpty.
            String str = owner.owner.personalInfo.getRemark_name();
            boolean bool = TextUtils.isEmpty(str);
            if (bool) {
                str = owner.owner.personalInfo.getNickname();
            }
            chatInfo.setChatName(str);
            Intent intent = new Intent(owner.owner.getActivity(), ConversationActivity.class);
            String key = BundleKeys.ExtraKeys.getChatInfoKey();
            intent.putExtra(key, chatInfo);
            String key2 = BundleKeys.ExtraKeys.getRoomKey();
            // The room extra is always 1 here, the same value ChatOrHelloCallback puts in on code
            // 200.
            int value = 1;
            intent.putExtra(key2, value);
            owner.owner.getActivity().startActivity(intent);
        }
    }
}
