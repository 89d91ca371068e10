/*
 * Pull-to-refresh handler for ChannelAnchorFragment. Starting a refresh resets the fragment's
 * shared page counter to 0 and reloads the anchors for the channel's tag from that first page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class ChannelAnchorRefreshHandler extends PtrDefaultHandler {
    final ChannelAnchorFragment host;

    ChannelAnchorRefreshHandler(ChannelAnchorFragment channelAnchorFragment) {
        this.host = channelAnchorFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Reset before the load so loadAnchors receives page 0 and later paging counts up from the
        // start.
        this.host.page = 0;
        this.host.loadAnchors(ChannelManager.getInstance().getTagId(this.host.channelId), this.host.page);
    }
}
