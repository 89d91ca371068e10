/*
 * JavaScript bridge for the WebView inside WebTaskDialog, overriding WebAppBridge hooks to act on
 * the dialog. Page calls can reload the WebView, close the dialog, share, open the gift dialog,
 * start a reward video, or switch the main tab by broadcast. Several hooks report a click type to
 * the dialog's optional onClickCallback: 1 after a share, 2 before the gift dialog opens, and 3
 * after live speak closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.WebAppBridge;

class WebTaskJsBridge extends WebAppBridge {
    final WebTaskDialog dialog;

    /**
     * The activity, string and int are passed unchanged to WebAppBridge.
     */
    WebTaskJsBridge(WebTaskDialog webTaskDialog, Activity activity, String str, int i) {
        super(activity, str, i);
        this.dialog = webTaskDialog;
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void backLoadUrl(String str) {
        Log.e("backLoadUrl", "backLoadUrl: " + str);
        if (this.dialog.mWebView == null) {
            return;
        }
        // Posting hands the load to the WebView's own thread, since a WebView must be used on the
        // thread it was created on.
        this.dialog.mWebView.post(new WebTaskLoadUrlRunnable(this, str));
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void closeWebViewPage() {
        this.dialog.dismiss();
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void collTaskInfo() {
        MBLiveExplainDialog.create(this.dialog.mContext).show();
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void doShareavascript(String str) {
        this.dialog.dismiss();
        this.dialog.shareAdvertise(str);
        BaseBottomSheetDialog.ClickTypeCallback dialogBottomSheetClickTypeCallback = this.dialog.onClickCallback;
        if (dialogBottomSheetClickTypeCallback != null) {
            dialogBottomSheetClickTypeCallback.onClickType(1);
        }
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void getGiftNum(int i) {
        BaseBottomSheetDialog.ClickTypeCallback dialogBottomSheetClickTypeCallback = this.dialog.onClickCallback;
        if (dialogBottomSheetClickTypeCallback != null) {
            dialogBottomSheetClickTypeCallback.onClickType(2);
        }
        this.dialog.showGiftDialog(i);
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void openLiveSpeak() {
        this.dialog.dismiss();
        BaseBottomSheetDialog.ClickTypeCallback dialogBottomSheetClickTypeCallback = this.dialog.onClickCallback;
        if (dialogBottomSheetClickTypeCallback != null) {
            dialogBottomSheetClickTypeCallback.onClickType(3);
        }
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void resetWebViewBackground() {
        if (this.dialog.mWebView == null) {
            return;
        }
        // Undoes the almost transparent black background that WebTaskLoadUrlRunnable and
        // WebTaskWebViewClient set when a load begins.
        this.dialog.mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void getAdVideo() {
        // Needs a logged-in user and an Activity context; the reward video is loaded with the
        // dialog's WebView and the user's uid as a Long.
        if (AppGlobals.currentUser != null && (this.dialog.mContext instanceof Activity) && AppGlobals.currentUser != null) {
            this.dialog.ttadProvider.loadRewardVideo((Activity) this.dialog.mContext, this.dialog.mWebView, Long.valueOf(AppGlobals.currentUser.getUid()));
        }
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void jump2Mv() {
        // MainTabActivity is started only when a context exists, but the tab broadcast and finish
        // run either way.
        if (this.dialog.getContext() != null) {
            Intent intent = new Intent(this.dialog.getContext(), MainTabActivity.class);
            this.dialog.getContext().startActivity(intent);
        }
        Bundle data = new Bundle();
        // The bundle pairs position 1 with index 1; jump2Video differs only in sending index 2 and
        // in starting no activity.
        data.putInt("position", 1);
        data.putInt("index", 1);
        BroadcastHelper.getInstance().sendAction("act_set_main_tab_position", data);
        this.dialog.finish();
    }

    @Override // com.ixvavel.sixninexiu.common.util.WebAppBridge
    public void jump2Video() {
        Bundle data = new Bundle();
        data.putInt("position", 1);
        data.putInt("index", 2);
        BroadcastHelper.getInstance().sendAction("act_set_main_tab_position", data);
        this.dialog.finish();
    }
}
