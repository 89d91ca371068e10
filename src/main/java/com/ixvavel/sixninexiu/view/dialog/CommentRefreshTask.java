/*
 * When run, reloads the comment dialog's list by calling loadComments(0, true).
 */
package com.ixvavel.sixninexiu.view.dialog;

// 动态评论数据

class CommentRefreshTask implements Runnable {
  final DynamicCommentDialog dialog;

  CommentRefreshTask(DynamicCommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.loadComments(0, true);
  }
}
