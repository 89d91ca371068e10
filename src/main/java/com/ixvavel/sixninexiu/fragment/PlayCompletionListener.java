/*
 * Player completion listener that only writes a completion message through LivePlayerFragment.log,
 * without changing playback.
 */
package com.ixvavel.sixninexiu.fragment;

import com.aliyun.player.IPlayer;

final class PlayCompletionListener implements IPlayer.OnCompletionListener {
    final LivePlayerFragment fragment;

    @Override
    public final void onCompletion() {
        fragment.log("Play Completed !");
    }

    PlayCompletionListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
