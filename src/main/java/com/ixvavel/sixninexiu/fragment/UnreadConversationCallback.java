/*
 * Shows or hides the dot on the fragment's live-start reminder item from an IM conversation
 * lookup. The dot is visible only when the returned conversation has unread messages.
 */
package com.ixvavel.sixninexiu.fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

class UnreadConversationCallback implements V2TIMValueCallback<V2TIMConversation> {
    final PersonalCenterFragment fragment;
    UnreadConversationCallback(PersonalCenterFragment personalCenterFragment){
      this.fragment = personalCenterFragment;
    }
    @Override
    public void onError(int i, String str){

    }
    @Override
    public void onSuccess(V2TIMConversation conversation){
        if (conversation != null){
            if (conversation.getUnreadCount() > 0) {
                fragment.liveStartReminderItem.setDotVisible(true);
            } else {
                fragment.liveStartReminderItem.setDotVisible(false);
            }
        } else {
            // A null conversation is treated like zero unread and hides the dot.
            fragment.liveStartReminderItem.setDotVisible(false);
        }
    }

}
