/*
 * Searches the fetched conversations for those whose user id equals the fragment's target uid. It
 * asks the IM SDK to delete each one, chaining a callback that clears the server record on
 * success. A null or empty result and errors do nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

class ConversationQueryCallback implements V2TIMValueCallback<V2TIMConversationResult> {

    final  ClearDialogCallback parent;

    ConversationQueryCallback(ClearDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
        if (v2TIMConversationResult != null && v2TIMConversationResult.getConversationList() != null && v2TIMConversationResult.getConversationList().size() > 0) {
            for (V2TIMConversation conversation : v2TIMConversationResult.getConversationList()) {
                // TextUtils.equals treats two nulls as equal, so a null target uid would match
                // conversations with a null user id. Each match starts its own delete.
                if (TextUtils.equals(parent.fragment.targetUid, conversation.getUserID())) {
                    V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), new ClearSessionCallback(this));
                }
            }
        }
    }

    @Override
    public void onError(int i, String s) {
    }
}
