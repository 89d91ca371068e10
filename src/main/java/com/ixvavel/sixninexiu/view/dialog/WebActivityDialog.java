/*
 * Bottom sheet dialog that loads the page from ActivityInformation.getPosterurl into a WebView
 * built in code, exposes a JavaScript bridge named myFun, and resizes the sheet to the page's
 * measured height. initView finds the layout views, initDatas registers a pay-success receiver and
 * builds and loads the web view, and initEvents wires a close click and a dismiss listener.
 * WebActivityViewClient, ShareAdvertiseRunnable and WebActivityBridge are handed this dialog. On
 * dismiss, the receiver is unregistered and onDestroy tears down the web view and nulls it. After
 * that, onReceive, measureH5Height, shareAdvertise and bindPhoneUpdate find it null and do
 * nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;

public class WebActivityDialog extends BaseBottomSheetDialog implements DataBroadcast.BroadcastReceiverListener {
    private BroadcastReceiver receiver;
    String mRoomId;
    private RoomInfo mRoomInfo;
    ActivityInformation mActivityinfo;
    private RelativeLayout mRlWeb;
    private RelativeLayout mRlRootView;
    private ProgressBar mPbLoading;
    WebView mWebView;
    Context mContext;
    /**
     * Selects which of the two values setDialogHeight returns: 0.7 when true, 0.5 when false.
     */
    private boolean mIsLandScape;
    String onRefersh = "s11排位福利";
    private String ACTIVITY_LOVE_SUM = "lovesum";
    private String ACTIVITY_WEEK_STAR = "weekstart";
    private boolean isShowing = false;
    double heightRatio = 0.6;

    private WebActivityDialog(@androidx.annotation.NonNull Context context, ActivityInformation info, RoomInfo roomInfo, String roomId, boolean mIsLandsCape) {
        super(context);
        this.mContext = context;
        this.mActivityinfo = info;
        this.mRoomInfo = roomInfo;
        this.mRoomId = roomId;
        this.mIsLandScape = mIsLandsCape;
    }

    /**
     * The constructor is private, so this is the only way to build the dialog. Callers get it back
     * already shown.
     */
    public static WebActivityDialog create(Context context, ActivityInformation info, RoomInfo roomInfo, String roomId, boolean mIsLandScape) {
        WebActivityDialog webActivityDialog = new WebActivityDialog(context, info, roomInfo, roomId, mIsLandScape);
        webActivityDialog.show();
        return webActivityDialog;
    }

    /**
     * Hides the loading spinner and makes both the web view and its container fully transparent
     * once the page has a height.
     */
    final void dismisPbLoading() {
        mPbLoading.setVisibility(View.GONE);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mRlWeb.setBackgroundColor(Color.TRANSPARENT);
    }

    private DataBroadcast getDataBroadcase() {
        return BroadcastHelper.getInstance().getDataBroadcast();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the height the web view wants for
     * its content. A positive height ends loading and resizes the sheet: 900 px, for example,
     * makes the sheet height and its peek height 900 px.
     */
    final void measureH5Height() {
        WebView webView = mWebView;
        if (webView == null) {
            return;
        }
        webView.measure(0, 0);
        int webHeight = mWebView.getMeasuredHeight();
        LogUtil2.logMessage("measureH5Height=========" + webHeight);
        if (webHeight > 0) {
            dismisPbLoading();
            resetDialogHeight(webHeight);
        } else {
            // The page has not laid out yet, measure again later
            WebActivityDialog dialog = WebActivityDialog.this;
            // Each retry is posted on the web view 500 ms later, and retries go on until a
            // positive height appears. If a retry runs after onDestroy, the null check ends the
            // chain.
            this.mWebView.postDelayed(() -> dialog.measureH5Height(), 500L);
        }
    }

    /**
     * Blanks the page, clears history, detaches the web view from its parent and only then
     * destroys it. The parent must be non-null for the cast and removal. Nulling the field is what
     * later callbacks test for.
     */
    final void onDestroy() {
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.mWebView.clearHistory();
            ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            this.mWebView.destroy();
            this.mWebView = null;
        }
    }

    /**
     * design_bottom_sheet is the Material bottom sheet container. Setting both its height and the
     * behaviour's peek height makes the collapsed sheet exactly that tall.
     */
    final void resetDialogHeight(int height) {
        View view = getWindow().findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        BottomSheetBehavior.from(view).setPeekHeight(height);
    }

    /**
     * Sets the web view's own height as well as the sheet's, whereas measureH5Height resizes only
     * the sheet.
     */
    final void setWebViewHeight(int height) {
        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
        params.height = height;
        mWebView.setLayoutParams(params);
        resetDialogHeight(height);
    }

    /**
     * The JSON is parsed on the calling thread, and the share action is posted to the web view, so
     * it runs on that view's UI thread. Malformed JSON is printed and nothing is posted. With no
     * context or no web view, the method does nothing.
     */
    final void shareAdvertise(String json) {
        if (mContext != null && mWebView != null) {
            Gson gson = new GsonBuilder().create();
            try {
                ShareAdvertise advertise = gson.fromJson(json, ShareAdvertise.class);
                mWebView.post(new ShareAdvertiseRunnable(this, advertise));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the current page, but only while the web view still exists.
     */
    public void bindPhoneUpdate() {
        WebView webView = mWebView;
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initDatas() {
        super.initDatas();
        // registerReceiver() returns true here, but it is public and can be overridden. The same
        // check in onDismissDialog keeps registering and unregistering paired.
        if (registerReceiver()) {
            this.receiver = getDataBroadcase().createReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            setBroadcastFilter(intentFilter);
            getDataBroadcase().registerReceiver(this.receiver, intentFilter);
        }
        // The container width is the value from AppGlobals.getShortSide. This step needs initView
        // to have set mRlWeb already.
        ViewGroup.LayoutParams layoutParams = mRlWeb.getLayoutParams();
        layoutParams.width = AppGlobals.getShortSide(mContext);
        mRlWeb.setLayoutParams(layoutParams);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The bottom-alignment rule is
        // added to this same params object before addView, so it still applies.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        mWebView = new WebView(mContext);
        mWebView.setClickable(true);
        mWebView.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlWeb.addView(mWebView, layoutParams2);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mWebView.clearHistory();
        // Builds the user data the page reaches through the bridge. The anchor uid is set only
        // when room info was given, narrowed from getArtistuid to int.
        HtmlUserInfo htmlUserInfo = AppUtils.buildHtmlUserInfo(mRoomId);
        RoomInfo roomInfo = mRoomInfo;
        if (roomInfo != null) {
            htmlUserInfo.setAnchorUid((int) roomInfo.getArtistuid());
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // API 21 and up also allow mixed http and https content in compatibility mode. API 19 and
        // up use a hardware layer, and 11 to 18 use a software layer.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        // An alpha of 1 out of 255 is almost, not fully, transparent. dismisPbLoading switches to
        // fully transparent once the page has a height.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mWebView.loadUrl(mActivityinfo.getPosterurl());
        mWebView.setWebViewClient(new WebActivityViewClient(this));
        // The page reaches this bridge as the JavaScript object myFun. mContext is cast to
        // Activity, so the dialog must be created with an Activity context or this throws
        // ClassCastException. The room id string comes from htmlUserInfo.getRid, and 2 is passed
        // as shown.
        mWebView.addJavascriptInterface(new WebViewInterface(mContext, htmlUserInfo, new WebActivityBridge(this, (Activity) mContext, String.valueOf(htmlUserInfo.getRid()), 2)), "myFun");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // A click reaching the root view closes the dialog. The dismiss listener then destroys the
        // web view.
        mRlRootView.setOnClickListener(new WebDialogCloseListener(this));
        setOnDismissListener(new WebDialogDismissListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        mRlRootView = findViewById(R.id.rl_rootView);
        mRlWeb = findViewById(R.id.rl_web);
        mPbLoading = findViewById(R.id.pb_loading);
    }

    @Override
    protected void onDismissDialog(DialogInterface dialogInterface) {
        // Unregisters the receiver before the base dismiss handling, matching the registration
        // made in initDatas.
        if (registerReceiver()) {
            getDataBroadcase().unregisterReceiver(this.receiver);
        }
        super.onDismissDialog(dialogInterface);
    }

    @Override
    public void onReceive(String action, int homeActivityRes, Bundle bundle) {
        if (mWebView == null) {
            return;
        }
        if (TextUtils.equals("action_web_pay_success", action)) {
            mWebView.loadUrl("javascript:paySuccess()");
            ToastUtils2.showLongToast("支付成功");
        }
    }

    /**
     * Adds the single action this dialog listens for. An override that adds more actions would
     * deliver them to onReceive, which ignores them.
     */
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("action_web_pay_success");
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0.0f;
    }

    @Override
    protected float setDialogHeight() {
        // Height value handed to the base class: 0.7 in landscape, 0.5 otherwise.
        return this.mIsLandScape ? 0.7f : 0.5f;
    }

    @Override
    protected boolean setIsSlide() {
        return false;
    }

    public void setUserMiaoRepertoryIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public boolean registerReceiver() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_web_activity;
    }
}
