/*
 * Touch listener for the chat list. While the chat callback reports that it is playing, it stops
 * the view pager from taking the gesture, hides the keyboard and the input, and consumes the
 * event.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class ListTouchInterceptListener implements View.OnTouchListener {
    final LiveChatFragment fragment;

    ListTouchInterceptListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.chatCallback.isPlaying()) {
            this.fragment.chatCallback.getViewPager().requestDisallowInterceptTouchEvent(true);
            CommonUtil.hideKeyboardForActivity(this.fragment.getActivity());
            if (this.fragment.hideInput()) {
                // Data is reloaded only when hideInput returns true.
                this.fragment.chatCallback.loadData();
            }

            return true;
        } else {
            // When not playing, the pager may intercept again, and the touch is passed on.
            this.fragment.chatCallback.getViewPager().requestDisallowInterceptTouchEvent(false);
            return false;
        }
    }
}
