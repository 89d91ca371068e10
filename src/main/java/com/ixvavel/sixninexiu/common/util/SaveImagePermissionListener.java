/*
 * Runs once storage permissions are granted to save the dialog's bitmap: it writes the file under
 * PHOTO_DIR, asks the media scanner to index it so galleries show it, and toasts the folder.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;
import android.net.Uri;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.io.File;
import java.io.IOException;

class SaveImagePermissionListener implements AppPermissionManager.AllGrantedCallback {

    final SaveOrReportDialogListener owner;

    SaveImagePermissionListener(SaveOrReportDialogListener owner) {
         this.owner = owner;
    }

    @Override
    public void allGranted() {
        try {
            DialogUtils.saveBitmapFile(owner.bitmap, owner.path);
            File file = new File(DialogUtils.PHOTO_DIR,
                    owner.path);
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            owner.owner.context.sendBroadcast(intent);
            ToastUtil2.showToastWithContext(owner.owner.context,
                    "图片已保存至" + DialogUtils.PHOTO_DIR + "文件夹");
        } catch (Exception e) {
            // Any exception from writing, building the URI or broadcasting ends here with a
            // failure toast instead of propagating.
            e.printStackTrace();
            ToastUtil2.showToastWithContext(owner.owner.context, "保存失败");
        }

    }
}
