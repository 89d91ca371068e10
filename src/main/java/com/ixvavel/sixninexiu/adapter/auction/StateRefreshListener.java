/*
 * Reloads the goods list when the state view asks for a retry, by calling the fragment's
 * loadGoodsList directly.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import com.ixvavel.sixninexiu.view.StateView;

final class StateRefreshListener implements StateView.OnRetryListener {
    final GoodsListFragment fragment;

    @Override
    public final void onRefreshView() {
        fragment.loadGoodsList();
    }

    StateRefreshListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }
}
