package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the float chat panel has slid out, sets it GONE and removes the chat fragment it held.
 */
class SlideOutListener extends AnimatorListenerAdapter {
    final FloatChatController owner;
    final View target;

    SlideOutListener(FloatChatController owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.GONE);
        owner.removeChatFragment();
    }
}
