/*
 * Forwards the player's prepared callback to the fragment's video view, and skips it when the
 * fragment has no video view at that moment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

final class VideoPreparedListener implements IPlayer.OnPreparedListener {
    final LivePlayerFragment videoFragment;

    @Override
    public final void onPrepared() {
        ZalvoTiaVideoView playerView = videoFragment.getVideoView();
        if (playerView != null) {
            playerView.onPlayerPrepared();
        }
    }

    VideoPreparedListener(LivePlayerFragment videoFragment) {
        this.videoFragment = videoFragment;
    }
}
