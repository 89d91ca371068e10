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

	VipEmojiItemClickListener(EmojiPanel paramRoomEmoji) {
		owner = paramRoomEmoji;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
		UserBase userBase = AppGlobals.currentUser;
		int vipLevel = userBase == null ? 0 : userBase.getViplevel();
		// Users below VIP level 1, or with no signed-in user, get no response. The last adapter
		// position deletes. Any other item id is passed to insertEmoji as an index.
		if (vipLevel >= 1) {
			int dis = paramAdapterView.getAdapter().getCount() - 1;
			if (position == dis) {
				owner.deleteEmoji();
			} else {
				long itemId = paramAdapterView.getAdapter().getItemId(position);
				owner.insertEmoji((int) itemId);
			}
		}
	}
}
