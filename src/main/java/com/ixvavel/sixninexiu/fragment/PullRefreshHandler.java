/*
 * Starting a pull-to-refresh asks GuardMeFragment to load its guard list, passing true.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler {
    final GuardMeFragment fragment;


    PullRefreshHandler(GuardMeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.requestGuardList(true);
    }


}
