/*
 * Connects the pull-to-refresh frame to the family anchor list, so a pull gesture reloads it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/**
 * A pull gesture calls refreshAnchors(true) on the fragment.
 */
class FamilyAnchorRefreshHandler extends PtrDefaultHandler {
    FamilyAnchorRefreshHandler(FamilyAnchorFragment fragment) {
        mFragment = fragment;
    }

    final FamilyAnchorFragment mFragment;

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The frame argument is not used; only the fragment is refreshed.
        mFragment.refreshAnchors(true);
    }
}
