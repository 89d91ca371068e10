package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class AnchorFollowClickListener implements View.OnClickListener {
    final ChatAdapter2.ChatViewHolder item;
    final ChatAdapter2 adapter;

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped.
        if (CommonUtil.isQuickClick())
            return;
        // roomInfo is marked followed before the callback runs; without a listener neither
        // happens.
        if (null != adapter.itemClickListener) {
            adapter.roomInfo.setIsfollow(true);
            adapter.itemClickListener.onViewClick(item.followTip);
        }
    }

    AnchorFollowClickListener(ChatAdapter2 adapter, ChatAdapter2.ChatViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }
}
