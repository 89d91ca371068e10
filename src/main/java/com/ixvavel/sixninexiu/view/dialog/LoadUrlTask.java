/*
 * Runnable posted to the web view. It tints the web view black at alpha 1 of 255, which is almost
 * transparent, and then loads the stored URL.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;

class LoadUrlTask implements Runnable {
    final String url;
    final WebActivityBridge holder;

    LoadUrlTask(WebActivityBridge nsWebAppImpl, String str) {
        this.holder = nsWebAppImpl;
        this.url = str;
    }

    @Override
    public void run() {
        this.holder.dialog.mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        this.holder.dialog.mWebView.loadUrl(this.url);
    }
}
