/*
 * Feeds VideoInfoFragment's playback state from player loading events. Loading start resets times
 * and records the duration, loading end records the position, and each schedules a handler message
 * 80 ms later.
 */
package com.ixvavel.sixninexiu.fragment;

import com.aliyun.player.IPlayer;

class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {

    final VideoInfoFragment fragment;

    PlayerLoadingListener(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingBegin() {
        fragment.times = 0;
        // Milliseconds become whole seconds by integer division; for example, 125900 ms gives 125.
        fragment.videoDuration = (int) (fragment.videoView.getDuration() / 1000L);
        fragment.handler.sendEmptyMessageDelayed(VideoInfoFragment.MSG_STATE, 80L);
    }

    @Override
    public void onLoadingProgress(int i, float v) {

    }

    @Override
    public void onLoadingEnd() {
        fragment.times = (int) (fragment.videoView.getCurrentPosition() / 1000L);
        fragment.handler.sendEmptyMessageDelayed(VideoInfoFragment.MSG_PROGRESS, 80L);
    }
}
