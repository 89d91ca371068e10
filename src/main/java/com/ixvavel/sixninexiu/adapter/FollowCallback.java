package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FollowCallback implements Callbacks.CodeCallback {

	final FanFollowClickListener owner;

	FollowCallback(FanFollowClickListener owner) {
		this.owner = owner;
	}



	@Override
	public void getData(int resultCode) {
		// Only code 200 changes anything. Every other code leaves the anchor and the view as they
		// are.
		if (resultCode == 200) { // 成功

			owner.anchor.setIsfollow(true);
			// isfollow was just set to true, so this always resolves to View.INVISIBLE.
			owner.viewHolder.attentionView.setVisibility((owner.anchor.isIsfollow() ? View.INVISIBLE : View.VISIBLE));
		}
	}
}
