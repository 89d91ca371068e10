package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthWatcher implements TextWatcher {
    final BroadcastInputPanel panel;
    final int maxLength;

    MaxLengthWatcher(BroadcastInputPanel panel, int maxLength) {
        this.panel = panel;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        BroadcastInputPanel panel = this.panel;
        // The cursor is captured once and then walked left as characters go.
        panel.selectionStart = panel.mEditContent.getSelectionStart();
        int maxLength;
        // Trim characters before the cursor until the text fits the limit
        while (true) {
            int length = editable.toString().length();
            maxLength = this.maxLength;
            if (length <= maxLength) {
                break;
            }
            // Each pass removes the character just left of the cursor, or the last character when
            // the cursor is at the start. Example: limit 10, length
            // 12, cursor 12 removes indexes 11 and 10, leaving the cursor at 10.
            int end = this.panel.selectionStart < 1 ? length : this.panel.selectionStart;
            editable.delete(end - 1, end);
            if (this.panel.selectionStart > 1) {
                this.panel.selectionStart--;
            }
        }
        // Runs after trimming, so the counter sees the final length.
        this.panel.updateCountText(maxLength);
    }
}
