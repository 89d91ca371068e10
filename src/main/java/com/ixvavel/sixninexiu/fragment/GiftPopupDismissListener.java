/*
 * When the gift popup closes, restores the fragment's footer and tells the chat panel, if one
 * exists. It then broadcasts "action_gift_down" for any broadcast listeners.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class GiftPopupDismissListener implements PopupWindow.OnDismissListener {
    final MbPlayLiveRoomFragment fragment;

    GiftPopupDismissListener(MbPlayLiveRoomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.setFooterVisible(true);
        if(this.fragment.chatPanel != null) {
            this.fragment.chatPanel.onGiftPopupDismiss();
        }

        BroadcastHelper.getInstance().sendBroadcast("action_gift_down");
    }
}
