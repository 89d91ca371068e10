package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.download.DownloadManager;

/**
 * Enqueues a download of url into the view's cache dir under fileName. Completion goes to
 * BgVideoDownloadCallback with the view and this task.
 */
final class BgVideoLoadTask implements Runnable {

    final MBLiveBgVideoView view;

    final String url;

    final String fileName;

    BgVideoLoadTask(final MBLiveBgVideoView view, final String url, final String fileName) {
        this.view = view;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        MBLiveBgVideoView currentView = view;
        DownloadManager.getInstance().enqueueDownload(this.url, currentView.cacheDir, this.fileName, new BgVideoDownloadCallback(currentView, this));
    }


}
