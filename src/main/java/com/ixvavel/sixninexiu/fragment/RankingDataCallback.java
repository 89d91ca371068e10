/*
 * Receives ranking data for RankingFragment. In every case it marks the data as loaded and ends
 * the pull-to-refresh. It then either stores the new data and reselects the current tab, or
 * updates the state view from the items already in the adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class RankingDataCallback implements Callbacks.RankingAnchorCallback {
    final RankingFragment rankingFragment;

    RankingDataCallback(RankingFragment fragment) {
        this.rankingFragment = fragment;
    }

    @Override
    public void onRankingAnchor(RankingAnchorBean bean, boolean success) {
        this.rankingFragment.dataLoaded = true;
        this.rankingFragment.refreshLayout.finishRefresh();

        if (success) {
            if (bean != null && bean.getData() != null) {
                this.rankingFragment.rankData = bean.getData();
                // rankData must be stored before selectRankTab is called with the current
                // rankIndex.
                this.rankingFragment.selectRankTab(this.rankingFragment.rankIndex);
            } else {
                RefreshStateHelper.updateStateByData(
                        this.rankingFragment.stateView,
                        this.rankingFragment.rankAdapter.getItems(),
                        false);
            }
        } else {
            RefreshStateHelper.showEmptyIfNoData(
                    this.rankingFragment.stateView,
                    this.rankingFragment.rankAdapter.getItems());
        }
    }
}
