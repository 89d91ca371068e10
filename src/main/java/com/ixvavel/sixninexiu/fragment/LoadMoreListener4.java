package com.ixvavel.sixninexiu.fragment;

import android.os.Message;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * Picks the load-more request by channel type.
 */
class LoadMoreListener4 implements OnLoadMoreListener {
    final HotAnchorFragment fragment;

    LoadMoreListener4(HotAnchorFragment fragment) {
        this.fragment = fragment;
    }

    public void loadMore() {
        // Channels 0 and 2 share one loader with different second arguments. Channel 4 loads hot
        // rooms.
        if (fragment.channelType == 0) {
            fragment.loadChannelAnchors(fragment.page, 21);
        } else if (fragment.channelType == 4) {
            fragment.loadHotRooms(fragment.page);
        } else if (fragment.channelType == 2) {
            fragment.loadChannelAnchors(fragment.page, 17);
        } else {
            // Other channels have nothing more to load. They send "what" 2 after 500 ms to end
            // load-more.
            Message message = fragment.handler.obtainMessage();
            message.what = 2;
            fragment.handler.sendMessageDelayed(message, 500L);
        }
    }
}
