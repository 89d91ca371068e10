package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;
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
		// The channel's tag and page are read from the owner at call time, so each load uses its
		// current values.
		owner.requestPage(ChannelManager.getInstance().getTagId(owner.channelId), owner.page);
	}
}
