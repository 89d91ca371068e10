/*
 * Passes each comment sent from the popup, together with the bound holder and dynamic, to
 * DynamicViewHolder.dispatchForward.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.popwindow.DynamicCommentInputPopup

class CommentInputCallback(private val holder: DynamicViewHolder, private val dynamic: Dynamic): DynamicCommentInputPopup.CommentSendListener {
    override fun onSend(comment: String) {
        DynamicViewHolder.dispatchForward(holder, comment, dynamic)
    }

    override fun onSendReply(comment: String, beReplyUid: String?) {
        // 不处理回复
    }
}
