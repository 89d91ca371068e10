/*
 * Shows an H5 page inside a home tab. initView reads the URL and transparency mode from the
 * arguments and wires the pull-to-refresh layout. initData, which relies on the context and
 * container set in initView, builds a WebView in code, configures it, loads h5Url and exposes a
 * JavaScript bridge named "myFun". A main-page double-click broadcast triggers an automatic
 * refresh. postShareAdvertise parses a JSON command and posts a ShareAdvertiseTask to the
 * WebView's queue.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.common.util.StatusBarHelper;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public class HomeTabWebFragment extends BaseFragment {

    RelativeLayout webContainer;

    WebView webView;
    ProgressBar loadingBar;
    SmartRefreshLayout refreshLayout;
    Context context;

    String defaultTitle = "s11排位福利";
    /**
     * Replaced from the "h5Url" argument; Bundle.getString returns null when that key is absent.
     */
    String h5Url = "";
    private RelativeLayout rootLayout;
    /**
     * With 0, which is also what getInt returns when "isTransparent" is absent, onViewCreated pads
     * the view below the status bar and a 48 dp bar; any other value leaves the padding unchanged.
     */
    private int transparentMode = 0;
    boolean refreshEnabled = true;
    // Cleared by SetBackgroundColorTask once the page supplies its own theme color.
    boolean usingDefaultColor = true;
    public static final String PAGE_POSITION_KEY = "page_position";

    /**
     * Loads empty HTML to clear the page, detaches the WebView from its container and destroys it.
     * Nulling the field makes postShareAdvertise return early afterwards.
     */
    private void destroyWebView() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        webView.setClickable(true);
        webView.setLayoutParams(lp);
        webContainer.addView(webView, lp);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        final HtmlUserInfo htmlUserInfo = AppUtils.buildHtmlUserInfo("");
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);

        // API 21 and up also allows mixed HTTP/HTTPS content in compatibility mode with a hardware
        // layer; API 19–20 uses a hardware layer; API 11–18 uses a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The background is black with alpha 1 of 255, so it is almost but not fully transparent.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.loadUrl(h5Url);
        webView.setWebViewClient(new WebPageClient(this));
        // The cast requires the context captured in initView to be an Activity.
        WebActivityJsBridge webAppJsBridge = new WebActivityJsBridge(this, (Activity) context, "", 2);
        WebViewInterface webAppInterface = new WebViewInterface(context, htmlUserInfo, webAppJsBridge);
        webView.addJavascriptInterface(webAppInterface, "myFun");
    }


    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        rootLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_rootView);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        webContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_web);
        loadingBar = (ProgressBar) mRootView.findViewById(R.id.pb_loading);
        context = getActivity();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            h5Url = bundle.getString("h5Url");
            transparentMode = bundle.getInt("isTransparent");
        }
        if (context == null) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();

    }

    @Override
    public void onReceive(String action, int eventCode, Bundle extra) {
        super.onReceive(action, eventCode, extra);
        // The null check covers a broadcast that arrives before initView has found the refresh
        // layout.
        if (TextUtils.equals("action_main_page_double_click", action) && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (transparentMode == 0 && getActivity() != null) {
            // Adds the status-bar height plus 48 dp, as converted by dpToPx, to the existing top
            // padding, keeping the other three sides.
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + StatusBarHelper.getStatusBarHeight((Context) getActivity()) + CommonUtil.dpToPx(getActivity(), 48.0F),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // The action added here is the one onReceive answers with an automatic refresh.
        intentFilter.addAction("action_main_page_double_click");
    }

    /**
     * Returns without doing anything before initData has built the WebView or after onDestroy has
     * cleared it. The JSON is parsed on the calling thread and the UI work is posted to the
     * WebView's queue; malformed JSON is logged and dropped.
     */
    final void postShareAdvertise(String cmd) {
        if (context == null || webView == null) {
            return;
        }
        Gson gson = new GsonBuilder().create();
        try {
            ShareAdvertise shareAdvertise = gson.fromJson(cmd, ShareAdvertise.class);
            webView.post(new ShareAdvertiseTask(this, shareAdvertise));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home_tab_web;
    }
}
