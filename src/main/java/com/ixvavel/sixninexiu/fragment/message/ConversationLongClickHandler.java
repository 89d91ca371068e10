/*
 * On a long press, highlights a conversation item and shows the owning fragment's popup menu below
 * it, or above it when too little screen is left. When the menu closes, the item's background is
 * restored. The conversation with ID 700000 gets no menu, nor does the top item in type 1 while in
 * a live room.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

class ConversationLongClickHandler implements ConversationListLayout.OnItemLongClickListener {
    final ConversationFragment owner;

    ConversationLongClickHandler(ConversationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
        // location[1] is the item's top edge in the window, used below to measure the room left
        // under it.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (TextUtils.equals(conversationInfo.getConversationId(), "700000")) {
            return;
        }
        if (owner.type == 1 && position == 0) {
            if (PushContants.ISINLIVEROOM) {
                return;
            }
        }
        view.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.color_black_0f000000));
        Log.d("TAG", "点击的item的高度:" + view.getHeight() + "x值:" + location[0] + "y值" + location[1] + ",screenHeight = " + ScreenUtil.getScreenHeight(owner.getActivity()));
        // Example at density 2 on a 2000 px screen with a 100 px navigation bar: an item at y 1700
        // leaves 200 px. Minus the 98 px bar that is 102, under the 181 px menu, so the menu opens
        // above.
        int spaceBelow = ScreenUtil.getScreenHeight(owner.getActivity()) - ScreenUtil.getNavigationBarHeight() - location[1];
        int bottomBarHeight = ScreenUtil.dp2Px(owner.getActivity(), 49.0F);
        // not enough room below the item: show the menu above it
        if (spaceBelow - bottomBarHeight < ScreenUtil.dp2Px(owner.getActivity(), 90.5F)) {
            owner.showPopupMenu(position, conversationInfo, 1);
            // For a 150 px item, -150 / 3 * 2 gives -100, and this case also subtracts the 90.5 dp
            // menu height.
            owner.popupWindow.showAsDropDown(view, ScreenUtil.getScreenWidth(owner.getActivity()) / 3, -view.getHeight() / 3 * 2 - ScreenUtil.dp2Px(owner.getActivity(), 90.5F));
        } else {
            owner.showPopupMenu(position, conversationInfo, 0);
            owner.popupWindow.showAsDropDown(view, ScreenUtil.getScreenWidth(owner.getActivity()) / 3, -view.getHeight() / 3 * 2);
        }
        // A pinned item gets its pinned tint back, any other item white.
        owner.popupWindow.setOnDismissListener(() -> {
            if (conversationInfo.isTop()) {
                view.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.color_black_08000000));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.white));
            }
        });
    }
}
