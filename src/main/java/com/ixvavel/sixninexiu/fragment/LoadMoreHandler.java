/*
 * Pull-up load-more hook for LiveHallFragment: each trigger loads anchors for the fragment's
 * current requestPage, and this class never changes requestPage itself.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * 上拉加载更多的handler
 */
class LoadMoreHandler implements OnLoadMoreListener {

	final LiveHallFragment target;

	LoadMoreHandler(LiveHallFragment target) {

		this.target = target;
	}

	@Override
	public void loadMore() {
		target.loadAnchors(target.requestPage);
	}
}
