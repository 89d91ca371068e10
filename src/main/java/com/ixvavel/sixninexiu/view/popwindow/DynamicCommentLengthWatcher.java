/*
 * Shows "评论内容不能超过50个字" after an edit when the popup's length filter reports no room left. The
 * filter's own toast is turned off in setupInput.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;

/**
 * 评论内容长度监听，达到限制时提示
 */
class DynamicCommentLengthWatcher implements TextWatcher {
    final DynamicCommentInputPopup popup;

    DynamicCommentLengthWatcher(DynamicCommentInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the filter's count is checked, not s, so every edit that leaves it at 0 shows the
        // toast again.
        if (s != null && popup.lengthFilter != null && popup.lengthFilter.getRemaining() == 0) {
            ToastUtils2.showToast("评论内容不能超过50个字");
        }
    }
}
