/*
 * Runnable that moves the WebView reached through the bridge's host one page back in its history.
 */
package com.ixvavel.sixninexiu.fragment;

class GoBackRunnable implements Runnable {
    final ServiceWebBridge host;

    @Override
    public void run() {
        this.host.host.webView.goBack();
    }

    GoBackRunnable(ServiceWebBridge serviceWebBridge) {
        super();
        this.host = serviceWebBridge;
    }
}
