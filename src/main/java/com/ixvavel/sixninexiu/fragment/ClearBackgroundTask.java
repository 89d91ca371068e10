package com.ixvavel.sixninexiu.fragment;

class ClearBackgroundTask implements Runnable {

    final WebActivityJsBridge host;

    ClearBackgroundTask(WebActivityJsBridge bridge) {
        this.host = bridge;
    }

    @Override
    public void run() {
        // Color int 0 is fully transparent, so whatever is behind the web view shows through.
        host.owner.webView.setBackgroundColor(0);
    }
}
