/*
 * Click listener bound to one team entry. It asks the S9RankManager to open that entry's room by
 * its rid.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.bean.S9TeamListBean;

	/**
	 * 
	 * 进入房间
	 */
class RemoveTeamClickListener implements View.OnClickListener{
		final S9RankManager manager;
		final S9TeamListBean bean;

		RemoveTeamClickListener(S9RankManager s9rankmanager, S9TeamListBean s9teamlistbean)
		{
			manager = s9rankmanager;
			bean = s9teamlistbean;
		}

		@Override
		public void onClick(View v)
		{
			// The bean is captured when the listener is created, so each listener opens its own
			// row's room.
			manager.openRoom(bean.getRid());
		}
}
