package com.ixvavel.sixninexiu.common.util.svg.down;

/**
 * Runnable that passes the exception's message to the listener callback's onError; String.valueOf
 * turns a null message into "null".
 */
class ErrorNotifier implements Runnable {
    final Exception error;
    final GiftDownRecordListener listener;

    ErrorNotifier(GiftDownRecordListener downloadListener2, Exception exc) {
        this.listener = downloadListener2;
        this.error = exc;
    }

    @Override
    public void run() {
        this.listener.callback.onError(String.valueOf(this.error.getMessage()));
    }
}
