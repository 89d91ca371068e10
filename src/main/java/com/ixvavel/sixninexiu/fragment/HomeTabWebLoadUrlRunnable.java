/*
 * Loads the task's URL into the web view reached through task.jsBridge.owner, after first making
 * that view's background near-transparent.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;

class HomeTabWebLoadUrlRunnable implements Runnable {
    /**
     * Supplies both the URL and the path to the web view.
     */
    final ConversationLoadTask task;

    HomeTabWebLoadUrlRunnable(ConversationLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Near-transparent background, alpha 1 of 255, set before the page loads.
        task.jsBridge.owner.webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        task.jsBridge.owner.webView.loadUrl(task.url);
    }
}
