/*
 * Runs after the IM SDK returns the conversation list when the user confirms clearing all chats.
 * Each conversation is deleted both through the SDK's conversation manager and from the UI kit's
 * ConversationManagerKit. The code then broadcasts the clear action, shows a success toast and
 * finishes the activity reached through three owner links. This happens even when the list is null
 * or empty.
 */
package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

internal class ClearAllConversationsCallback(private val owner: ClearChatDialogCallback) : V2TIMValueCallback<V2TIMConversationResult?> {
    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
        if (v2TIMConversationResult != null && v2TIMConversationResult.conversationList != null
            && v2TIMConversationResult.conversationList.size > 0) {
            val conversationList = v2TIMConversationResult.conversationList
            for (v2TIMConversation in conversationList) {
                val conversationManager = V2TIMManager.getConversationManager()
                // Results of the SDK deletion are ignored and not awaited, so the toast and
                // finish() can run before the deletions complete.
                conversationManager.deleteConversation(v2TIMConversation.conversationID, object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, desc: String?) {

                    }
                })
                ConversationManagerKit.getInstance().deleteConversation(v2TIMConversation.conversationID, false)
            }
        }
        BroadcastHelper.getInstance().sendBroadcast("action_clear_allrecord", 1048581, null)
        ToastUtils.showToast("清空会话成功了")
        // When the fragment is no longer attached, activity is null and nothing is finished.
        val activity = owner.owner.owner.activity
        activity?.finish()

    }

    /**
     * Shows a failure toast; the activity stays open.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        ToastUtils.showToast("清空会话失败了")
    }
}
