/*
 * Handles a tap on the follow prompt in a live-room chat row: it ignores rapid repeat taps, marks
 * the room as followed and forwards the prompt view to the adapter's item click listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class AnchorFollowClickListener implements View.OnClickListener {
    final LiveRoomChatAdapter.ChatViewHolder item;
    final LiveRoomChatAdapter adapter;

    @Override
    public void onClick(View view) {
        if (CommonUtil.isQuickClick())
            return;
        if (null != adapter.itemClickListener) {
            // The follow flag is set only when a listener exists, so with no listener the tap
            // changes nothing.
            adapter.roomInfo.setIsfollow(true);
            adapter.itemClickListener.onViewClick(item.followTip);
        }
    }

    AnchorFollowClickListener(LiveRoomChatAdapter adapter, LiveRoomChatAdapter.ChatViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }
}
