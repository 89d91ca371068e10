/*
 * Swaps the chat bar's controls as the input changes: with any text the send view replaces the
 * gift view, and with empty input the gift view returns. With a selected user who has a nickname,
 * faceDelView shows only while the input is empty; an empty nickname hides it, and with no
 * selected user it is left alone. Nothing happens until the owner's fragment is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

    final ChatInputBar owner;

    InputTextWatcher(ChatInputBar owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (owner.fragment == null) {
            return;
        }
        if (editable != null && editable.toString().length() > 0) {
            // The isShown check skips re-applying visibility on each keystroke once the send view
            // is visible.
            if (!owner.sendView.isShown()) {
                owner.sendView.setVisibility(View.VISIBLE);
                owner.giftView.setVisibility(View.GONE);
            }
        } else {
            owner.sendView.setVisibility(View.GONE);
            owner.giftView.setVisibility(View.VISIBLE);
        }

        if (owner.fragment.getSelectedUser() != null) {
            if (TextUtils.isEmpty(owner.fragment.getSelectedUser().getNickname())) {
                owner.faceDelView.setVisibility(View.GONE);
            } else {

                if (editable != null && editable.toString().length() > 0) {
                    owner.faceDelView.setVisibility(View.GONE);
                } else {
                    owner.faceDelView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
