/*
 * Asks for confirmation before resending a chat message: tapping the resend marker opens a
 * CurrencyDialog, and only button type 2 resends through the message layout.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 重发消息触发工具
 */
class ResendMessageListener implements MessageLayout.OnItemClickSendListener {
    final ChatSessionFragment fragment;

    ResendMessageListener(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(View v, int position, MessageInfo info) {
        CurrencyDialog currencyDialog = CurrencyDialog.create(fragment.getActivity());
        currencyDialog.show();
        currencyDialog.setTitleText("是否重新发送此条消息")
                .setCurrencyText("重新发送")
                .setOnClickCallback(type -> {
                    if (type == 2) {
                        // The position is reduced by one, like the long-press menu, so position 5
                        // resends index 4.
                        fragment.chatLayout.getMessageLayout().sendMessage(position-1, info, v);
                    }
                });
    }
}
