package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * 加载更多
 */
class ListLoadMoreListener implements OnLoadMoreListener {


	final ChannelAnchorFragment owner;


	ListLoadMoreListener(ChannelAnchorFragment owner) {
		this.owner = owner;
	}


	@Override
	public void loadMore() {
		// channelId and page are read from the owner at call time, so each load uses its current
		// values.
		owner.requestPage(owner.channelId, owner.page);
	}
}
