package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.StateView;

final class StateRefreshListener implements StateView.OnRetryListener {
    final LiveTabChildFragment fragment;


    @Override
    public final void onRefreshView() {
        LiveTabChildFragment.requestAdAt(fragment, LiveTabChildFragment.getTabType(fragment));
        LiveTabChildFragment.loadPageFor(fragment, true, false);
    }

    StateRefreshListener(LiveTabChildFragment fragment) {
        this.fragment = fragment;
    }
}
