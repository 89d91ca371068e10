/*
 * Connects the adapter's load-more callback to LianMaiUserPopup.loadMore, which does nothing until
 * the popup has a controller.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final LianMaiUserPopup popup;

    LoadMoreRequestListener(LianMaiUserPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onLoadMoreRequested() {
        popup.loadMore();
    }
}
