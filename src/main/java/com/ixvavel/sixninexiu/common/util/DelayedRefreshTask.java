package com.ixvavel.sixninexiu.common.util;

/**
 * Opens faceManager when run, so owner.faceManager must be set by then.
 */
class DelayedRefreshTask implements Runnable {
    final LiveChatInputManager owner;

    DelayedRefreshTask(LiveChatInputManager liveChatInputManager) {
        this.owner = liveChatInputManager;
    }

    public void run() {
        this.owner.faceManager.show();
    }
}
