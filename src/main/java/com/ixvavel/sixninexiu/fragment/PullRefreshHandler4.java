package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

/**
 * Pull-to-refresh on the owning fragment reloads its song list.
 */
class PullRefreshHandler4 extends PtrDefaultHandler{
    final SongPlaylistFragment2 owner;

    PullRefreshHandler4(SongPlaylistFragment2 aFragment) {
        owner = aFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadSongList();
    }

}
