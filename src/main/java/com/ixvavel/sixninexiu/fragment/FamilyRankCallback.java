/*
 * Receives the family ranking result for a FamilyRankFragment and picks one of three outcomes. On
 * failure it shows the empty state if the adapter has no items. On success with data it stores the
 * data and redraws the owner's current rank type. Otherwise it updates the state view from the
 * items already in the adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.List;

class FamilyRankCallback implements Callbacks.FamilyRankCallback {

    final FamilyRankFragment owner;
    FamilyRankCallback(FamilyRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRank(FamilyRank rank, boolean success){
        // These two steps run for every outcome before any branch: the loading flag is set and the
        // pull-to-refresh animation is ended.
        owner.loading = true;
        owner.refreshLayout.finishRefresh();

        // A success flag with a null rank or null data is not treated as a failure; it falls
        // through to the last branch.
        if (!success)
            RefreshStateHelper.showEmptyIfNoData(owner.stateView, (List) owner.adapter.getItems());
        else if (rank != null && rank.getData() != null) {
            owner.rankData = rank.getData();
            owner.showRankType(owner.rankType);
        }
        else
            RefreshStateHelper.updateStateByData(owner.stateView, (List) owner.adapter.getItems(), false);
    }
}
