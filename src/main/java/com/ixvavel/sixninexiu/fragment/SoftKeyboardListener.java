/*
 * Watches the soft keyboard for DynamicDetailFragment and clears its comment input when the
 * keyboard closes; opening does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.ViewTreeObserver;

import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

public final class SoftKeyboardListener implements SoftKeyBoardUtil.SoftKeyboardStateListener {

    final DynamicDetailFragment dynamicDetailFragment;

    SoftKeyboardListener(DynamicDetailFragment dynamicDetailFragment) {
        this.dynamicDetailFragment = dynamicDetailFragment;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
    }

    @Override
    public void onSoftKeyboardClosed(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // Called on each close, whether or not a comment was sent.
        this.dynamicDetailFragment.clearCommentInput();
    }
}
