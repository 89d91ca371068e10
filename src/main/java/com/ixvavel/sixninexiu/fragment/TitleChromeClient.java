/*
 * Takes page titles from a WebView for ServiceHelperFragment. Every title is stored in helpJson,
 * but only the first one is written to titleView, 500 ms later, through SetTextRunnable.
 */
package com.ixvavel.sixninexiu.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final ServiceHelperFragment fragment;

    TitleChromeClient(ServiceHelperFragment serviceHelperFragment) {
        this.fragment = serviceHelperFragment;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        this.fragment.helpJson = str;
        if (this.fragment.isFirstLoad) {
            this.fragment.titleView.postDelayed(new SetTextRunnable(this, str), 500L);
            // Clearing the flag means later titles update helpJson without scheduling another text
            // change.
            this.fragment.isFirstLoad = false;
        }
    }
}
