/*
 * Receives the advertise list for DiscoveryGameFragment, ends the pull-to-refresh, and pairs the
 * ads with the discovery version list from GameCenterHelper to fill the game adapter. With a
 * network, a non-empty version list updates the state view and replaces the adapter data, and an
 * empty one only updates the state view. Without a network it shows a toast and falls back to the
 * empty state if the adapter holds nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;

import java.util.List;

class AdvertiseLoadCallback implements Callbacks.AdvertiseCallback {
    final DiscoveryGameFragment owner;

    AdvertiseLoadCallback(DiscoveryGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdvertises(List<AdvertiseInfo> advertises) {
        // Set before any branch, so the owner counts the load as done even when nothing new is
        // shown.
        this.owner.dataLoaded = true;
        this.owner.refreshLayout.finishRefresh();
        List<Version> versionList = GameCenterHelper.getDiscoveryVersionListData();
        if (NetworkUtils.isNetworkAvailable()) {
            if (versionList != null && versionList.size() > 0) {
                // The state view is judged from the adapter's current items, read before the new
                // ads and versions replace them.
                RefreshStateHelper.updateStateByData(this.owner.stateView, this.owner.gameAdapter.getItems(), true);
                this.owner.gameAdapter.setAdvertises(advertises);
                this.owner.gameAdapter.setItems(versionList);
            } else {
                RefreshStateHelper.updateStateByData(this.owner.stateView, this.owner.gameAdapter.getItems(), false);
            }
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            RefreshStateHelper.showEmptyIfNoData(this.owner.stateView, this.owner.gameAdapter.getItems());
        }

    }
}
