package com.ixvavel.sixninexiu.common.chat;

import android.content.Context;

import com.ixvavel.sixninexiu.common.IM.custom.CustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Sets up a chat page's layout for the app's messages: the app's custom messages (cards, buttons,
 * faces, shares, dynamics) are drawn by CustomMessageDrawListener.
 */
public class ChatLayoutBinder {

    public void bind(Context context, ChatLayout chatLayout) {
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDrawListener(context));
    }
}
