package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Block confirm dialog: "拉黑" (type 2) puts the id on the blacklist; "取消" does nothing.
 */
class BlockUserDialogListener implements BaseDialog.OnClickCallback {
    final UserCardManager owner;
    final long rid;
    final Activity activity;

    BlockUserDialogListener(UserCardManager owner, long rid, Activity activity) {
        this.owner = owner;
        this.rid = rid;
        this.activity = activity;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            RoomWidgetController.blockUser(1, rid);
        }
    }
}
