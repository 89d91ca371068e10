/*
 * Follows the same download flow as the update-APK callback, but for DownloadGameService: the
 * OkHttp body is streamed to savePath in 1.5 MB chunks, progress is shown under the service's
 * downloadNotifyId, and on completion the service installs the file and cancels that notification.
 * A failure of the request or of the streaming sends message 500 to the service's handler when one
 * is set, then calls notifyDolownFail. A streaming failure also deletes the file at the FileHelper
 * path for the service's file name.
 */
package com.ixvavel.sixninexiu.service;

import com.ixvavel.sixninexiu.R;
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

class DownloadGameCallback implements Callback {
    final DownloadGameService service;
    final String downloadUrl;
    final String savePath;

    DownloadGameCallback(DownloadGameService service, String downloadUrl, String savePath) {
        this.service = service;
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        if (service.mHandler != null) {
            service.mHandler.sendEmptyMessage(500);
        }
        service.notifyDolownFail();
        LogUtil2.debug(DownloadGameService.TAG, "下载失败 " + e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream;
        LogUtil2.debug(DownloadGameService.TAG, "开始下载" + "  下载地址 = " + this.downloadUrl + "  保存文件路径  == " + this.savePath);
        long contentLength = 0;
        long downloaded = 0;
        long lastProgress = 0;
        // 1572864 bytes is 1.5 × 1024 × 1024, so each read can deliver up to 1.5 MB.
        byte[] buffer = new byte[1572864];
        if (response.body() != null) {
            inputStream = response.body().byteStream();
        } else {
            inputStream = new FileInputStream("");
        }
        FileOutputStream fileOutputStream;
        try {
            // Truncates any existing file. If opening fails, the input stream is closed first
            // because the finally block below does not yet apply.
            fileOutputStream = new FileOutputStream(this.savePath, false);
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }
        if (response.body() != null) {
            contentLength = response.body().contentLength();
        }
        // Shared static used as the expected size: it stays 0 without a body and is -1 when OkHttp
        // has no length.
        DownloadGameService.totalSize = contentLength;
        LogUtil2.debug(DownloadGameService.TAG, "----totalSize----" + DownloadGameService.totalSize);
        try {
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
                long progress = DownloadGameService.totalSize > 0 ? (100 * downloaded) / DownloadGameService.totalSize : 0;
                // refresh the notification while still at zero and then on every full percent
                if (lastProgress == 0 || progress - lastProgress >= 1) {
                    service.contentView.setTextViewText(R.id.notificationPercent, progress + "%");
                    service.contentView.setProgressBar(R.id.notificationProgress, 100, (int) progress, false);
                    service.notification.contentView = service.contentView;
                    LogUtil2.debug("UpdateApkService", "tempProgress = " + progress + " lastDowloadProgress = " + progress);
                    service.notificationManager.notify(service.downloadNotifyId, service.notification);
                    lastProgress = progress;
                }
            }
            // A length of 0 matches neither condition, so nothing is installed, while -1 installs
            // whatever was read. With a length of 10,000,000, reading 10,000,000 bytes installs
            // and reading 9,999,000 does not.
            if (DownloadGameService.totalSize < 0 || downloaded == DownloadGameService.totalSize) {
                service.installAPKByUri();
                if (service.notificationManager != null) {
                    service.notificationManager.cancel(service.downloadNotifyId);
                }
            }
        } catch (Exception e) {
            // Message 500 lets the service's handler react to the failure, and the file is deleted
            // after the failure notice.
            e.printStackTrace();
            if (service.mHandler != null) {
                service.mHandler.sendEmptyMessage(500);
            }
            service.notifyDolownFail();
            LogUtil2.debug(DownloadGameService.TAG, "下载失败    错误信息  == " + e.toString());
            new File(FileHelper.getFilePath(service.fileNameString)).delete();
        } finally {
            fileOutputStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
