/*
 * Applies the result of one fan-list request to an AnchorFanFragment, updating its fanList, page
 * counter, list adapter, refresh layout and state view. singleType selects the path. Values 2, 3
 * and 0 only finish the refresh and update the state view from the current fanList, while 1 also
 * merges the response. A refresh rebuilds the list and the adapter, and a load-more appends rows
 * and notifies the adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.AnchorFanListAdapter;
import com.ixvavel.sixninexiu.adapter.FanListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.ArrayList;
import java.util.List;

class FanListLoadHandler implements Callbacks.AnchorFanListCallback {
    final AnchorFanFragment fragment;
    final boolean isRefresh;


    FanListLoadHandler(AnchorFanFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onFanList(AnchorFanListBean.DataBean response, int singleType) {
        // The method returns before touching any view when the fragment has no activity, and the
        // adapter constructors below need that activity.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // needsReload is set for every singleType once the activity check passes.
        this.fragment.needsReload = true;
        if (singleType == 2) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.fragment.stateView, (List) this.fragment.fanList);
            return;
        }
        if (singleType == 3) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.updateStateByData(this.fragment.stateView, (List) this.fragment.fanList, false);
            return;
        }
        // Of the four branches, only singleType 0 passes true to finishRefresh.
        if (singleType == 0) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, true);
            RefreshStateHelper.updateStateByData(this.fragment.stateView, (List) this.fragment.fanList, false);
            return;
        }
        if (singleType == 1) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            // The state view is updated from fanList as it stood before this response is merged
            // in.
            RefreshStateHelper.updateStateByData(this.fragment.stateView, (List) this.fragment.fanList, true);
            List<AnchorFanDataBean> rankList = response.getListRank();
            // The list from markCurrentRank is used only on a refresh, where it goes to index 0
            // ahead of rankList.
            List<AnchorFanDataBean> firstList = this.fragment.markCurrentRank(response.getCurrentRank());
            if (isRefresh) {
                // After a refresh page is 2. Each load-more then adds 1 whether or not rankList
                // has rows, so two load-mores leave page at 4.
                this.fragment.page = 2;
                if (this.fragment.fanList == null) {
                    this.fragment.fanList = new ArrayList();
                } else {
                    this.fragment.fanList.clear();
                }
                if (firstList != null) {
                    this.fragment.fanList.addAll(0, firstList);
                }
                if (rankList != null) {
                    this.fragment.fanList.addAll(rankList);
                }
                // anchorType 1 or 3 builds an AnchorFanListAdapter into rankAdapter, and any other
                // value builds a FanListAdapter into fanAdapter. Every refresh builds a new
                // adapter.
                if ((this.fragment.anchorType == 1) || (this.fragment.anchorType == 3)) {
                    this.fragment.rankAdapter = new AnchorFanListAdapter(this.fragment.getActivity(), this.fragment.fanList, this.fragment.showType);
                    this.fragment.listView.setAdapter(this.fragment.rankAdapter);
                } else {
                    this.fragment.fanAdapter = new FanListAdapter(this.fragment.getActivity(), this.fragment.fanList, this.fragment.showType);
                    this.fragment.listView.setAdapter(this.fragment.fanAdapter);
                }
            } else {
                this.fragment.page += 1;
                if (this.fragment.fanList == null) {
                    this.fragment.fanList = new ArrayList();
                }
                if (rankList != null) {
                    this.fragment.fanList.addAll(rankList);
                }
                // A load-more does not check anchorType, so it notifies whichever of the two
                // adapter fields is non-null.
                if (this.fragment.rankAdapter != null) {
                    this.fragment.rankAdapter.notifyDataSetChanged();
                }
                if (this.fragment.fanAdapter != null) {
                    this.fragment.fanAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
