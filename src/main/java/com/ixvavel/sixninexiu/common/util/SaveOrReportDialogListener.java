/*
 * Acts on the choice made in the image preview's option dialog. Type 1 requests storage permission
 * and gives the result to SaveImagePermissionListener, which holds this listener and with it the
 * activity, bitmap and path. Type 2 opens a prompt whose confirmation goes to
 * ReportConfirmListener, and any other type is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class SaveOrReportDialogListener implements BaseDialog.OnClickCallback {
    final ImagePreviewDialog owner;
    final Activity activity;
    final Bitmap bitmap;
    final String path;

    SaveOrReportDialogListener(ImagePreviewDialog owner, Activity activity, Bitmap bitmap, String path) {
        this.owner = owner;
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void onClickType(int type) {
        // Saving needs storage permission, which needs a FragmentActivity. With any other activity
        // type 1 does nothing. Type 2 asks for confirmation before reporting.
        if (type == 1) {
            if (!(this.activity instanceof FragmentActivity)) {
                return;
            }

            AppPermissionManager.getInstance().requestStorage((FragmentActivity) this.activity, new SaveImagePermissionListener(this));
        } else if (type == 2) {
            // The prompt is built with the preview dialog's context rather than the stored
            // activity.
            DialogUtils.showPromptDialog(this.owner.context, "举报", "取消", "确定举报此条动态", 1, new ReportConfirmListener(this));
        }

    }
}
