package com.ixvavel.sixninexiu.login;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Runnable that hands a message to {@link AppUtils#logMessage} on the main thread.
 */
class ToastTextRunnable implements Runnable {
    final String message;

    ToastTextRunnable(String message) {
        this.message = message;
    }

    /**
     * Unlike the other runnables this takes no context and does no finishing check. The text
     * always goes to AppUtils.logMessage.
     */
    @Override
    public void run() {
        AppUtils.logMessage(message);
    }
}
