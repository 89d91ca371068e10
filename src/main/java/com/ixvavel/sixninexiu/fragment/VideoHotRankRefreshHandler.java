/*
 * Pull-to-refresh handler for VideoHotRankFragment: starting a refresh reloads the hot rank
 * through owner.loadHotRank, with the rest of the refresh behaviour inherited from
 * PtrDefaultHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class VideoHotRankRefreshHandler extends PtrDefaultHandler {
    final VideoHotRankFragment owner;

    VideoHotRankRefreshHandler(VideoHotRankFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadHotRank();
    }
}
