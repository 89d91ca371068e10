/*
 * Bottom-sheet dialog that hosts a task web page. The constructor registers a pay-success
 * broadcast receiver, and initView binds the layout views that initDatas needs. initDatas then
 * builds the web view, prepares an optional ad provider and loads the task page with the user's
 * token, device info and room id. The page talks to the app through a WebTaskJsBridge exposed as
 * myFun. A pay-success broadcast makes the page run paySuccess(), and onDestroy tears the web view
 * down.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.IRouter.TTADProvider;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.common.util.manager.ModuleRouter;

public class WebTaskDialog extends BaseBottomSheetDialog implements DataBroadcast.BroadcastReceiverListener {
    private RelativeLayout mRlRootView;
    RelativeLayout mRlWeb;
    WebView mWebView;
    ProgressBar mPbLoading;
    public BroadcastReceiver receiver;
    /**
     * True only when the ad provider reports ready; sent to the page as isInitSuccess.
     */
    boolean isInitSuccess = false;
    Context mContext;
    private RoomInfo mRoomInfo;
    private String mRoomId;
    /**
     * Ad provider from ModuleRouter. When it is null, init is skipped and finish skips release.
     */
    TTADProvider ttadProvider;

    @Override
    protected int getContentView() {
        return R.layout.dialog_web_task;
    }

    @Override
    protected float setDialogHeight() {
        return 0.7f;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0.0f;
    }

    @Override
    protected boolean setIsSlide() {
        return false;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initDatas() {
        super.initDatas();
        ViewGroup.LayoutParams layoutParams = mRlWeb.getLayoutParams();
        // The web container width is the screen's short side, so it keeps the portrait width in
        // either orientation.
        layoutParams.width = AppGlobals.getShortSide(mContext);
        mRlWeb.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mWebView = new WebView(mContext);
        mWebView.setClickable(true);
        mWebView.setLayoutParams(webViewParams);
        // The rule goes into the same params object that addView receives, so the wrap-content web
        // view sits at the bottom of the container.
        webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlWeb.addView(mWebView, webViewParams);

        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        HtmlUserInfo info = AppUtils.buildHtmlUserInfo(mRoomId);

        if (mRoomInfo != null) {
            // The artist uid is narrowed to int by a cast.
            info.setAnchorUid((int) mRoomInfo.getArtistuid());
        }
        if (mContext != null) {
            ttadProvider = ModuleRouter.INSTANCE.getTtadProvider(mContext);
        }
        if (ttadProvider != null && mContext != null) {
            ttadProvider.init(mContext);
            isInitSuccess = ttadProvider.isReady(mContext);
        } else {
            isInitSuccess = false;
        }

        WebSettings webSettings = mWebView.getSettings();

        //设置JS支持为true
        webSettings.setJavaScriptEnabled(true);
        //设置默认字体编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        // Set by API level: 21 and up allow mixed content in compatibility mode and use a hardware
        // layer; 19 and 20 use a hardware layer; 11 to 18 use a software layer; older levels keep
        // the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // 允许混合内容并开启硬件加速
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        UserBase data = AppGlobals.currentUser;
        // With no logged-in user, the token stays empty and the URL carries a token parameter with
        // no value.
        String token = "";
        if (data != null) {
            token = data.getToken();
        }

        // A null mRoomId appears as the text null in rid, and isInitSuccess is sent as true or
        // false.
        String url = "https://www.liveshow.example/mobileapp/mobile_liveTask"
                + "?openSource=2" +
                "&token=" + token +
                "&from=" + MiitHelper.getInstance().info.getId() +
                "&isInitSuccess=" + isInitSuccess +
                "&rid=" + mRoomId +
                "&mac=" + MiitHelper.getInstance().info.getMac() +
                "&version=" + MiitHelper.getInstance().info.getVersion() +
                "&os=" + 1;
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebTaskWebViewClient(this));
        // 与js交互
        WebViewInterface wvi = new WebViewInterface(mContext, info, new WebTaskJsBridge(WebTaskDialog.this, (Activity) mContext, "", 2));
        mWebView.addJavascriptInterface(wvi, "myFun");
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // Taps on the root layout go to WebTaskCloseListener, and every dismissal goes to
        // WebTaskDismissListener.
        mRlRootView.setOnClickListener(new WebTaskCloseListener(this));
        setOnDismissListener(new WebTaskDismissListener(this));
    }


    @Override
    protected void initView() {
        super.initView();
        mRlRootView = findViewById(R.id.rl_rootView);
        mRlWeb = findViewById(R.id.rl_web);
        mPbLoading = findViewById(R.id.pb_loading);
    }

    private WebTaskDialog(@NonNull Context context, RoomInfo room, String roomId) {
        super(context);
        // registerReceiver always returns true here, so the receiver is always created and
        // registered, with only the pay-success action in its filter.
        BroadcastHelper.initialize();
        if (registerReceiver()) {
            receiver = getDataBroadcase().createReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            setBroadcastFilter(intentFilter);
            getDataBroadcase().register(receiver, intentFilter);
        }
        this.mContext = context;
        this.mRoomInfo = room;
        this.mRoomId = roomId;
    }

    /**
     * The constructor is private, so this is the only way to get a dialog, and the dialog is
     * already showing when returned.
     */
    public static WebTaskDialog create(Context context, RoomInfo room, String roomId) {
        WebTaskDialog dialog = new WebTaskDialog(context, room, roomId);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the dialog, then finishes the host activity and releases the ad provider. A null
     * context skips both steps.
     */
    final void finish() {
        dismiss();
        if(mContext == null){
            return;
        }
        ((Activity) mContext).finish();
        if(ttadProvider != null) {
            ttadProvider.onRelease();
        }
    }

    private DataBroadcast getDataBroadcase() {
        return BroadcastHelper.getInstance().getDataBroadcast();
    }

    final void onDestroy() {
        if (mWebView != null) {
            // The page is blanked and its history cleared before the view is removed and
            // destroyed. Afterwards mWebView is null, so shareAdvertise, showGiftDialog and
            // onReceive return early.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    final void shareAdvertise(String data) {
        if (mContext == null || mWebView == null) {
            return;
        }
        // Malformed JSON is printed and ignored. A valid payload is handed to WebTaskShareRunnable
        // on the web view's thread.
        Gson gson = new GsonBuilder().create();
        try {
            ShareAdvertise shareAdvertise = gson.fromJson(data, ShareAdvertise.class);
            mWebView.post(new WebTaskShareRunnable(this, shareAdvertise));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    final void showGiftDialog(int taskDlyRemain) {
        if (mContext == null || mWebView == null) {
            return;
        }
        // A positive remaining count opens the video dialog with true and a click callback. Zero
        // or a negative count opens it with false and no callback.
        if (taskDlyRemain > 0) {
            ExcitationVideoDialog videoDialog = new ExcitationVideoDialog(mContext, true);
            videoDialog.show();
            videoDialog.setOnClickCallback(new WebTaskClickTypeListener(this));
        } else {
            new ExcitationVideoDialog(mContext, false).show();
        }
    }


    @Override
    public void onReceive(String data, int code, Bundle bundle) {
        // Only the pay-success action is handled, and it calls the page's paySuccess() unless the
        // web view is gone.
        if (TextUtils.equals("action_web_pay_success", data)) {
            if (mWebView == null) {
                return;
            }
            mWebView.loadUrl("javascript:paySuccess()");
        }
    }

    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("action_web_pay_success");
    }

    public void unregisterReceiver() {
        if (registerReceiver()) {
            BroadcastHelper.getInstance().getDataBroadcast().unregister(receiver);
        }
    }

    /**
     * Always true, so unregisterReceiver always unregisters the receiver created in the
     * constructor.
     */
    public boolean registerReceiver() {
        return true;
    }
}
