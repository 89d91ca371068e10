/*
 * Receives the delete prompt's result. Confirming tells the owning adapter's fragment to delete
 * the comment by id, and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class CommentDeleteConfirmListener implements AppUtils.ConfirmCallback {


    final CommentDeleteClickListener owner ;
    CommentDeleteConfirmListener(CommentDeleteClickListener listener) {
          owner = listener ;
    }

    @Override
    public void confirm(String password) {
        // The id becomes a string by concatenation, so id 57 is sent as "57".
        owner.owner.fragment.deleteComment("" + owner.comment.getId());
    }

    @Override
    public void cancle() {

    }
}
