package com.ixvavel.sixninexiu.fragment.auction;

import com.ixvavel.sixninexiu.view.StateView;

/**
 * Retry from the state view reloads the order list, passing true to requestOrders.
 */
final class StateRefreshListener implements StateView.OnRetryListener {

    final OrderListFragment listFragment;

    StateRefreshListener(OrderListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onRefreshView() {
        this.listFragment.requestOrders(true);
    }

}
