/*
 * Starts a guard list reload, with true and page 1, on the owning GuardMeFragment2 when a
 * pull-to-refresh begins.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class RefreshBeginHandler extends PtrDefaultHandler {

    final GuardMeFragment2 owner;

    RefreshBeginHandler(GuardMeFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadGuardList(true, 1);
    }
}
