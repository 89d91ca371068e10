/*
 * WebViewClient for WebTaskDialog that sends intercepted URL loads into its own WebView, cancels
 * loads that hit SSL errors, and on page finish hides the loading spinner and clears the
 * backgrounds.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTaskWebViewClient extends WebViewClient {
    final WebTaskDialog dialog;

    WebTaskWebViewClient(WebTaskDialog webTaskDialog) {
        this.dialog = webTaskDialog;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true marks each URL as handled, so navigation happens only through the
        // explicit loadUrl below, or not at all when the view is null.
        if (this.dialog.mWebView == null) {
            return true;
        }
        this.dialog.mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        this.dialog.mWebView.loadUrl(str);
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        if (this.dialog.mWebView == null) {
            return;
        }
        this.dialog.mPbLoading.setVisibility(View.GONE);
        // Both backgrounds go transparent once the page finishes, replacing the alpha 1 black set
        // when loading began.
        this.dialog.mWebView.setBackgroundColor(Color.TRANSPARENT);
        this.dialog.mRlWeb.setBackgroundColor(Color.TRANSPARENT);
    }
}
