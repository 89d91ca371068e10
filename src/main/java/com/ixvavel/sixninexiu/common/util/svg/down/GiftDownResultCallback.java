package com.ixvavel.sixninexiu.common.util.svg.down;

/**
 * Outcome of one gift download, delivered on the main thread by GiftDownRecordListener.
 */
public interface GiftDownResultCallback {
    void onSuccess();
    void onError(String msg);
}
