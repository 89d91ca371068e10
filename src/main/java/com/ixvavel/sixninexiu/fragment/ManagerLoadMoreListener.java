/*
 * Load-more callback that asks the MyManagerFragment for more managers, passing false and the
 * fragment's current pageIndex to loadManagers.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class ManagerLoadMoreListener implements OnLoadMoreListener {
    final MyManagerFragment host;

    @Override
    public void loadMore() {
        host.loadManagers(false, host.pageIndex);
    }

    ManagerLoadMoreListener(MyManagerFragment host) {
        this.host = host;
    }
}
