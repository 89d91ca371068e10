/*
 * Applies a result of the user's micro-video list to MyVideoFragment, branching on filter. When
 * filter is 1 the result carries data that resets or extends the adapter and advances the page.
 * Filters 2 and 3 only end the refresh and show an empty state, with 3 using the no-works picture
 * and text. Any other filter value does nothing, and result is read only in branch 1.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class MicroVideoListCallback implements Callbacks.MicroVideoAttentionCallback {
    final MyVideoFragment fragment;
    final boolean reset;

    MicroVideoListCallback(MyVideoFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void onAttention(MicroVideoAttentionBean result, int filter) {
        if (filter == 2) {
            RefreshStateHelper.finishRefresh(fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(fragment.stateView, fragment.adapter.getItems());
        } else if (filter == 3) {
            RefreshStateHelper.finishRefresh(fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyOrErrorCode(fragment.stateView, fragment.adapter.getItems(), false, R.drawable.no_mv, "还没有发布过作品");
        } else if (filter == 1) {
            // Example: a reset sets page to 1 and replaces the items, while a load-more on page 3
            // that returns 10 rows appends them and sets page to 4. An empty load-more keeps the
            // page and passes true to finishRefresh.
            if (reset) {
                fragment.page = 1;
                fragment.adapter.setItems(result.getData());
                RefreshStateHelper.finishRefresh(fragment.refreshLayout, false);
            } else if (result.getData().size() > 0) {
                fragment.page++;
                fragment.adapter.addItems(result.getData());
                RefreshStateHelper.finishRefresh(fragment.refreshLayout, false);
            } else {
                RefreshStateHelper.finishRefresh(fragment.refreshLayout, true);
            }
            // This runs after each of the three branches above, and it gets the adapter's current
            // items and whether this reply had any rows.
            RefreshStateHelper.showEmptyOrErrorCode(fragment.stateView, fragment.adapter.getItems(), result.getData().size() > 0, R.drawable.no_mv, "还没有发布过作品");
        }
    }
}
