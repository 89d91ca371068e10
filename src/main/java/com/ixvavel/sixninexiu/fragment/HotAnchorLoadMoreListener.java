/*
 * Load-more callback for a HotAnchorFragment. It picks the request from the fragment's type and
 * passes the current page: type 0 uses 21, type 2 uses 17, type 4 uses the one-argument loadData.
 * Any other type posts message 2 to the fragment's handler after 500 ms.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Message;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class HotAnchorLoadMoreListener implements OnLoadMoreListener {
    final HotAnchorFragment fragment;

    HotAnchorLoadMoreListener(HotAnchorFragment fragment) {
        this.fragment = fragment;
    }

    public void loadMore() {
        if (fragment.type == 0) {
            fragment.loadData(fragment.page, 21);
        } else if (fragment.type == 4) {
            fragment.loadData(fragment.page);
        } else if (fragment.type == 2) {
            fragment.loadData(fragment.page, 17);
        } else {
            Message message = fragment.handler.obtainMessage();
            message.what = 2;
            fragment.handler.sendMessageDelayed(message, 500L);
        }
    }
}
