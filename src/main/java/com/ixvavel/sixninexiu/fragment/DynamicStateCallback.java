/*
 * Receives dynamic-list results for PersonalDynamicFragment and updates the fragment's adapter,
 * page counter, refresh layout, state view and scroll view according to a numeric state. States 2
 * and 3 end the refresh and show an empty view based on what the adapter already holds. State 1
 * carries data, which replaces the list when isRefresh is set and is appended otherwise.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DynamicStateCallback implements Callbacks.DynamicResultListCallback {
    final PersonalDynamicFragment fragment;
    final boolean isRefresh;

    public void onDynamicList(DynamicResultInfo result, int state) {
        // State 2 ends the refresh and bases both the empty view and the scroll view visibility on
        // the adapter's current list.
        if (state==2) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.fragment.stateView, this.fragment.adapter.getDynamicList());
            RefreshStateHelper.setScrollViewVisibility(this.fragment.scrollView, this.fragment.adapter.getDynamicList(), false);
        } else if (state==3) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyOrErrorCode(this.fragment.stateView, this.fragment.adapter.getDynamicList(), false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
            RefreshStateHelper.setScrollViewVisibility(this.fragment.scrollView, this.fragment.adapter.getDynamicList(), false);
        } else if (state==1) {
            // A refresh resets page to 1 and rebuilds the adapter before replacing its items, but
            // only while the fragment has both an activity and a context; otherwise this branch
            // changes nothing but the page.
            if (this.isRefresh) {
                this.fragment.page = 1;
                if (this.fragment.getActivity() != null && this.fragment.getContext() != null) {
                    this.fragment.initAdapter();
                    this.fragment.adapter.replaceAll(result.getData());
                    RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
                }
            } else {
                // On load-more, a non-empty page advances page by one and appends. An empty page
                // finishes the refresh with true, which is the only place true is passed here.
                if (result.getData().size() > 0) {
                    this.fragment.page = this.fragment.page + 1;
                    this.fragment.adapter.appendDynamics(result.getData());
                    RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
                } else RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, true);

            }

            // Whether this call's data was non-empty is passed to both helpers alongside the
            // adapter's whole list.
            RefreshStateHelper.showEmptyOrErrorCode(this.fragment.stateView, this.fragment.adapter.getDynamicList(), result.getData().size() > 0, R.drawable.icon_personal_dynamic, "还没有发布过作品");
            RefreshStateHelper.setScrollViewVisibility(this.fragment.scrollView, this.fragment.adapter.getDynamicList(), result.getData().size() > 0);
        }
    }


    DynamicStateCallback(final PersonalDynamicFragment personalFragment, boolean isRefresh) {
        this.fragment = personalFragment;
        this.isRefresh = isRefresh;
    }
}
