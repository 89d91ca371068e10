/*
 * When the gift popup closes in room type 0, resets GiftManager's target user to the room's
 * artist, built from the room info's artist uid and nickname.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * 送礼面板关闭监听
 */
class UserBaseDismissListener implements PopupWindow.OnDismissListener {
    final GiftManager host;

    UserBaseDismissListener(GiftManager host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // 送礼需要有指定用户
        if (host.roomType == 0) {
            // Long.valueOf throws on a non-numeric artist uid.
            this.host.targetUser = new UserBase(Long.valueOf(this.host.host.getRoomInfo().getArtistuid()), this.host.host.getRoomInfo().getNickname());
        }
    }
}
