/*
 * Handles the result of a comment deletion. On code 200 it shows the new comment count and hands
 * each adapter row that matches the deleted comment to the dialog for removal.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

// 评论删除回调
class CommentCountHandler implements Callbacks.IntPairCallback {
  final DynamicCommentDialog dialog;
  final CommentData comment;

  CommentCountHandler(DynamicCommentDialog dialog, CommentData comment) {
    this.dialog = dialog;
    this.comment = comment;

  }

  @Override
  public void onIntPair(int code, int commentCount) {
    if (dialog.adapter != null && dialog.adapter.getData() != null && code == 200) {
      // A negative count leaves the shown number unchanged.
      if (commentCount >= 0) dialog.commentCountTv.setText(String.valueOf(commentCount));
      // Rows are matched by comment id. The loop passes the index of every match to
      // onCommentDeleted.
      for (int i = 0; i < dialog.adapter.getData().size(); i++) {
        if (dialog.adapter.getData().get(i).getCommentid() == comment.getCommentid()) {
          dialog.onCommentDeleted(i);
        }
      }
    }
  }
}
