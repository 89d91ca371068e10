/*
 * Pull-to-refresh handler for SongPlaylistFragment that reloads the playlist through loadSongList
 * each time a pull begins. Its only state is the owning fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class SongPlaylistRefreshHandler extends PtrDefaultHandler {

    final SongPlaylistFragment owner;

    SongPlaylistRefreshHandler(SongPlaylistFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadSongList();
    }

}
