/*
 * Reloads the fragment's data when the state view asks for a retry, by calling loadData(true) on
 * the fragment given at construction.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import com.ixvavel.sixninexiu.view.StateView;

final class StateRefreshListener implements StateView.OnRetryListener {
    final LiveRoomUserFragment fragment;

    @Override
    public final void onRefreshView() {
        fragment.loadData(true);
    }

    StateRefreshListener(LiveRoomUserFragment fragment) {
        this.fragment = fragment;
    }
}
