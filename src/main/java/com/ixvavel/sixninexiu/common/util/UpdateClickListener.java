/*
 * Click handler for the upgrade button. It notifies the checker and deletes any earlier APK for
 * this version. If the update flag is set and no update is running, it starts UpdateApkService
 * with the app name, download URL and version. It then dismisses the dialog unless the update is
 * forced.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UpdateInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.service.UpdateApkService;

import java.io.File;

class UpdateClickListener implements View.OnClickListener {

    final AppUpdateChecker helper;
    final Context context;
    final UpdateInfo info;
    final AlertDialog dialog;

    UpdateClickListener(AppUpdateChecker helper, Context context, UpdateInfo info, AlertDialog dialog) {
        this.helper = helper;
        this.context = context;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 点升级执行的操作
        helper.notifyCallback();
        // The path is built from the app name with the version string appended, so each version
        // gets its own file.
        String updateFilePath = FileHelper.getApkPath(context.getString(R.string.app_name)
                + info.getVersion());
        File file = new File(updateFilePath);
        if (file.exists()) { // 文件存在
            // A leftover file is removed and the update flag is set on, so the service below
            // starts a fresh download.
            file.delete();
            AppConfig.getInstance().setUpdataFlag(true);
        }
        // If the flag is off and there was no old file, the click only notifies the checker and
        // dismisses the dialog.
        if (AppConfig.getInstance().getUpdataFlag() && !FileHelper.isUpdating) {
            Intent intent = new Intent(context,
                    UpdateApkService.class);
            Bundle bundle = new Bundle();
            bundle.putString("Key_App_Name", context.getString(R.string.app_name));
            bundle.putString("Key_Down_Url", info.getDownloadUrl());
            bundle.putString("version_name", info.getVersion());
            intent.putExtras(bundle);
            context.startService(intent);
        }

        // 判断，如果更新信息强制更新，则不允许使用者取消
        if (info.isForceUpdate()) {
            return;
        }
        dialog.dismiss();
    }
}
