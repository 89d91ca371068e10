/*
 * Completion callback for an instant-messaging call whose error and success results are both
 * ignored; it only holds its owning ConversationFragment.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMCallback;

class ConversationNoOpCallback implements V2TIMCallback {
    final ConversationFragment owner;

    ConversationNoOpCallback(ConversationFragment conversationFragment) {
        owner = conversationFragment;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess() {
    }
}
