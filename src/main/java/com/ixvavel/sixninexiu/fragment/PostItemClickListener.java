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
	public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {
		if (CommonUtil.isQuickClick()) {
			return;
		}
		// Posting to the list view runs the click work on a later pass of the UI thread, with position
		// as the clicked position. Quick repeat taps are dropped above.
		owner.host.audienceListView.post(new UserClickRunnable(this, position));
	}
}
