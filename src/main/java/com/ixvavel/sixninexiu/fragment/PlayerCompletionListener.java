/*
 * When DynamicDetailFragment's video finishes, seeks the player view back to zero and starts it
 * again, so playback loops.
 */
package com.ixvavel.sixninexiu.fragment;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

final class PlayerCompletionListener implements IPlayer.OnCompletionListener {

    final DynamicDetailFragment fragment;

    PlayerCompletionListener(DynamicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion() {
        // requireView() throws IllegalStateException if the fragment has no view, while a missing
        // player view just ends the loop.
        if ((ZalvoTiaVideoView) fragment.requireView().findViewById(R.id.ijkPlayerView) == null)
            return;
        ((ZalvoTiaVideoView) fragment.requireView().findViewById(R.id.ijkPlayerView)).seekTo(0L);
        ((ZalvoTiaVideoView) fragment.requireView().findViewById(R.id.ijkPlayerView)).start();
    }
}
