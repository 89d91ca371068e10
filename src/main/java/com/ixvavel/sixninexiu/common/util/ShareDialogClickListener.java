/*
 * Handles clicks inside a share dialog by view id. Each id is routed to a room-start or live-entry
 * call in LiveStartHelper, and for three of the ids the dialog is then dismissed through
 * ViewUtils. The context, room and dialog are fixed at construction and shared by every click.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;

/**
 * 分享对话框点击监听器
 */
class ShareDialogClickListener implements View.OnClickListener {
    final ShareAlerDialog dialog;
    final RoomInfo roomInfo;
    final Context context;

    ShareDialogClickListener(Context context, RoomInfo roomInfo, ShareAlerDialog dialog) {
        this.context = context;
        this.roomInfo = roomInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                ViewUtils.dismissShareDialog(dialog);
                break;
            case R.id.ll_start_reciver_play_ico:
                // In this branch and the next, the room call runs before the dialog is dismissed.
                LiveStartHelper.startRoomByCode(context, roomInfo);
                ViewUtils.dismissShareDialog(dialog);
                break;
            case R.id.ll_start_video_play_ico:
                LiveStartHelper.prepareAndEnterRoom(context, roomInfo);
                ViewUtils.dismissShareDialog(dialog);
                break;
            // Unlike the other branches, this one leaves the dialog open.
            case R.id.ll_with_dynamic_ico:
                LiveStartHelper.openLiveEntry(context);
                break;
        }
    }
}
