package com.ixvavel.sixninexiu.common.util.svg.down;

/**
 * Runnable that reports a finished download by calling onSuccess on the held listener's callback.
 */
class SuccessNotifier implements Runnable {
    final GiftDownRecordListener listener;

    SuccessNotifier(GiftDownRecordListener downloadListener2) {
        this.listener = downloadListener2;
    }

    @Override
    public void run() {
        this.listener.callback.onSuccess();
    }
}
