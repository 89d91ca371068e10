/*
 * Connects a gift view's playback events to the LiveCarVideoManager queue. On prepare it posts a
 * task that tags the view. On finish it clears the view after a delay and triggers the next item.
 * Start and error are only logged.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

public final class LiveRoomGiftListener implements GiftAnimationCallback {

    final LiveRoomGiftView view;
    final LiveCarVideoManager animator;

    LiveRoomGiftListener(LiveRoomGiftView view, LiveCarVideoManager animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onPrepared() {
        animator.getHandler().post(new PreparedTagRunnable(this));
    }

    @Override
    public void onStart() {
        LogUtil2.log(animator.getTag(), "startAction");
    }

    @Override
    public void onFinished() {
        LogUtil2.log(animator.getTag(), "onFinished");
        // AnimationClearRunnable runs 600 ms later on the animator's handler, clearing the view's
        // tag and calling playNext.
        animator.getHandler().postDelayed(new AnimationClearRunnable(this), 600);
    }

    @Override
    public void onError() {
        LogUtil2.log(animator.getTag(), "onError");
    }


}
