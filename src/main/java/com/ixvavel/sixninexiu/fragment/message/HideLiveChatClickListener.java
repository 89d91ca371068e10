/*
 * Hides the live-room chat panel on tap. The keyboard is closed and the fragment's messages are
 * marked read. Then action_hide_mblive_chat is broadcast with chat_type 2 as its only extra.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * 隐藏直播聊天列表事件
 */
class HideLiveChatClickListener implements View.OnClickListener {
    final ChatSessionFragment fragment;

    HideLiveChatClickListener(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.hideActivityKeyboard(fragment.getActivity());
        fragment.markMessagesRead();
        Bundle data = new Bundle();
        data.putInt("chat_type", 2);
        BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_chat", data);
    }
}
