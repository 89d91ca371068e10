package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

public final class LiveRoomGiftListener implements GiftAnimationCallback {

    final LiveRoomGiftView view;
    final LiveGiftVideoManager2 animator;

    LiveRoomGiftListener(LiveRoomGiftView view, LiveGiftVideoManager2 animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onPrepared() {
        // Posted to the animator's handler, so the tag is set on that handler's thread, not the
        // caller's.
        LiveGiftVideoManager2.getHandler(animator).post(new PreparedTagRunnable(this));
    }

    @Override
    public void onStart() {
        LogUtil2.log(LiveGiftVideoManager2.getTag(animator), "startAction");
    }

    @Override
    public void onFinished() {
        LogUtil2.log(LiveGiftVideoManager2.getTag(animator), "onFinished");
        // Teardown and the next playback run 600 ms after finish, not immediately.
        LiveGiftVideoManager2.getHandler(animator).postDelayed(new AnimationClearRunnable(this), 600);
    }

    @Override
    public void onError() {
        // Errors are only logged, so nothing here triggers teardown or the next playback.
        LogUtil2.log(LiveGiftVideoManager2.getTag(animator), "onError");
    }


}
