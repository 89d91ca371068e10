/*
 * On pull-to-refresh, reloads the HomeTabWebFragment's h5Url in its WebView, and returns early
 * when the view is missing or the URL is empty. WebPageClient.onPageFinished ends the refresh once
 * the page loads.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;

class WebRefreshListener implements OnRefreshListener {
    final HomeTabWebFragment fragment;
    
    WebRefreshListener(HomeTabWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (fragment.webView == null || TextUtils.isEmpty(fragment.h5Url)) {
            return;
        }
        fragment.webView.loadUrl(fragment.h5Url);
    }
}
