/*
 * A V2TIMCallback that ignores both success and error. It only fills the SDK's callback parameter
 * for calls made on behalf of ChatSessionFragment.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.tencent.imsdk.v2.V2TIMCallback;

class ConversationEmptyCallback implements V2TIMCallback {
    final ChatSessionFragment owner;

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String desc) {
    }

    ConversationEmptyCallback(ChatSessionFragment fragment) {
        this.owner = fragment;
    }
}
