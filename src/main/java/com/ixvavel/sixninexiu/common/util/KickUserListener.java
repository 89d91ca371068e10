/*
 * Handles the answer from a confirm dialog. Only type 1 sends the kick request for the stored user
 * and reason, with a fixed 0 argument and a DataLoadCallback built on this listener.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/* 踢出房间确认回调 */
class KickUserListener implements BaseDialog.OnClickCallback  {
    final UserCardManager userListPanel;

    final String reason;

    final UserBase user;

    @Override
    public void onClickType(int type) {
        // Every other type is ignored, so no request is made.
        if (type == 1) {
            ZalvoTiaRequestApi.getInstance().requestRoomAction("https://api.example/userright/kickuser", 0, user, reason, new DataLoadCallback(this));
        }
    }

    KickUserListener(UserCardManager usercardmanager, UserBase userbase, String s) {
        super();
        userListPanel = usercardmanager;
        user = userbase;
        reason = s;
    }
}
