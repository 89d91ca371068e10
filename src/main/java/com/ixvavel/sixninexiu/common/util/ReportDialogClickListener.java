/*
 * Handles the choices of a report dialog opened from a user card. Choice 1 starts ReportActivity
 * with the report tag, rid and uid as extras. Choice 2 asks UserCardManager to show the blacklist
 * dialog. Any other value does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ReportDialogClickListener implements BaseDialog.OnClickCallback {
    final Activity activity;
    final boolean reportFlag;
    final String rid;
    final String uid;
    final UserCardManager owner;

    ReportDialogClickListener(UserCardManager userCardManager, Activity activity, boolean reportFlag, String rid, String uid) {
        this.owner = userCardManager;
        this.activity = activity;
        this.reportFlag = reportFlag;
        this.rid = rid;
        this.uid = uid;
    }

    @Override
    public void onClickType(int i) {
        if (i == 1) {
            Intent intent = new Intent(this.activity, ReportActivity.class);
            // A reportFlag of true maps to a reportTag of 0, and false maps to 1.
            intent.putExtra("reportTag", this.reportFlag ? 0 : 1);
            intent.putExtra("reportRid", this.rid);
            intent.putExtra("reportUid", this.uid);
            this.activity.startActivity(intent);
        } else if (i == 2) {
            // The string uid goes through parseLongSafe before showBlacklistDialog is called.
            this.owner.showBlacklistDialog(this.activity, this.reportFlag, AppUtils.parseLongSafe(this.uid));
        }
    }
}
