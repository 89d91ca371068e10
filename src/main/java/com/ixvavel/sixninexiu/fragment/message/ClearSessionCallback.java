/*
 * Runs after the IM SDK deletes the friend's conversation. On success it asks the server to clear
 * the chat record and broadcasts the cleared user id. On error it only shows a failure toast.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.os.Bundle;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;

class ClearSessionCallback implements V2TIMCallback {

    final ConversationQueryCallback parent;

    ClearSessionCallback(ConversationQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.showToast("清空会话失败了");
    }

    @Override
    public void onSuccess() {
        parent.parent.fragment.clearChatRecord();
        Bundle bundle = new Bundle();
        // The friend's user id is reached by walking back through the query and dialog callbacks
        // to the fragment.
        bundle.putString("conversationID", parent.parent.fragment.targetUid);
        BroadcastHelper.getInstance().sendBroadcast("action_clear_friendrecord", 1048581, bundle);
    }
}
