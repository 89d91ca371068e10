/*
 * Receives the outcome of a multi-thread download for DownLoadSpecialService. It only writes debug
 * log lines for failure, success and progress, and it does nothing on pause.
 */
package com.ixvavel.sixninexiu.service;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.senseme.effects.download.DownloadCallback;

import java.io.File;

class MultiThreadDownloadCallback implements DownloadCallback {

    final DownLoadSpecialService service;

    MultiThreadDownloadCallback(DownLoadSpecialService downLoadService) {
        service = downLoadService;
    }

    @Override
    public void onFailure(Exception e) {
        // Logs e.toString(), which gives the exception type and message but no stack trace.
        LogUtil2.debug("RRRRRR", "onFailure: " + "多线程下载失败 " + e.toString());
    }

    @Override
    public void onSuccess(File file) {
        LogUtil2.debug("RRRRRR", "onSuccess:" + "多线程下载成功 " + file.getAbsolutePath());
    }

    @Override
    public void onProgress(long progress, long total) {
        LogUtil2.debug("RRRRRR", "onFailure: " + "多线程下载" + progress);
    }

    @Override
    public void onPause(long progress, long total) {

    }
}
