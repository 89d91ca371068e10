/*
 * Runs after storage permission is granted. It saves the listener's bitmap under its path,
 * broadcasts a media-scanner intent for the file at PHOTO_DIR plus that path, and toasts the
 * folder name. A false return from saveBitmapFile is turned into an IOException, so both kinds of
 * failure share the failure toast.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.net.Uri;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.io.File;
import java.io.IOException;

final class SaveImageOnGrant implements AppPermissionManager.AllGrantedCallback {

    final  ImageSaveDialogListener holder;


    @Override
    public final void allGranted() {
        try {
            if (!AppUtils.saveBitmapFile(holder.bitmap, holder.path)) {
                throw new IOException(holder.path);
            }
            File file = new File(AppUtils.PHOTO_DIR, holder.path);
            // The scan request is sent only after a successful save, so a failed write never
            // triggers it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            holder.activity.sendBroadcast(intent);
            ToastUtils2.showToast("图片已保存至" + AppUtils.PHOTO_DIR + "文件夹");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.showToast("保存失败");
        }
    }


    SaveImageOnGrant(ImageSaveDialogListener listener) {
        this.holder = listener;
    }
}
