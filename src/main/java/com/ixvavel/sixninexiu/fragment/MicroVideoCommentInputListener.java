/*
 * Handles send events from the comment input popup for a micro-video fragment. A plain send calls
 * the fragment's sendComment. A send with extra text puts that text back into the input field, and
 * turns "[#imgface" tags into image spans first.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.view.popwindow.CommentInputPopup;

class MicroVideoCommentInputListener implements CommentInputPopup.SendListener {
    final MicroVideoPlayFragment fragment;

    MicroVideoCommentInputListener(MicroVideoPlayFragment shortVideoDetailFragment) {
        this.fragment = shortVideoDetailFragment;
    }

    @Override
    public void onSend(String text) {
        this.fragment.sendComment();
    }

    @Override
    public void onSendWithExtra(String extra, String content) {
        if (extra.contains("[#imgface")) {
            this.fragment.commentInput.setText(SmileyManager.getInstance().buildImageSpans(extra));
        } else {
            this.fragment.commentInput.setText(extra);
        }
        // An empty extra leaves the field blank, so the prompt is shown again as its hint.
        if (TextUtils.isEmpty(extra)) {
            this.fragment.commentInput.setHint("走心评论，说点好听的~");
        }
    }
}
