/*
 * Applies the result of a user-video-list request to PersonalWorksFragment: it fills or extends
 * the fragment's adapter, ends the refresh on the SmartRefreshLayout, and updates the state view
 * and scroll view. The fragment's page counter is shared: the fragment sends it with each request
 * and this callback advances it, which decides whether a reply replaces the list or is appended to
 * it.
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

final class PersonalVideoDataCallback implements Callbacks.MicroVideoRecommendCallback {
    final PersonalWorksFragment fragment;

    @Override
    public final void getData(MicroVideoRecommendBean bean, int state) {
        List data;
        int size;
        switch (state) {
            // In this state the list is left as it is; the state view is updated with false and
            // the scroll view gets false, whatever data the adapter holds.
            case 3:
                RefreshStateHelper.finishRefresh((SmartRefreshLayout) fragment._$_findCachedViewById(R.id.refresh_layout), false);
                RefreshStateHelper.showEmptyOrErrorCode((StateView) fragment._$_findCachedViewById(R.id.sv_state_view),
                        fragment.getAdapter() != null ? fragment.getAdapter().getData() : null,
                        false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                RefreshStateHelper.setScrollViewVisibility((NestedScrollView)fragment._$_findCachedViewById(R.id.scroll_view),fragment.getAdapter() != null ? fragment.getAdapter().getData(): null,false);
                break;
            case 1:
                // Page 0 means a fresh load: the page becomes 1 and the reply replaces the list.
                // Example: page 0 loads and becomes 1, the next load-more sends page 1, its reply
                // is appended, and the counter moves to 2.
                if (fragment.getPage() == 0) {
                    // The page advances before the attach check, so it moves even when the
                    // fragment has no Activity and the data is dropped.
                    fragment.setPage(1);
                    if (fragment.getActivity() != null && fragment.getContext() != null) {
                        if (fragment.getAdapter() != null) {
                            data = bean != null ? bean.getData() : null;
                            fragment.getAdapter().setNewData(data);
                        }
                        RefreshStateHelper.finishRefresh(
                                (SmartRefreshLayout) fragment._$_findCachedViewById(R.id.refresh_layout),
                                false);
                    }
                } else {
                    // An empty or null reply appends nothing and passes true to finishRefresh
                    // instead of false.
                    if ((bean == null ? 0 : bean.getData().size()) > 0) {
                        if (fragment.getAdapter() != null) {
                            fragment.getAdapter().addData(bean.getData());
                        }
                        RefreshStateHelper.finishRefresh(
                                (SmartRefreshLayout) fragment._$_findCachedViewById(R.id.refresh_layout),
                                false);
                    } else {
                        RefreshStateHelper.finishRefresh(
                                (SmartRefreshLayout) fragment._$_findCachedViewById(R.id.refresh_layout),
                                true);
                    }
                    // Advanced whether or not the reply had items.
                    fragment.setPage(fragment.getPage() + 1);
                }

                data = fragment.getAdapter() != null ? fragment.getAdapter().getData() : null;
                // The size decides the flag passed to the state and scroll views. It is counted
                // over the whole list after the change, not only this reply.
                size = fragment.getAdapter() != null && fragment.getAdapter().getData() != null ? fragment.getAdapter().getData().size() : 0;
                RefreshStateHelper.showEmptyOrErrorCode((StateView) fragment._$_findCachedViewById(R.id.sv_state_view), data,
                        size > 0, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                RefreshStateHelper.setScrollViewVisibility((NestedScrollView)fragment._$_findCachedViewById(R.id.scroll_view),fragment.getAdapter() != null ? fragment.getAdapter().getData(): null,size > 0);
                break;
            case 2:
                // Here the list is not changed: the refresh ends, the adapter's current data goes
                // to showEmptyIfNoData, and the scroll view gets false.
                RefreshStateHelper.finishRefresh((SmartRefreshLayout) fragment._$_findCachedViewById(R.id.refresh_layout),
                        false);
                RefreshStateHelper.showEmptyIfNoData((StateView) fragment._$_findCachedViewById(R.id.sv_state_view),
                fragment.getAdapter() != null ? fragment.getAdapter().getData() : null);
                RefreshStateHelper.setScrollViewVisibility((NestedScrollView)fragment._$_findCachedViewById(R.id.scroll_view),fragment.getAdapter() != null ? fragment.getAdapter().getData(): null,false);
                break;

        }
    }

    PersonalVideoDataCallback(PersonalWorksFragment fragment) {
        this.fragment = fragment;
    }
}
