/*
 * Web view client for WebActivityDialog. It sizes the dialog when a page finishes, stops pages
 * that have SSL errors and retints the web view before each navigation.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ScreenHelper;

class WebActivityViewClient extends WebViewClient {
    final WebActivityDialog dialog;

    WebActivityViewClient(WebActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (dialog.mWebView == null) {
            return;
        }
        // Sizing is checked in order. A positive heightRatio from the page wins, giving long side
        // times ratio. Otherwise, an activity name equal to onRefersh uses the layout-mode height
        // when positive. Otherwise, any activity info makes the dialog measure the page.
        if (dialog.heightRatio > 0) {
            dialog.dismisPbLoading();
            int dialogHeight = (int) (AppGlobals.getLongSide(dialog.mContext) * dialog.heightRatio);
            dialog.resetDialogHeight(dialogHeight);
            dialog.mWebView.getLayoutParams().height = dialogHeight;
            return;
        }
        if (dialog.mActivityinfo != null && TextUtils.equals(dialog.mActivityinfo.getActivity_name(), dialog.onRefersh)) {

            dialog.dismisPbLoading();
            int refershHeight = ScreenHelper.INSTANCE.getLayoutMode();
            Log.d("zzz", "measuredHeight 0=" + refershHeight);
            if (refershHeight > 0) {
                dialog.setWebViewHeight(ScreenHelper.INSTANCE.getLayoutMode());
            }

        } else if (dialog.mActivityinfo != null)
            dialog.measureH5Height();
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the web view stop loading the page on any certificate error.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (dialog.mWebView != null) {
            dialog.mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        }

        // Returns the default decision, so the web view goes on handling the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
