/*
 * Restarts the manager list when the user pulls to refresh, calling loadManagers with refresh set
 * and page 1, the same request the fragment makes on first display.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class MyManagerRefreshBeginListener extends PtrDefaultHandler {
    final MyManagerFragment host;

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        host.loadManagers(true, 1);
    }

    MyManagerRefreshBeginListener(MyManagerFragment host) {
        this.host = host;
    }
}
