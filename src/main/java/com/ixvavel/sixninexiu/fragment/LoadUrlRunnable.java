/*
 * Runnable that loads its stored URL into the WebView of the bridge's host when it runs.
 */
package com.ixvavel.sixninexiu.fragment;

class LoadUrlRunnable implements Runnable{

    final ServiceWebBridge owner;
    final String url;

    LoadUrlRunnable(ServiceWebBridge serviceWebBridge, String str) {
        owner = serviceWebBridge;
        url = str;
    }

    @Override
    public void run(){
        owner.host.webView.loadUrl(url);
    }

}
