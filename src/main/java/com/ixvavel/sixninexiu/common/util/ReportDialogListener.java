package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ReportDialogListener implements BaseDialog.OnClickCallback {

    final UserCardManager owner;

    final Activity activity;

    final long userId;

    ReportDialogListener(UserCardManager owner, Activity activity, long userId) {
        this.owner = owner;
        this.activity = activity;
        this.userId = userId;
    }

    /**
     * Type 1 opens ReportActivity with reportTag 1 and the user id as a string. Type 2 passes the
     * id to showBlacklistDialog with false. Other types do nothing.
     */
    public void onClickType(int type) {
        if (type == 1) {
            Intent intent = new Intent(this.activity, ReportActivity.class);
            intent.putExtra("reportTag", 1);//举报
            intent.putExtra("reportUid", this.userId + "");
            this.activity.startActivity(intent);
        } else if (type == 2) {
            this.owner.showBlacklistDialog(this.activity, false, this.userId);
        }

    }
}
