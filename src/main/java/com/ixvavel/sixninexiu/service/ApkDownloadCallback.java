/*
 * Receives the result of an OkHttp request for an update APK, streams the body to savePath in 8 KB
 * chunks and drives the owning UpdateApkService's progress notification as bytes arrive. Download
 * state is shared through statics: UpdateApkService.totalSize holds the expected length,
 * FileHelper.isDownloading is raised at the start and the AppConfig update flag is cleared. When
 * the byte count matches the length, or no length is known, the service installs the file and
 * removes the notification. A failure while streaming instead reports through the service, a
 * broadcast and deletion of the file, and resets those flags.
 */
package com.ixvavel.sixninexiu.service;

import android.util.Log;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ApkDownloadCallback implements Callback {
    final UpdateApkService service;
    final String downloadUrl;
    final String savePath;

    ApkDownloadCallback(UpdateApkService service, String downloadUrl, String savePath) {
        this.service = service;
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        service.notifyDolownFail();
        BroadcastHelper.getInstance().sendBroadcast("action_down_apk_fail");
        LogUtil2.debug("UpdateApkService", "下载失败 " + e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream;
        long contentLength;
        LogUtil2.debug("UpdateApkService", "开始下载" + "  下载地址 = " + this.downloadUrl + "  保存文件路径  == " + this.savePath);
        byte[] buffer = new byte[8192];
        // Cleared before streaming starts and set back to true only on the failure path in the
        // catch block below.
        AppConfig.getInstance().setUpdataFlag(false);
        FileHelper.isDownloading = true;
        long downloaded = 0;
        if (response.body() != null) {
            inputStream = response.body().byteStream();
        } else {
            inputStream = new FileInputStream("");
        }
        FileOutputStream fileOutputStream;
        try {
            // Opened with append false, so an earlier file at savePath is truncated. If opening
            // fails, the input stream is closed before rethrowing because the finally block below
            // is not yet in force.
            fileOutputStream = new FileOutputStream(this.savePath, false);
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }
        if (response.body() != null) {
            contentLength = response.body().contentLength();
        } else {
            contentLength = 0;
        }
        // Static so other code can read the expected length; OkHttp reports -1 when the length is
        // unknown, and 0 is used here when there is no body.
        UpdateApkService.totalSize = contentLength;
        LogUtil2.debug("UpdateApkService", "----totalSize----" + UpdateApkService.totalSize);
        long lastProgress = 0;
        try {
            // Checked inside the try so that a non-success status goes through the same cleanup as
            // a read or write error.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                downloaded += (long) read;
                LogUtil2.debug("UpdateApkService", "readsize  = " + read + " downloadCount = " + downloaded + "  total  = " + UpdateApkService.totalSize);
                // Whole-percent progress by integer division: 3,000,000 of 12,000,000 bytes gives
                // 300,000,000 / 12,000,000 = 25. Multiplying before dividing keeps the precision,
                // and with an unknown length the value stays 0.
                long progress = UpdateApkService.totalSize > 0 ? (100 * downloaded) / UpdateApkService.totalSize : 0;
                // refresh the notification while still at zero and then on every full percent
                if (UpdateApkService.totalSize > 0 && (lastProgress == 0 || progress - lastProgress >= 1)) {
                    service.contentView.setTextViewText(R.id.notificationPercent, progress + "%");
                    service.contentView.setProgressBar(R.id.notificationProgress, 100, (int) progress, false);
                    service.notification.contentView = service.contentView;
                    LogUtil2.debug("UpdateApkService", "tempProgress = " + progress + " lastDowloadProgress = " + progress);
                    service.notificationManager.notify(R.layout.notification_item, service.notification);
                    lastProgress = progress;
                }
            }
            // Installs when the count matches the length, or when the length is unknown or zero
            // and there is nothing to compare against. A short read with a known length skips both
            // the install and the notification cancel.
            if (UpdateApkService.totalSize <= 0 || UpdateApkService.totalSize == downloaded) {
                service.installAPKByUri();
                if (service.notificationManager != null) {
                    service.notificationManager.cancel(R.layout.notification_item);
                }
            }
        } catch (Exception e) {
            service.notifyDolownFail();
            FileHelper.isDownloading = false;
            AppConfig.getInstance().setUpdataFlag(true);
            BroadcastHelper.getInstance().sendBroadcast("action_down_apk_fail");
            new File(FileHelper.getFilePath(service.fileNameString)).delete();
            Log.e("UpdateApkService", "下载失败    错误信息  == " + e.toString());
        } finally {
            // Runs on every path once the output stream exists, closing both streams.
            fileOutputStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
