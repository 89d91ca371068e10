/*
 * Handles the anchor-position list response for the city fragment, writing into the static anchors
 * list that the fragment's adapter shows. Page 0 clears the list first so that a refresh replaces
 * it, and later pages append to it. After every success, whatever the body holds, it ends refresh
 * and load, redraws the adapter, restarts the delayed poster message and sets whether load-more
 * stays enabled.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorPositionInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import java.util.Collections;

class AnchorPositionResponseHandler extends GsonResponseHandler<AnchorPositionInfo> {
    final CityFragment owner;
    final boolean shuffle;

    AnchorPositionResponseHandler(CityFragment cityFragment, boolean z) {
        this.owner = cityFragment;
        this.shuffle = z;
    }

    @Override
    public void onFailure(int i, String str) {
        this.owner.finishRefreshAndLoad();
    }

    @Override
    public void onSuccess(int i, String str, AnchorPositionInfo anchorPositionInfo) {
        // z goes to refreshLayout.o. It is true for a full page (size == pageSize),
        // and false for an empty page or a null body.
        boolean z;
        // Clearing happens before the null and empty checks, so an empty first page leaves the
        // list empty rather than keeping old anchors.
        if (this.owner.page == 0) {
            CityFragment.anchors.clear();
        }
        // A null body, null or empty data, or a detached fragment lands here. A null body skips
        // the empty view.
        if (anchorPositionInfo == null || anchorPositionInfo.getData() == null || anchorPositionInfo.getData().size() <= 0 || this.owner.getActivity() == null) {
            if (anchorPositionInfo != null) {
                this.owner.finishRefreshAndLoad();
                this.owner.stateView.showEmptyView("当前没有开播的主播");
                z = false;
            } else {
                this.owner.finishRefreshAndLoad();
                z = false;
            }
        } else {
            // A page exactly pageSize long means more may follow; for example, if pageSize were
            // 20, then 20 items keep load-more on and 13 turn it off.
            if (anchorPositionInfo.getData().size() == this.owner.pageSize) {
                z = true;
            } else {
                z = false;
            }
            CityFragment.anchors.addAll(anchorPositionInfo.getData());
            // The shuffle runs over the whole accumulated list, not just the new page, so items
            // from earlier pages are reordered too.
            if (this.shuffle) {
                Collections.shuffle(CityFragment.anchors);
            }
            this.owner.finishRefreshAndLoad();
            this.owner.stateView.showContentView();
            this.owner.createTime = System.currentTimeMillis();
            // Asks the parent to schedule a refresh after 120000 ms, but only while this fragment
            // is visible and hosted by a LiveHallFragment.
            if (this.owner.visibleToUser && this.owner.getParentFragment() != null && (this.owner.getParentFragment() instanceof LiveHallFragment)) {
                ((LiveHallFragment) this.owner.getParentFragment()).scheduleRefresh(120000L);
            }
        }
        if (this.owner.adapter != null) {
            this.owner.adapter.notifyDataSetChanged();
            if (this.owner.handler != null) {
                // Removing pending messages first keeps a single poster message queued, so quick
                // successive responses do not stack; it fires 1000 ms after the latest one.
                this.owner.handler.removeMessages(CityFragment.MSG_SHOW_POSTER);
                this.owner.handler.sendEmptyMessageDelayed(CityFragment.MSG_SHOW_POSTER, 1000);
            }
        }
        // onFailure never reaches this line, so after a network error the load-more setting keeps
        // its previous value.
        this.owner.refreshLayout.setEnableLoadMore(z);
    }
}
