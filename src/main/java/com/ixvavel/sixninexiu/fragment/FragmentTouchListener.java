/*
 * Decides whether touches on the chat area stay with the chat or may be taken by the enclosing
 * ViewPager, based on whether playback is running.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class FragmentTouchListener implements View.OnTouchListener {


    final LiveChatFragment owner;

    FragmentTouchListener(LiveChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While playing, the pager may not intercept, the keyboard and input are hidden, and the
        // event is consumed; loadData runs only when hideInput returns true.
        if (owner.chatCallback.isPlaying()) { // 打开
            owner.chatCallback.getViewPager().requestDisallowInterceptTouchEvent(true);
            CommonUtil.hideKeyboardForActivity(owner.getActivity());
            if(owner.hideInput()) {
                owner.chatCallback.loadData();
            }
            return true;
        } else {
            // Otherwise the pager may intercept, and returning false passes the event on.
            owner.chatCallback.getViewPager().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

}
