/*
 * Reacts when pages finish loading in a ServiceHelperFragment's WebView: it reads the URL and
 * switches that fragment's bottom bars, reward text and navigation state. The URL is classified by
 * substring as a customer-service index page, a problem detail page, a search or problem-list
 * page, or anything else. Detail, search and list pages store the URL in helpUrl, increment
 * tapCount and set isLoaded; other pages clear isLoaded. Tapped links load in the same WebView,
 * and certificate errors cancel the load.
 */
package com.ixvavel.sixninexiu.fragment;

import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.bean.ServiceHelpBean;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

class ServiceHelpWebClient extends WebViewClient {
    final ServiceHelperFragment fragment;

    ServiceHelpWebClient(ServiceHelperFragment serviceHelperFragment) {
        this.fragment = serviceHelperFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The index page shows bottomLayout and clears isLoaded. Every other page hides
        // bottomLayout, whatever the checks below decide.
        if (str.contains("mobile_customer/index")) {
            ViewUtils.setVisible(this.fragment.bottomLayout);
            this.fragment.isLoaded = false;
        } else {
            ViewUtils.setGone(this.fragment.bottomLayout);
        }
        // Detail pages are recognised by problemText in the URL.
        if (str.contains("problemText")) {
            this.fragment.detailsBottomLayout.setVisibility(View.VISIBLE);
            if (str.contains("id")) {
                // The scan does not stop at a match, so when ids repeat, the last entry's time is
                // used.
                String substring = ServiceHelperFragment.helpItemId(str);
                long time = 0;
                boolean found = false;
                if (this.fragment.helpList != null && substring != null) {
                    for (int i = 0; i < this.fragment.helpList.size(); i++) {
                        ServiceHelpBean serviceHelpBean = this.fragment.helpList.get(i);
                        if (TextUtils.equals(substring, serviceHelpBean.getId())) {
                            time = serviceHelpBean.getTime();
                            found = true;
                        }
                    }
                }
                // only within one day of the recorded time
                if (found && System.currentTimeMillis() - time < 86400000L) {
                    // The reward text is centred and shown in place of turnLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.luckTextView.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    this.fragment.luckTextView.setLayoutParams(layoutParams);
                    this.fragment.luckTextView.setVisibility(View.VISIBLE);
                    this.fragment.turnLayout.setVisibility(View.GONE);
                }
            }
            this.fragment.isLoaded = true;
            if (str.contains("type")) {
                // Takes the text after the first occurrence of type. For a URL ending in type=0
                // that is =0, which hides outLayout and the details bar; any other value shows
                // outLayout.
                String typePart = str.split("type")[1];
                if (typePart != null && typePart.contains("=0")) {
                    this.fragment.outLayout.setVisibility(View.GONE);
                    this.fragment.detailsBottomLayout.setVisibility(View.GONE);
                } else {
                    this.fragment.outLayout.setVisibility(View.VISIBLE);
                }
            }
            this.fragment.helpUrl = str;
            this.fragment.tapCount++;
            this.fragment.rightTextView.setVisibility(View.GONE);
        } else if (!str.contains("search") && !str.contains("problemList")) {
            this.fragment.isLoaded = false;
            this.fragment.detailsBottomLayout.setVisibility(View.GONE);
        } else {
            if (str.contains("search")) {
                StatisticsUtil.recordEventWithLog("999080");
            }
            this.fragment.detailsBottomLayout.setVisibility(View.GONE);
            this.fragment.isLoaded = true;
            this.fragment.rightTextView.setVisibility(View.GONE);
            this.fragment.tapCount++;
            this.fragment.helpUrl = str;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return super.shouldInterceptRequest(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Every link loads in this same WebView, and returning true tells the WebView the
        // navigation has been handled here.
        webView.loadUrl(str);
        return true;
    }
}
