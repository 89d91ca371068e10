/*
 * On pull-to-refresh, resets LiveHallFragment's requestPage to 0 and loads that first page of
 * anchors; other PtrDefaultHandler behaviour is inherited unchanged.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class PullRefreshBeginHandler extends PtrDefaultHandler {
    final LiveHallFragment host;

    PullRefreshBeginHandler(LiveHallFragment fragment) {
        super();
        this.host = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        host.requestPage = 0;
        host.loadAnchors(host.requestPage);
    }
}
