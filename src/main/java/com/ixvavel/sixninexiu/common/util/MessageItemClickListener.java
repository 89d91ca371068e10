/*
 * Opens a private chat with the user tapped in the recent-user list. It sets that user's unread
 * count to zero, refreshes the list, selects the user in the chat panel and notifies the panel's
 * listener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * 会话列表项点击事件监听器
 */
class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final LatelyUserPanel panel;

	MessageItemClickListener(LatelyUserPanel latelyUserPanel) {
		panel = latelyUserPanel;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Rapid repeat taps are dropped.
		if (CommonUtil.isQuickClick()) {
			return;
		}
		// The click position indexes panel.users directly, so that list must match the adapter's
		// order.
		final UserBase defaultResponseUser = panel.users.get(i);
		if (defaultResponseUser != null) {
			// Tapping your own entry shows a toast and opens nothing.
			if ((UserChecks.isCurrentUser(defaultResponseUser.getUid()))) {
				ToastUtils.showToast("请向别的用户发私信");
				return;
			}
			// With no listener or no chat panel, nothing happens and the unread count is kept.
			if ((null == panel.listener) || (null == panel.listener.getChatPanel())) {
				return;
			} else {
				// The count is cleared before the refresh so the redrawn row shows it as 0.
				defaultResponseUser.setUnRead(0);
				if (null != panel.userAdapter) {
					panel.userAdapter.notifyDataSetChanged();
				}
				// The chat panel selects the user before the listener is told, in that order.
				panel.listener.getChatPanel().selectPrivateUser(defaultResponseUser);
				panel.listener.onUserSelected(defaultResponseUser);
				return;
			}
		}
	}
}
