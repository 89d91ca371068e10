/*
 * Listens to one gift download, keeps a failure record keyed by its url and file name, and reports
 * the outcome on the main thread.
 */
package com.ixvavel.sixninexiu.common.util.svg.down;

import com.ixvavel.sixninexiu.common.download.DownloadManager;
import com.ixvavel.sixninexiu.common.util.Logger;

import java.io.File;

class GiftDownRecordListener implements DownloadManager.GiftDownRecordListener {
    final GiftDownResultCallback callback;
    final String fileName;
    final GiftFileDownManager manager;
    final String url;

    GiftDownRecordListener(GiftFileDownManager giftVideoDownManager, String url, String fileName, GiftDownResultCallback downloadCallback2) {
        this.manager = giftVideoDownManager;
        this.url = url;
        this.fileName = fileName;
        this.callback = downloadCallback2;
    }

    @Override
    public void onDownloading(long progress, long total) {
    }

    @Override
    public void onDownloadFailed(Exception exc) {
        Logger.error("礼物下载失败" + exc.getMessage());
        // The record is written before the callback check, so a failure is remembered even with no
        // callback. Success removes the same url and name pair.
        DownloadRecordStore.addRecord(this.manager.context, this.url, this.fileName);
        if (this.callback != null) {
            // Posting through the manager's main-looper handler delivers the result on the main
            // thread, whichever thread reports the failure.
            this.manager.mainHandler.post(new ErrorNotifier(this, exc));
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        DownloadRecordStore.removeRecord(this.manager.context, this.url, this.fileName);
        if (this.callback != null) {
            this.manager.mainHandler.post(new SuccessNotifier(this));
        }
    }
}
