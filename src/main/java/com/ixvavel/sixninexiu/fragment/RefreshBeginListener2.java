package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class RefreshBeginListener2 extends PtrDefaultHandler {
    final GuardMeFragment3 host;

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh always reloads from page 1 with the refresh flag set to true.
        host.loadManagers(true, 1);
    }

    RefreshBeginListener2(GuardMeFragment3 host) {
        this.host = host;
    }
}
