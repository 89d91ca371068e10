/*
 * Runnable that, when run, hides a WebView and then removes it from the given container; the view
 * itself is not destroyed here.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

class WebViewRemover implements Runnable {
    final ViewGroup container;
    final WebView webView;
    final RoomWidgetController owner;

    WebViewRemover(RoomWidgetController roomWidgetController, WebView webView, ViewGroup viewGroup) {
        this.owner = roomWidgetController;
        this.webView = webView;
        this.container = viewGroup;
    }

    public void run() {
        this.webView.setVisibility(View.GONE);
        this.container.removeView(this.webView);
    }
}
