/*
 * Keeps the chat input's buttons in step with its text. After each edit it shows send when there
 * is text, hides send and gift when the input is empty, and sets the face-delete button from the
 * private-chat target. roomCallback and the buttons are read from LiveChatInputManager on every
 * change, so edits made before roomCallback is set leave the buttons as they are.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** package-private */
class ChatInputTextWatcher implements TextWatcher {

    /**
     * Source of the buttons and roomCallback, read afresh at each change.
     */
    final LiveChatInputManager manager;

    ChatInputTextWatcher(LiveChatInputManager manager) {
        super();

        this.manager = manager;
    }

    /**
     * Does nothing until the room callback is set.
     */
    public void afterTextChanged(Editable editable) {
        if (manager.roomCallback == null) {
            return;
        }
        if ((editable != null) && (editable.toString().length() > 0)) {
            // With text, send replaces gift; empty input hides both.
            if (!manager.sendButton.isShown()) {
                manager.sendButton
                        .setVisibility(View.VISIBLE);
                manager.giftButton.setVisibility(View.GONE);
            }
        } else {
            manager.sendButton.setVisibility(View.GONE);
            manager.giftButton.setVisibility(View.GONE);
        }
        // 判断是否有密聊目标并且是否被 锁定
        if (manager.roomCallback
                .isTargetLocked()) {
            manager.faceDeleteButton.setVisibility(
                    View.GONE);
        } else if (manager.roomCallback
                .getChatPanel().getTarget() != null) {
            // A target with uid 0 hides face-delete; with any other uid face-delete shows only
            // while the input is empty.
            if (manager.roomCallback.getChatPanel().getTarget()
                    .getUid() != 0) {
                if ((editable != null)
                        && (editable.toString().length() > 0))
                    manager.faceDeleteButton
                            .setVisibility(View.GONE);

                else
                    manager.faceDeleteButton
                            .setVisibility(View.VISIBLE);

            } else {
                manager.faceDeleteButton
                        .setVisibility(View.GONE);
            }
        }
    }

    public void beforeTextChanged(CharSequence s,
            int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
    }
}
