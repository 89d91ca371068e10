/*
 * Posted task that loads a URL in WebTaskDialog's WebView, first giving it an almost transparent
 * black background with alpha 1 of 255.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;

class WebTaskLoadUrlRunnable implements Runnable {
    final WebTaskJsBridge bridge;
    final String url;

    WebTaskLoadUrlRunnable(WebTaskJsBridge webTaskJsBridge, String str) {
        this.bridge = webTaskJsBridge;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.bridge.dialog.mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        this.bridge.dialog.mWebView.loadUrl(this.url);
    }
}
