// Stand-in for the NextJoy H5 game centre (com.nextjoy.h5sdk), which no registry serves here: a
// fragment with a WebView that shows the game page NJH5GameCenterSDK.enterGameApi gives it.
package com.nextjoy.h5sdk.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.nextjoy.h5sdk.NJH5GameCenterSDK;

public class NJH5GameCenterFragment extends Fragment {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = NJH5GameCenterSDK.getInstance().attach(this);
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    /** Loads url; false when the page is not created yet. */
    public boolean loadUrl(String url) {
        if (webView == null) {
            return false;
        }
        webView.loadUrl(url);
        return true;
    }

    public void reload() {
        if (webView != null && webView.getUrl() != null) {
            webView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
