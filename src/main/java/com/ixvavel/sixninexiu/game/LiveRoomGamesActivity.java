/*
 * Hosts an HTML5 game in a WebView over the live room. onCreate reads room, anchor, URL and
 * display options from the intent, appends an isInitSuccess flag for the ad provider to the URL,
 * builds the user info, and then init sizes and configures the WebView and registers a JavaScript
 * bridge under "myFun". Through the bridge the page can close itself, resize the view, request
 * reward ads, open pay or web pages, and read or store guide state. A loading dialog created in
 * onStart is cancelled when a page finishes. Broadcasts for pay success and wish updates are
 * forwarded to page functions, and finish may require a leave confirmation before closePage.
 */
package com.ixvavel.sixninexiu.game;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.common.util.StatusBarHelper;
import com.ixvavel.sixninexiu.IRouter.TTADProvider;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.WebAppBridge;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.ModuleRouter;
import com.ixvavel.sixninexiu.common.wish.AnchorWishManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.ExcitationVideoDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomGamesActivity extends BaseActivity {
    /**
     * 高度自适应
     */
    public static final int SHOW_TYPE_WRAP = 1;
    /**
     * 全屏
     */
    public static final int SHOW_TYPE_MATCH = 2;
    /**
     * 显示标题栏，高度为屏幕的0.6
     */
    public static final int SHOW_TITLE_TYPE = 3;
    /**
     * 半屏
     */
    public static final int SHOW_TYPE_HALF_SCREEN = 4;
    private WebView webView;
    private String url = "";
    /**
     * Read only by getTag to choose the statistics page name: 1 and 2 have their own names, and
     * any other value uses the class name.
     */
    private int gameType;
    /**
     * Holds one of the SHOW_ constants from the show_type extra; for 0 or an unknown value, init
     * keeps the height the layout inflated with.
     */
    private int mGameShowtype;
    private int roomId;
    private int anchorUid;
    /**
     * Null when ModuleRouter supplies no provider; each use in this class checks for null first.
     */
    private TTADProvider mTTAdProvider;
    private int roomType;
    private View exitView, loadding_view;
    /**
     * Built in initHtmlInfo before init so that the bridge receives it; stays null if AppUtils
     * returns null.
     */
    private HtmlUserInfo info = null;
    /**
     * Loading dialog, created at most once in onStart when isLoading is set and cancelled when a
     * page finishes or the activity pauses.
     */
    private Dialog dialog;
    private String gameName = "";
    private boolean isLoading = true;//是否显示加载弹窗
    private boolean isAlertGame = false;//是否弹出离开弹窗
    /**
     * Start time in milliseconds, recorded in onCreate only for intercepting pages or games whose
     * name contains "大话骰" or "九秀消消乐".
     */
    private long statPlayTime = 0;//统计游戏游玩时长
    /**
     * Read by finish to decide between building a confirm dialog and closing at once.
     */
    private int isIntercept = 0;//离开时是否弹窗确认(0-不弹窗 1-弹窗)
    private ConstraintLayout consTitle;
    private ImageView ivRuleClose;
    private TextView tvRuleTitlt;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_liveroom_games);
    }

    /**
     * Must run after onCreate has read the extras, because the height, title bar, background and
     * bridge all depend on gameName, mGameShowtype, roomId and info.
     */
    private void init() {
        exitView = findViewById(R.id.blank_exit);
        consTitle = findViewById(R.id.cons_title);
        ivRuleClose = findViewById(com.ixvavel.xjj.R.id.iv_rule_close);
        tvRuleTitlt = findViewById(com.ixvavel.xjj.R.id.tv_rule_title);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtil.hideKeyboardForActivity(getBaseContext());
        webView = findViewById(R.id.game_webview);
        loadding_view = findViewById(R.id.loadding_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is switched on only when the app is built as
            // debuggable.
            WebView.setWebContentsDebuggingEnabled(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // This game always gets half of the long side minus the status bar, whatever the show
        // type; e.g. a long side of 2340 and a status bar of 80 give 1130 px.
        if (TextUtils.equals(gameName, "多彩九点")){
            params.height = (AppGlobals.getLongSide(getBaseContext())
                    - AppGlobals.getStatusBarHeight(getBaseContext())) / 2;
        } else {
            if(mGameShowtype == SHOW_TYPE_HALF_SCREEN){
                params.height = (AppGlobals.getLongSide(getBaseContext())
                        - AppGlobals.getStatusBarHeight(getBaseContext())) / 2;
            }else if(mGameShowtype == SHOW_TYPE_WRAP){
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            } else if(mGameShowtype == SHOW_TYPE_MATCH) {
                params.height = AppGlobals.getLongSide(getBaseContext());
            }else if(mGameShowtype == SHOW_TITLE_TYPE){
                // Title type takes 60% of the long side, e.g. 2340 gives 1404 px, and shows the
                // title bar; its close icon calls closePage and so skips any leave confirmation.
                params.height = (int) (AppGlobals.getLongSide(getBaseContext()) * 0.6);
                ViewUtils.setVisible(consTitle);
                tvRuleTitlt.setText(gameName);
                ivRuleClose.setOnClickListener(v-> closePage());
            }
        }
        // Width always equals the screen's short side, whatever the show type.
        params.width = AppGlobals.getShortSide(getBaseContext());
        webView.setLayoutParams(params);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (TextUtils.equals(gameName, "红包雨") || TextUtils.equals(gameName, "仙山夺宝")){
            // A transparent background lets the live room show through these games' pages.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        } else if (TextUtils.equals(gameName, "黄金矿工")){
            // For this game, the loading view is sized to 65% of the long side and shown, and the
            // shared game flag is set to 1; onCreate and onDestroy reset it to 0.
            ViewGroup.LayoutParams params_load = loadding_view.getLayoutParams();
            params_load.height = (int) (AppGlobals.getLongSide(getBaseContext()) * 0.65);
            ViewFitterUtilKt.setVisibleOrGone(loadding_view, true);
            AppConfig.getInstance().setUrlGameName(1);
        }
        // The URL already carries the isInitSuccess parameter that onCreate appended.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The loading view is hidden only inside this branch, so when no dialog
                        // exists it stays as init left it.
                        if (dialog != null) {
                            dialog.cancel();
                            ViewFitterUtilKt.setVisibleAll(false, new View[]{loadding_view});
                        }
                    }
                });
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView instead of handing the link to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });

        // The bridge gets the room id as a string and the GM_PAGE page kind; each override below
        // is a callback the page can trigger.
        WebViewInterface wvi = new WebViewInterface(LiveRoomGamesActivity.this, info,
                new WebAppBridge(LiveRoomGamesActivity.this, roomId + "", WebAppBridge.GM_PAGE) {


                    @Override
                    public void closeWebViewPage() {
                        LiveRoomGamesActivity.this.finish();
                    }

                    @Override
                    public void getAdVideo() {
                        // A reward ad is shown only when a user is logged in and an ad provider
                        // exists; otherwise the request does nothing.
                        if (AppGlobals.currentUser != null) {
                            if (mTTAdProvider != null) {
                                mTTAdProvider.showAd(LiveRoomGamesActivity.this, webView, AppGlobals.currentUser.getUid());
                            }
                        }
                    }

                    @Override
                    public void getGiftNum(int giftNum) {
                        showGiftDialog(giftNum);
                    }

                    @Override
                    public void refreshAttentionStatus() {
                        super.refreshAttentionStatus();
                        // Asks the room page to refresh its follow state, using the same type
                        // value as the close-button broadcasts.
                        BroadcastHelper.getInstance().send("action_attention_success", 1048581, null);//更新主页间信息
                    }

                    @Override
                    public void adjustWebHeight(final String webHeight) {
                        LogUtil2.log("adjustWebHeight  webHeight=" + webHeight);
                        // Posted to the view's queue because bridge calls arrive off the UI
                        // thread; the height is in dp, e.g. "300" becomes 300 dp in pixels, and a
                        // non-numeric string makes parseFloat throw.
                        webView.post(new Runnable() {

                            @Override
                            public void run() {
                                if (webView != null && webView.getContext() != null) {
                                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                                    params.height = ViewFitterUtilKt.dpToPxFloat
                                            (webView.getContext(),
                                            Float.parseFloat(webHeight));
                                    webView.setLayoutParams(params);
                                }
                            }
                        });
                    }

                    @Override
                    public void pushWebview(String url) {
                        AdvertiseActivity.start(LiveRoomGamesActivity.this, false, url);
                    }

                    @Override
                    public void isExitAlertDialog() {
                    }

                    @Override
                    public void startAdvertise(String url, String title) {
                        AdvertiseActivity.start(LiveRoomGamesActivity.this, false, true, title, url);
                    }

                    @Override
                    public void showFullScreenDialog(String url) {
                        super.showFullScreenDialog(url);
                        // Skips the launch when this activity is already destroyed, since starting
                        // from a dead activity would fail.
                        if (!LiveRoomGamesActivity.this.isDestroyed()) {
                            Intent intent = new Intent(LiveRoomGamesActivity.this, LiveRoomWebCenterDialogActivity.class);
                            intent.putExtra("roomId", roomId);
                            intent.putExtra("url", url);
                            intent.putExtra("show_type", 2);
                            LiveRoomGamesActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void setHeightRatio(String heightRatio) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (webView == null) return;
                                ViewGroup.LayoutParams params = webView.getLayoutParams();
                                // Height as a fraction of the long side, truncated to whole
                                // pixels; e.g. "0.5" with 2340 gives 1170 px.
                                params.height = (int) (Double.parseDouble(heightRatio) * AppGlobals.getLongSide(LiveRoomGamesActivity.this));
                                webView.setLayoutParams(params);
                            }
                        });
                    }

                    @Override
                    public String getSweetHandShowGuide() {
                        LogUtil2.log("js获取信息");
                        // Returns the three stored guide values as JSON so the page can decide
                        // whether to show its guide.
                        SweetHandGuideBean sweetHandGuideBean = new SweetHandGuideBean(AppConfig.getInstance().getFirstSweetHand(), AppConfig.getInstance().getFirstSweetHandRank(), AppConfig.getInstance().getSweetHandRemindState());
                        return new Gson().toJson(sweetHandGuideBean);
                    }

                    @Override
                    public void goQuicklyPay() {
                        ZhiFuFastCDialog.Companion.open(LiveRoomGamesActivity.this);
                    }

                    @Override
                    public void setSweetHandGuide(String info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // -1 marks a missing key, so only keys present in the JSON overwrite
                            // stored values; a page value of exactly -1 is also ignored.
                            int isNew = jsonObject.optInt("isNew", -1);
                            int explainNum = jsonObject.optInt("explainNum", -1);
                            int todayNum = jsonObject.optInt("todayNum", -1);

                            if (isNew != -1) {
                                AppConfig.getInstance().setFirstSweetHand(isNew);
                            }
                            if (explainNum != -1) {
                                AppConfig.getInstance().setFirstSweetHandRank(explainNum);
                            }
                            if (todayNum != -1) {
                                AppConfig.getInstance().saveSweetHandRemind(todayNum);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getUrl(String url) {
                        // Only stores the URL; onRestart reloads it and onReceive checks it for
                        // the wish-close case.
                        LiveRoomGamesActivity.this.url = url;
                    }

                    @Override
                    public void resetWebViewBackground() {
                        super.resetWebViewBackground();
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        webView.getBackground().setAlpha(0);
                    }

                    @Override
                    public void openLiveSpeak() {
                        //打开聊天框
                        BroadcastHelper.getInstance().send("ACTION_LIVE_ROOM_SEND_CHAT");
                    }

                    @Override
                    public void forceClosePage() {
                        // Goes straight to closePage, bypassing the leave confirmation that finish
                        // would apply.
                        closePage();
                    }

                    @Override
                    public void dismissFullScreenDialog() {
                        super.dismissFullScreenDialog();
                        // finish still applies the leave confirmation when isIntercept is 1; the
                        // isFinishing check avoids finishing twice.
                        if(!LiveRoomGamesActivity.this.isFinishing()) LiveRoomGamesActivity.this.finish ();
                    }
                });
        // The page reaches these callbacks as the JavaScript object myFun.
        webView.addJavascriptInterface(wvi, "myFun");
        webView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_games_bottom_in));

    }

    //初始化用户基本资料
    private void initHtmlInfo() {
        // The room id is passed as a string; anchor uid and room type are added only when user
        // info could be built.
        info = AppUtils.buildHtmlUserInfo(roomId + "");
        if (info != null) {
            info.setAnchorUid(anchorUid);
            info.setRoomType(roomType);
        }
    }

    /**
     * 展示礼物提示，可观看视频领取免费礼物
     */
    private void showGiftDialog(final int type) {
        // Returns early once finishing or before init has found the WebView, so no dialog opens
        // over a closing page.
        if (isFinishing()) return;
        if (webView == null) return;
        // A positive count shows the dialog with an ad option; a count of zero or below shows it
        // without a click callback.
        if (type > 0) {
            ExcitationVideoDialog excitationDialog = new ExcitationVideoDialog(LiveRoomGamesActivity.this, true);
            excitationDialog.show();
            excitationDialog.setOnClickCallback(new BaseDialog.OnClickCallback() {
                @Override
                public void onClickType(int type) {
                    // Click type 2 does nothing here; any other type plays an ad for the logged-in
                    // user when a provider exists.
                    if (type == 2) {
                        return;
                    }
                    if (AppGlobals.currentUser != null) {
                        if (mTTAdProvider != null) {
                            mTTAdProvider.showAd(LiveRoomGamesActivity.this, webView, AppGlobals.currentUser.getUid());
                        }
                    }
                }
            });
        } else {
            ExcitationVideoDialog excitationDialog = new ExcitationVideoDialog(LiveRoomGamesActivity.this, false);
            excitationDialog.show();
        }

    }


    /**
     * Page name passed to StatisticsUtil in onResume and onPause, so both calls use the same tag.
     */
    protected String getTag() {
        if (gameType == 1) {
            return "动感足球";
        } else if (gameType == 2) {
            return "砸蛋";
        }
        return LiveRoomGamesActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared game flag before any game can set it again in init.
        AppConfig.getInstance().setUrlGameName(0);
        mTTAdProvider = ModuleRouter.INSTANCE.getTtadProvider(getApplicationContext());
        gameType = getIntent().getIntExtra("gameType", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        anchorUid = getIntent().getIntExtra("anchorUid", 0);
        roomType = getIntent().getIntExtra("roomType", 0);
        url = getIntent().getStringExtra("url");
        mGameShowtype = getIntent().getIntExtra("show_type", 0);
        gameName = getIntent().getStringExtra("gameName");
        // Defaults to true, so a loading dialog appears unless the caller opts out.
        isLoading = getIntent().getBooleanExtra("isLoading", true);
        isIntercept = getIntent().getIntExtra("isIntercept", 0);

        if(TextUtils.equals(gameName,"每日任务")){
            SvgaResourceManager.Companion.getInstance().getActiveSvgaFile("pass_check.svga");
        }

        // gameName must be non-null here, since contains is called on it directly.
        if(isIntercept == 1 || gameName.contains("大话骰")||gameName.contains("九秀消消乐")){
            statPlayTime = System.currentTimeMillis();
        }
        // Without a URL there is nothing to load; the return skips the ad setup and init.
        if (TextUtils.isEmpty(url)) {
            ToastUtils
                    .showToastInContext(getApplicationContext(), "游戏加载出错!");
            finish();
            return;
        }
        if (mTTAdProvider != null) {
            mTTAdProvider.init(this);
            boolean isReady = mTTAdProvider.isReady(this);
            if (url.contains("?")) {
                url += "&isInitSuccess=" + isReady;
            } else {
                url += "?isInitSuccess=" + isReady;
            }
        } else {
            if (url.contains("?")) {
                url += "&isInitSuccess=" + "false";
            } else {
                url += "?isInitSuccess=" + "false";
            }
        }
        // Unlike the empty-URL case, execution goes on into initHtmlInfo and init after this
        // finish call.
        if (roomId == 0 && isLoading) {
            ToastUtils.showToastInContext(getApplicationContext(),
                    "获取房间信息失败!");
            finish();
        }
        // Order matters: info must exist before init hands it to the bridge.
        initHtmlInfo();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                // Calls the page's closePageOfClient before destroying the view; any exception
                // from either call is caught and only printed.
                webView.loadUrl("javascript:closePageOfClient()");
                webView.destroy();
            } catch (Exception e) {
                System.out.println("后台no kills");
            }
        }
        if (mTTAdProvider != null) {
            mTTAdProvider.onRelease();// 释放广告资源，不再使用。
        }
        if (TextUtils.equals(gameName, "红包雨")){
            // Closing this game sends a broadcast so the room restarts its message dialog.
            BroadcastHelper.getInstance().send("action_restart_dialog_msg");
        }
        AppConfig.getInstance().setUrlGameName(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        StatisticsUtil.pageEnd(getTag());
        // Cancels the loading dialog when leaving the screen; the dialog field stays set, so
        // onStart does not create another.
        if (dialog != null && isLoading) {
            dialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        StatisticsUtil.pageStart(getTag());
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.applyDefaultStyle(this);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        BroadcastHelper.getInstance().send("action_hide_mblive_close_btn", 1048581, null); //隐藏关闭按钮
        // The null check keeps each onStart from stacking a new loading dialog on an existing one.
        if (dialog == null && isLoading) {
            dialog = AppUtils.createLoadingDialog(this, "正在加载中", true);
            dialog.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to the screen the game reloads from its URL, except for these two games, which
        // keep their page state.
        if (webView != null && !TextUtils.equals(gameName,"红包雨") && !TextUtils.equals(gameName, "大话骰")) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_web_pay_success");//支付成功
        intentFilter.addAction("action_refresh_anchor_wish_gift");//许愿礼物打赏
        intentFilter.addAction("action_refresh_anchor_wish_close");//关闭许愿
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // Broadcasts that arrive before init has set up the WebView are dropped.
        if (webView == null) {
            return;
        }
        if (TextUtils.equals("action_web_pay_success", action)) {//支付成功
            webView.loadUrl("javascript:paySuccess()");
            ToastUtils2.showLongToast("支付成功");
        } else if (TextUtils.equals("action_refresh_anchor_wish_gift", action)) {//许愿礼物打赏
            webView.loadUrl("javascript:loadPartpage()");
        } else if (TextUtils.equals("action_refresh_anchor_wish_close", action)) { //关闭许愿
            // Finishes only when the current URL belongs to the anchor wish game, so other games
            // ignore this broadcast.
            if (url != null && url.contains(AnchorWishManager.Companion.getBaseUrl())) {//主播许愿游戏
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // With isIntercept 1, finish only builds a confirm dialog, and closing happens when its
        // callback reports type 1; any other type leaves the activity open.
        if(isIntercept == 1 && !isFinishing()) {
            CommonRemindDialog.create(this).setText("确定离开", "我点错了")
                    .setTitleText("是否要离开" + gameName + "?")
                    .setOnClickCallback(type -> {
                        if (type == 1) {
                            closePage();
                        }
                    });
        }else {
            closePage();
        }
    }
    /**
     * Calls super.finish directly, so it never goes through the confirmation; it plays the
     * slide-out animation and broadcasts that the room's close button should reappear, undoing the
     * hide sent in onStart.
     */
    public void closePage(){
        super.finish();
        overridePendingTransition(R.anim.activity_games_bottom_in,
                R.anim.activity_games_bottom_out);
        BroadcastHelper.getInstance().send("action_show_mblive_close_btn", 1048581, null); //显示关闭按钮
    }

}
