/*
 * Receives the outcome of one splash-video download and, only when a file really arrived, records
 * the path given at construction through AppConfig.markSplashVideoPlayed; progress and failure
 * callbacks do nothing.
 */
package com.ixvavel.sixninexiu.common.download;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.io.File;

public final class DownloadCompleteListener implements DownloadManager.GiftDownRecordListener {

    final SplashVideoDownloadManager service;
    final String name;
    final String path;

    DownloadCompleteListener(SplashVideoDownloadManager service, String name, String path) {
        this.service = service;
        this.name = name;
        this.path = path;
    }

    @Override
    public void onDownloadSuccess( @org.jetbrains.annotations.Nullable File file) {
        LogUtil2.logTag(service.getTag(), "下载完成" + name);
        // A null or missing file leaves AppConfig untouched, and the key stored is the
        // constructor's path, not the downloaded file's location.
        if (null != file && file.exists()) {
            AppConfig.getInstance().markSplashVideoPlayed(path);
        }
    }

    @Override
    public void onDownloading(long progress, long total) {

    }

    @Override
    public void onDownloadFailed(@org.jetbrains.annotations.Nullable Exception e) {

    }
}
