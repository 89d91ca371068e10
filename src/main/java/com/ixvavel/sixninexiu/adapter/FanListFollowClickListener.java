/*
 * Follows a fan from the fan list when the follow button is clicked, after ignoring rapid repeat
 * clicks. The adapter's mode picks the request: mode 0 subscribes with the fan's room id and uid,
 * and any other mode follows a video user by uid. Each request gets a callback that holds this
 * listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;

class FanListFollowClickListener implements View.OnClickListener {
	final FanListAdapter adapter;

	final AnchorFanDataBean bean;

	final FanListAdapter.ViewHolder holder;

	FanListFollowClickListener(final FanListAdapter adapter, final AnchorFanDataBean bean, final FanListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {
		// Drops the click when it follows the previous one too quickly, so one tap sends one
		// request.
		if (CommonUtil.isQuickClick()) {
			return;
		}
		if (this.adapter.mode == 0) {
			ZalvoTiaRequestApi.getInstance().subscribeFollow(this.bean.getRid(), this.bean.getUid(), new AnchorFollowResultCallback(this));
		} else {
			ZalvoTiaRequestApi.getInstance().followVideoUser(this.bean.getUid(), new AnchorFollowResultCallbackAlt(this));
		}
	}
}
