package com.ixvavel.sixninexiu.common.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the gift animation pages inside their web view instead of handing links to a browser.
 */
class RoomWebViewClient extends WebViewClient {
    final RoomWidgetController owner;

    RoomWebViewClient(RoomWidgetController owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
