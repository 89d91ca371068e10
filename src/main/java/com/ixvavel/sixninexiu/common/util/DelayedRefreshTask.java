package com.ixvavel.sixninexiu.common.util;

/**
 * Rebuilds faceManager's code pattern when run, so owner.faceManager must be set by then.
 */
class DelayedRefreshTask implements Runnable {
    final LiveChatInputManager owner;

    DelayedRefreshTask(LiveChatInputManager liveChatInputManager) {
        this.owner = liveChatInputManager;
    }

    public void run() {
        this.owner.faceManager.buildCodePattern();
    }
}
