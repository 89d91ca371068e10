/*
 * Pull-to-refresh handler for SongListFragment that reloads songs through loadSongs each time a
 * pull starts, leaving other behaviour to PtrDefaultHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/**
 * 下拉刷新的监听器
 */
class SongListPullRefreshListener extends PtrDefaultHandler {

	final SongListFragment owner;

	SongListPullRefreshListener(SongListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		owner.loadSongs();
	}
}
