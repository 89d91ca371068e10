/*
 * Overrides only onRefreshBegin, so each refresh start calls loadSongList on the fragment given at
 * construction; everything else comes from PtrDefaultHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

/**
 * Pull-to-refresh on the owning fragment reloads its song list.
 */
class SongTabRefreshHandler extends PtrDefaultHandler{
    final SongTabPlaylistFragment owner;

    SongTabRefreshHandler(SongTabPlaylistFragment aFragment) {
        owner = aFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadSongList();
    }

}
