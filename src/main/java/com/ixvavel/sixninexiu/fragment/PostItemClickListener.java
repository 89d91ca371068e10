package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class PostItemClickListener implements AdapterView.OnItemClickListener {

	final UserListResponseHandler owner;

	PostItemClickListener(UserListResponseHandler owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
							final int arg2, long arg3) {
		if (CommonUtil.isQuickClick()) {
			return;
		}
		// Posting to the list view runs the click work on a later pass of the UI thread, with arg2
		// as the clicked position. Quick repeat taps are dropped above.
		owner.host.audienceListView.post(new UserClickRunnable(this, arg2));
	}
}
