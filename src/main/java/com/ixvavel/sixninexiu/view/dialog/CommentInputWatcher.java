/*
 * Connects the comment input popup back to the comment dialog. A send calls the dialog's
 * sendComment, and a reply sync copies the popup text into the dialog's edit box.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.view.popwindow.DynamicCommentInputPopup;

// 输入监听
class CommentInputWatcher implements DynamicCommentInputPopup.CommentSendListener {
  final DynamicCommentDialog dialog;

  CommentInputWatcher(DynamicCommentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSend(String content) {
    // The content argument is not used here.
    dialog.sendComment();
  }

  @Override
  public void onSendReply(String content, String hint) {
    // Text that contains an [#imgface marker is rendered as smiley spans before it is shown.
    if (content.contains("[#imgface")) {
      dialog.inputEdit.setText(SmileyManager.getInstance().buildSmileySpans(content));
    } else {
      dialog.inputEdit.setText(content);
    }
    // Empty text also clears the selected comment and restores the default hint.
    if (TextUtils.isEmpty(content)) {
      dialog.selectedComment = null;
      dialog.inputEdit.setHint("走心评论，说点好听的~");
    }
  }
}
