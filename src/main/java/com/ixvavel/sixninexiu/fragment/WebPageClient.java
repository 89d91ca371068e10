/*
 * WebViewClient for a HomeTabWebFragment. When a page finishes, it ends the pull-to-refresh, hides
 * the loading bar and clears the backgrounds; onPageFinished does nothing while the fragment's
 * webView is null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final HomeTabWebFragment fragment;
    
    WebPageClient(HomeTabWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment.webView == null) {
            return;
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
        // loadingBar and webContainer have no null checks, so they must be set whenever webView
        // is.
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.webView.setBackgroundColor(Color.TRANSPARENT);
        fragment.webContainer.setBackgroundColor(Color.TRANSPARENT);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.webView == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // A nearly transparent black (alpha 1 of 255) is set while a new URL loads, and
        // onPageFinished turns it fully transparent. The URL itself is still loaded by the default
        // handling.
        fragment.webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        return super.shouldOverrideUrlLoading(view, url);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load instead of proceeding.
        handler.cancel();
    }
}
