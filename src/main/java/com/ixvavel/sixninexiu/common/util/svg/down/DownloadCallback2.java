package com.ixvavel.sixninexiu.common.util.svg.down;

/**
 * Outcome of one gift download, delivered on the main thread by DownloadListener2.
 */
public interface DownloadCallback2 {
    void onSuccess();
    void onError(String msg);
}
