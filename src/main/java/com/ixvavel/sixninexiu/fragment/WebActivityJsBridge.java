/*
 * Bridges calls from the home tab web page to the hosting fragment: it opens advertise pages, the
 * quick pay dialog and a full-screen web dialog, reloads or repaints the fragment's web view, and
 * records a default title. Work touching views is posted to the web view, the UI thread or
 * ThreadUtil, and several callbacks first check that the web view or context exists.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ThreadUtil;
import com.ixvavel.sixninexiu.common.util.WebAppBridge;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

class WebActivityJsBridge extends WebAppBridge {
    final HomeTabWebFragment owner;

    WebActivityJsBridge(HomeTabWebFragment homeTabWebFragmentVar, Activity activity, String str, int i) {
        super(activity, str, i);
        owner = homeTabWebFragmentVar;
    }

    @Override
    public void doShareavascript(String string) {
        owner.postShareAdvertise(string);
    }

    @Override
    public void closeWebViewPage() {
    }

    @Override
    public void startAdvertise(String string, String string2) {
        AdvertiseActivity.start(owner.getContext(), false, string2, string);
    }

    @Override
    public void backLoadUrl(String url) {
        Log.e("backLoadUrl", "backLoadUrl: " + url);
        if (owner.webView == null) {
            return;
        }
        // Loading is posted to the web view so it runs on the view's thread with the given url.
        owner.webView.post(new ConversationLoadTask(this, url));
    }

    @Override
    public void goQuicklyPay() {
        // Only an Activity context can run on the UI thread, so with any other context the pay
        // dialog is not shown; when the dialog's callback fires, the web view reloads if it still
        // exists.
        if (owner.context instanceof Activity) {
            ((Activity) owner.context).runOnUiThread(() -> ZhiFuFastCDialog.Companion.show(owner.context,
                    () -> {
                        if (owner.webView != null) {
                            owner.webView.reload();
                        }
                    }));
        }
    }

    @Override
    public void getRefershHeight(String arg) {
        super.getRefershHeight(arg);
        // The value passed in as a refresh height is stored as the fragment's default title.
        owner.defaultTitle = arg;
        LogUtil2.debug("WebActivityDialog : ", arg);
    }

    @Override
    public void pushWebview(String str) {
        super.pushWebview(str);
        AdvertiseActivity.start(owner.context, false, str);
    }

    @Override
    public void resetWebViewBackground() {
        if (owner.webView == null) {
            return;
        }
        ThreadUtil.post(new ClearBackgroundTask(this));
    }

    @Override
    public void s13WebViewBackground(String str) {
        super.s13WebViewBackground(str);
        // The background color is applied only when refresh is enabled, a refresh layout exists
        // and the color string is non-empty.
        if (owner.refreshEnabled && owner.refreshLayout != null && !TextUtils.isEmpty(str)) {
            ThreadUtil.post(new SetBackgroundColorTask(this, str));
        }
    }

    @Override
    public void setHeightRatio(String ratio) {
        LogUtil2.print("setHeightRatio  ratio=" + ratio);
    }

    @Override
    public void showFullScreenDialog(String str) {
        super.showFullScreenDialog(str);
        if (owner.context != null) {
            Intent intent = new Intent(owner.context, LiveRoomWebCenterDialogActivity.class);
            try {
                // roomId is always empty here; the url and show type 2 pick what the dialog shows.
                intent.putExtra("roomId", "");
            } catch (Exception ignored) {
            }
            intent.putExtra("url", str);
            intent.putExtra("show_type", 2);
            owner.context.startActivity(intent);
        }
    }
}
