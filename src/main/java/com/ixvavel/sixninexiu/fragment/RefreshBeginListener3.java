package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class RefreshBeginListener3 extends PtrDefaultHandler {

    final GuardMeFragment4 owner;

    RefreshBeginListener3(GuardMeFragment4 fragment) {
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh asks the owner for page 1 of the rooms again.
        owner.requestRooms(true, 1);
    }
}
