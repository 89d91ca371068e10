/*
 * Asks the user to confirm before a comment is deleted. A click opens a prompt dialog and passes
 * it a CommentDeleteConfirmListener holding this listener, so the confirmation can reach both the
 * comment and the adapter's fragment.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class CommentDeleteClickListener implements View.OnClickListener{

    final AnchorCommentAdapter owner ;
    final AnchorViedoComment comment ;

    CommentDeleteClickListener(AnchorCommentAdapter anchorCommentAdapter, AnchorViedoComment viedoComment) {
          owner = anchorCommentAdapter ;
          comment = viedoComment ;

    }
    @Override
    public void onClick(View v) {
        AppUtils.showPromptDialog(owner.context, "确定要删除此条评论？", 1, new CommentDeleteConfirmListener(this));
    }
}
