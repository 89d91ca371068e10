/*
 * Receives the result of a micro-video list load for PersonalVideoListFragment and updates its
 * refresh layout, state view and scroll view. Type 1 carries data to append. Types 2 and 3 end the
 * refresh without adding anything and differ only in which state helper is called, while other
 * types are ignored. Each view is looked up through the owner's cached finder and the adapter is
 * fetched again each time, so a null adapter counts as zero items.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.core.widget.NestedScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

final class StateDataCallback implements Callbacks.MicroVideoRecommendCallback {
    final PersonalVideoListFragment owner;

    @Override
    public final void getData(@Nullable MicroVideoRecommendBean data, int type) {
        // Holds the adapter's list for the scroll-view call and stays null when there is no
        // adapter.
        List data3 = null;
        switch (type) {
            case 1:
                // Items are appended with addData, not replaced, so repeated type-1 results grow
                // the list. finishRefresh gets false when this result had items, and true when it
                // was null or empty.
                if (data != null && data.getData().size() > 0) {
                    BaseQuickAdapter adapter = this.owner.getAdapter();
                    if (adapter != null) {
                        adapter.addData(data.getData());
                    }
                    RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refresh_layout), false);
                } else {
                    RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refresh_layout), true);
                }
                StateView stateView = (StateView) this.owner._$_findCachedViewById(R.id.sv_state_view);
                BaseQuickAdapter listAdapter = this.owner.getAdapter();
                List data4 = listAdapter != null ? listAdapter.getData() : null;
                BaseQuickAdapter countAdapter = this.owner.getAdapter();
                List countData;
                // This is the adapter's item count after the append. For example, an empty adapter
                // plus an empty result gives 0, so the flag is false and the icon with its "no
                // works yet" text is shown.
                int size2 = countAdapter != null && (countData = countAdapter.getData()) != null ? countData.size() : 0;
                RefreshStateHelper.showEmptyOrErrorCode(stateView, data4, size2 > 0, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                NestedScrollView nestedScrollView = (NestedScrollView) this.owner._$_findCachedViewById(R.id.scroll_view);
                BaseQuickAdapter scrollListAdapter = this.owner.getAdapter();
                if (scrollListAdapter != null) {
                    data3 = scrollListAdapter.getData();
                }
                BaseQuickAdapter scrollCountAdapter = this.owner.getAdapter();
                List scrollCountData;
                // The same count is recomputed for the scroll view, whose visibility follows
                // whether the adapter holds any items.
                int size = scrollCountAdapter != null && (scrollCountData = scrollCountAdapter.getData()) != null ? scrollCountData.size() : 0;
                RefreshStateHelper.setScrollViewVisibility(nestedScrollView, data3, size > 0);
                return;
            // Ends the refresh with false and lets showEmptyIfNoData decide from the current
            // adapter data alone. The scroll view is passed false whatever the data holds.
            case 2:
                RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refresh_layout), false);
                StateView stateView2 = (StateView) this.owner._$_findCachedViewById(R.id.sv_state_view);
                BaseQuickAdapter emptyStateAdapter = this.owner.getAdapter();
                RefreshStateHelper.showEmptyIfNoData(stateView2, emptyStateAdapter != null ? emptyStateAdapter.getData() : null);
                NestedScrollView nestedScrollView2 = (NestedScrollView) this.owner._$_findCachedViewById(R.id.scroll_view);
                BaseQuickAdapter emptyScrollAdapter = this.owner.getAdapter();
                if (emptyScrollAdapter != null) {
                    data3 = emptyScrollAdapter.getData();
                }
                RefreshStateHelper.setScrollViewVisibility(nestedScrollView2, data3, false);
                return;
            // Same state-view call as type 1, but with the has-items flag forced to false.
            case 3:
                RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refresh_layout), false);
                StateView stateView3 = (StateView) this.owner._$_findCachedViewById(R.id.sv_state_view);
                BaseQuickAdapter errorStateAdapter = this.owner.getAdapter();
                RefreshStateHelper.showEmptyOrErrorCode(stateView3, errorStateAdapter != null ? errorStateAdapter.getData() : null, false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                NestedScrollView nestedScrollView3 = (NestedScrollView) this.owner._$_findCachedViewById(R.id.scroll_view);
                BaseQuickAdapter errorScrollAdapter = this.owner.getAdapter();
                if (errorScrollAdapter != null) {
                    data3 = errorScrollAdapter.getData();
                }
                RefreshStateHelper.setScrollViewVisibility(nestedScrollView3, data3, false);
                return;
            // Unknown types leave every view unchanged.
            default:
                return;
        }
    }

    StateDataCallback(PersonalVideoListFragment personalVideoListFragment) {
        this.owner = personalVideoListFragment;
    }

}
