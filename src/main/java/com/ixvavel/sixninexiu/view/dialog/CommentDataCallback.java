/*
 * Passes the CommentData of a newly sent comment straight to the comment dialog's onCommentSent,
 * with no checks of its own.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class CommentDataCallback implements Callbacks.CommentCallback {
  final DynamicCommentDialog dialog;

  CommentDataCallback(DynamicCommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onComments(CommentData data) {
    dialog.onCommentSent(data);
  }
}
