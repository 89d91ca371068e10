/*
 * Switches the publish fragment's topic mode with the soft keyboard. Closing the keyboard always
 * leaves topic mode. Opening it enters topic mode only when the content editor has topic focus.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.ViewTreeObserver;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

class TopicKeyboardListener implements SoftKeyBoardUtil.SoftKeyboardStateListener {
    final DynamicPublicFragment topicFragment;

    TopicKeyboardListener(DynamicPublicFragment fragment) {
        this.topicFragment = fragment;
    }

    @Override
    public void onSoftKeyboardClosed(ViewTreeObserver.OnGlobalLayoutListener listener) {
       LogUtil2.c("topic Keyboard  onSoftKeyboardClosed");
        this.topicFragment.setTopicMode(false);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight, ViewTreeObserver.OnGlobalLayoutListener listener) {
        LogUtil2.c("topic Keyboard  onSoftKeyboardOpened");
        // Otherwise the current mode is kept, so opening the keyboard for plain text does not
        // switch modes.
        if (this.topicFragment.contentEdit.hasTopicFocus()) {
            this.topicFragment.setTopicMode(true);
        }

    }
}
