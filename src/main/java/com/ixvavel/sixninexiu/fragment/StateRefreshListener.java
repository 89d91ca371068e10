/*
 * Retry handler for the state view that requests the ad for the fragment's current tab type, then
 * requests the page again with (true, false).
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.StateView;

final class StateRefreshListener implements StateView.OnRetryListener {
    final LiveTabChildFragment fragment;


    @Override
    public final void onRefreshView() {
        fragment.requestAd(fragment.getTabType());
        fragment.requestPage(true, false);
    }

    StateRefreshListener(LiveTabChildFragment fragment) {
        this.fragment = fragment;
    }
}
