/*
 * Handles a click on the update dialog. It notifies the AppUpdateChecker's callback, dismisses the
 * dialog and finishes the activity when the update is forced. It then stores the ignore choice for
 * this version through ZalvoTiaApplication.setIgnoreVersionCode.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;

class UpdateDialogClickListener implements View.OnClickListener {
    final AppUpdateChecker owner;
    final AlertDialog dialog;
    final UpdateInfo updateInfo;
    final Context context;

    UpdateDialogClickListener(AppUpdateChecker owner, AlertDialog dialog, UpdateInfo updateInfo,
                              Context context) {
        this.owner = owner;
        this.dialog = dialog;
        this.updateInfo = updateInfo;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.notifyCallback();
        dialog.dismiss();
        // For a forced update, context must be a BaseActivity, or the cast throws
        // ClassCastException.
        if (updateInfo.isForceUpdate()) {
            ((BaseActivity) context).finish();
        }
        // ignoreChecked is read at click time, so it holds whatever the owner's checkbox state was
        // then.
        ZalvoTiaApplication.setIgnoreVersionCode(owner.ignoreChecked, updateInfo.getVersion());
    }
}
