package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;

class ClearBackgroundTask implements Runnable {

    final WebActivityJsBridge host;

    ClearBackgroundTask(WebActivityJsBridge bridge) {
        this.host = bridge;
    }

    @Override
    public void run() {
        // Whatever is behind the web view shows through.
        host.owner.webView.setBackgroundColor(Color.TRANSPARENT);
    }
}
