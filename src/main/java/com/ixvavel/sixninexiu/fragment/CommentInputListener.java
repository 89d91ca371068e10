/*
 * Relays text from the comment input popup back into CommentFragment's comment field and triggers
 * sending. onSendWithExtra mirrors the popup's text into commentEditText, turning "[#imgface"
 * markers into image spans through SmileyManager. onSend reads that field back, trims it and sends
 * it with the fragment's reply target uid and comment id.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.view.popwindow.CommentInputPopup;

class CommentInputListener implements CommentInputPopup.SendListener {
    final CommentFragment owner;

    CommentInputListener(CommentFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override // com.ixvavel.sixninexiu.view.popwindow.CommentInputPopup.SendListener
    public void onSendWithExtra(String string, String extra) {
        // string must be non-null, because contains is called before the empty check below.
        if (string.contains("[#imgface")) {
            this.owner.commentEditText.setText(SmileyManager.getInstance().buildImageSpans(string));
        } else {
            this.owner.commentEditText.setText(string);
        }
        if (TextUtils.isEmpty(string)) {
            this.owner.commentEditText.setHint("走心评论，说点好听的~");
        }
    }

    @Override // com.ixvavel.sixninexiu.view.popwindow.CommentInputPopup.SendListener
    public void onSend(String string) {
        // The popup's argument is ignored; what is sent is the field text last set by
        // onSendWithExtra, trimmed.
        this.owner.sendComment(this.owner.replyToUid, this.owner.commentEditText.getText().toString().trim(), this.owner.replyToCommentId);
    }
}
