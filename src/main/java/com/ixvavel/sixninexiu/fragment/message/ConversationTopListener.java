/*
 * Pins or unpins the friend's conversation through the conversation kit whenever the pin checkbox
 * changes, using the checked state as the new pin state. An empty target uid makes it do nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

class ConversationTopListener implements CompoundButton.OnCheckedChangeListener {

    final FriendChatDetailsFragment fragment;

    ConversationTopListener(FriendChatDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if ( !TextUtils.isEmpty(fragment.targetUid)) {
            ConversationManagerKit.getInstance().setConversationTop(fragment.targetUid, isChecked);
        }
    }
}
