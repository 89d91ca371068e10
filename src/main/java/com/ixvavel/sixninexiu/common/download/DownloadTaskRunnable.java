package com.ixvavel.sixninexiu.common.download;

/**
 * Lets one download of name to path run as a Runnable by forwarding to downloadVideo.
 */
final class DownloadTaskRunnable implements Runnable {

    final SplashVideoDownloadManager service;
    final String name;
    final String path;


    DownloadTaskRunnable(
            SplashVideoDownloadManager service,
            String name,
            String path
    ) {
        this.service = service;
        this.name = name;
        this.path = path;
    }


    @Override
    public final void run() {
        service.downloadVideo(name, path);
    }
}
