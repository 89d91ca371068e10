package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ThreadUtil;

/**
 * Moves URL loading to the UI thread. HomeTabWebLoadUrlRunnable does the work and receives this task.
 */
class ConversationLoadTask implements Runnable {

    final WebActivityJsBridge jsBridge;

    final String url;

    ConversationLoadTask(WebActivityJsBridge webActivityJsBridge, String str) {
        this.jsBridge = webActivityJsBridge;
        this.url = str;
    }

    @Override
    public void run() {
        ThreadUtil.runOnUiThread(new HomeTabWebLoadUrlRunnable(this));
    }
}
