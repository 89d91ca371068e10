/*
 * Swipe menu creator that adds one delete item to each swiped row. The item is "删除" in white at
 * size 16 on a red background, 90 dp wide.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.ixvavel.sixninexiu.AppGlobals;

/**
 * 侧滑删除菜单生成器
 */
class SwipeDeleteMenuCreator implements SwipeMenuCreator {

	final LatelyUserPanel panel;

    SwipeDeleteMenuCreator(LatelyUserPanel latelyUserPanel) {
		panel = latelyUserPanel;
	}

	@Override
	public void create(final SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(
                AppGlobals.appContext);
		deleteItem.setBackground(
				new ColorDrawable(Color.parseColor("#ffff2f58")));
		// setWidth takes pixels, so 90 dp is converted with CommonUtil.dpToPx.
		deleteItem.setWidth(CommonUtil.dpToPx(AppGlobals.appContext,
				90.0F));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(16);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}

}
