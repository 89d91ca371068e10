/*
 * Toggles DynamicDetailFragment's comment input between the soft keyboard and the FaceKeyboard
 * panel, and swaps the emoji icon to match. When the panel is missing or hidden, a click marks the
 * icon selected, hides the keyboard and posts a DelayedCloseRunnable on the icon. Otherwise the
 * click hides the panel, focuses the input and shows the keyboard.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.FaceKeyboard;
import com.ixvavel.sixninexiu.common.util.MBInputEditText;

import com.blankj.utilcode.util.KeyboardUtils;

final class EmojiToggleClickListener implements View.OnClickListener {
    final DynamicDetailFragment fragment;

    @Override
    public final void onClick(View it) {
        FaceKeyboard faceKeyboard = this.fragment.getFaceKeyboard();
        // A null FaceKeyboard counts as hidden, so the click takes the switch-to-emoji branch.
        if (faceKeyboard == null || !faceKeyboard.isVisible()) {
            ((ImageView) this.fragment.requireView().findViewById(R.id.ivCommentEmoji)).setImageResource(R.drawable.ic_dynamic_input_emoji_selected);
            KeyboardUtils.hideSoftInput((MBInputEditText) this.fragment.requireView().findViewById(R.id.etCommentInput));
            ImageView ivCommentEmoji = (ImageView) this.fragment.requireView().findViewById(R.id.ivCommentEmoji);
            if (ivCommentEmoji != null) {
                // The follow-up step runs through the icon's message queue, 100 ms after the
                // keyboard is asked to hide.
                ivCommentEmoji.postDelayed(new DelayedCloseRunnable(this), 100);
            }
        } else {
            ((ImageView) this.fragment.requireView().findViewById(R.id.ivCommentEmoji)).setImageResource(R.drawable.ic_dynamic_input_emoji);
            FaceKeyboard faceKeyboard2 = this.fragment.getFaceKeyboard();
            if (faceKeyboard2 != null) {
                faceKeyboard2.hideFace();
            }
            ((MBInputEditText) this.fragment.requireView().findViewById(R.id.etCommentInput)).requestFocus();
            KeyboardUtils.showSoftInput((MBInputEditText) this.fragment.requireView().findViewById(R.id.etCommentInput));
        }
    }

    EmojiToggleClickListener(DynamicDetailFragment fragment) {
        this.fragment = fragment;
    }
}
