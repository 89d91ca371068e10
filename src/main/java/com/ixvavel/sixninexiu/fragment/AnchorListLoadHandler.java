/*
 * Applies the result of one anchor-list request to a DiscoveryEmergingFragment by writing straight
 * into its page counter, adapter, refresh layout and state view. The fragment creates one handler
 * per request, and the handler's isRefresh flag, set at construction, decides whether the result
 * replaces the list or is appended to it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.List;

class AnchorListLoadHandler implements Callbacks.SingleTypeCallback {
    final DiscoveryEmergingFragment fragment;
    final boolean isRefresh;


    AnchorListLoadHandler(DiscoveryEmergingFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onSingleType(SingleTypeResultInfo response, int singleType) {
        // This runs before the branch, so needsReload is set for every singleType, including
        // values that match no branch.
        this.fragment.needsReload = true;
        if (singleType == 2) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.fragment.stateView, (List) this.fragment.adapter.getItems());
        } else if (singleType == 3) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            this.fragment.updateState(false, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
        } else if (singleType == 1) {
            if (this.isRefresh) {
                // A refresh resets page to 1 and re-applies the fragment's advertisement list
                // before it replaces the items.
                this.fragment.page = 1;
                this.fragment.adapter.setAdvertisements(this.fragment.advertiseList);
                this.fragment.adapter.setItems(response.getData());
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            } else {
                // An empty load-more leaves page unchanged, and it is the only path in this
                // handler that passes true to finishRefresh.
                if (response.getData().size() > 0) {
                    this.fragment.page += 1;
                    this.fragment.adapter.addItems(response.getData());
                    RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
                } else {
                    RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, true);
                }
            }
            // The flag comes from this response alone, not from the whole list, so an empty
            // load-more after earlier pages still passes false.
            this.fragment.updateState(response.getData().size() > 0, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
        }
    }
}
