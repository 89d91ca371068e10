/*
 * Asks the owning SubscribeLiveFragment's presenter for the next page when the list scrolls to its
 * end.
 */
package com.ixvavel.sixninexiu.fragment.discovery;

import com.ixvavel.sixninexiu.fragment.discovery.channel.FollowListPresenter;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

final class FollowLoadMoreListener implements OnLoadMoreListener {
    final SubscribeLiveFragment owner;

    @Override
    public final void loadMore() {
        FollowListPresenter presenter = this.owner.getPresenter();
        // Nothing is requested while the fragment has no presenter, and the page index is read
        // from the fragment at each call.
        if (presenter != null) {
            presenter.onExtraLoaded("17", this.owner.getPageIndex());
        }
    }

    FollowLoadMoreListener(SubscribeLiveFragment subscribeLiveFragment) {
        this.owner = subscribeLiveFragment;
    }
}
