package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;

class LoadUrlRunnable2 implements Runnable {
    final ConversationLoadTask task;

    LoadUrlRunnable2(ConversationLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Near-transparent background, alpha 1 of 255, set before the page loads.
        task.jsBridge.owner.webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        task.jsBridge.owner.webView.loadUrl(task.url);
    }
}
