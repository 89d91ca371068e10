/*
 * Emoji grid click handler for EmojiPanel that acts only for users at VIP level 1 or above.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * 表情面板的点击事件：最后一项删除表情，其余项插入表情
 */
class VipEmojiItemClickListener implements AdapterView.OnItemClickListener {

	final EmojiPanel owner;

	VipEmojiItemClickListener(EmojiPanel emojiPanel) {
		owner = emojiPanel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserBase userBase = AppGlobals.currentUser;
		// With no logged-in user the level counts as 0, so the click is ignored.
		int vipLevel = userBase == null ? 0 : userBase.getViplevel();
		if (vipLevel >= 1) {
			int dis = parent.getAdapter().getCount() - 1;
			if (position == dis) {
				owner.deleteEmoji();
			} else {
				long itemId = parent.getAdapter().getItemId(position);
				// The adapter's item id is used as the emoji code, narrowed from long to int.
				owner.insertEmoji((int) itemId);
			}
		}
	}
}
