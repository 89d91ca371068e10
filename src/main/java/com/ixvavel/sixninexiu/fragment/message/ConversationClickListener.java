/*
 * Routes taps on conversation items by the owning ConversationFragment's type: type 1 sends the
 * hide-live-chat action for the tapped conversation, and any other type opens the chat activity
 * for it.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

class ConversationClickListener implements ConversationListLayout.OnItemClickListener {
    final ConversationFragment owner;

    ConversationClickListener(ConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int i, ConversationInfo conversationInfo) {
        if (owner.type == 1) {
            owner.sendHideLiveChatAction(conversationInfo);
        } else {
            owner.openChatActivity(conversationInfo);
        }
    }
}
