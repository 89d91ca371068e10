/*
 * Shows the launch screen, runs start-up initialisation, may show a cached image or video ad or a
 * GDTProvider splash ad, and then sends the user to the teen list, the main tabs or a login page.
 * setContentView binds the views and posts initData onto uiHandler. initData runs the start-up
 * calls, picks the ad path in initAdInfo and arms the timer through handlerGo. handlerGo queues a
 * message whose handler navigates at most once, guarded by isJump, unless isClicked shows that an
 * ad tap or skip has taken over. Ad taps, the provider broadcasts in onReceive and one-key login
 * callbacks through LoginView all feed the same isClicked flag and handler.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Group;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.IRouter.GDTProvider;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.callback.AdvertiseCallback;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AdManager;
import com.ixvavel.sixninexiu.common.util.BadgeHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.RatingDialogPrefs;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.common.util.manager.ModuleRouter;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.randomanchor.RandomAnchorHelper;
import com.ixvavel.sixninexiu.onekey.jverify.LoginView;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.push.PushTokenManager;
import com.ixvavel.sixninexiu.service.DownLoadService;
import com.ixvavel.sixninexiu.service.DownLoadSpecialService;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.CountDownTextView;
import com.ixvavel.sixninexiu.view.CustomVideoView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.tencent.qcloud.tim.uikit.PushContants;

import java.io.File;
import java.lang.reflect.Field;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

/**
 * 启动页
 *
 */
@SuppressLint("NewApi")
public class SplashActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private static String TAG = SplashActivity.class.getSimpleName();

    private CheckBox cb_video_sound;
    private ImageView img;
    private LinearLayout ns_linear;
    private CustomVideoView video_ad;
    /**
     * Default timer delay in milliseconds; handlerGo takes 500 ms off any requested delay above
     * it.
     */
    private final long DEFUALT_SPLASH_DISPLAY_TIME = 3000;
    /**
     * Delay that initData passes to handlerGo; handleAd replaces it with the ad's down_time in
     * seconds times 1000, and quickGo sets it to 300.
     */
    private long countdown = DEFUALT_SPLASH_DISPLAY_TIME;
    /**
     * Set when an ad tap, the skip button or a provider click takes over navigation; while true,
     * handlerGo queues nothing, and timer messages only navigate if no own ad is loaded.
     */
    private boolean isClicked = false;
    private final int MESSAGE_CLICK = 401;
    /**
     * True until the first no-ad broadcast; onReceive uses it to retry once with the backup
     * position before giving up.
     */
    private Boolean isTautology = true;
    private AdManager mAdvertiseMentManager;
    private boolean isStatistics = false; // 是否要统计~~~
    private GDTProvider gdtProvider;
    /** 这是闪屏页延时跳转主页的状态标识~~~ */
    private final int MSG_LOGIN_FILED = 301, MSG_LOGIN_SUCCESS = 201;
    /**
     * Read from the launching intent in initView; goMain forwards umOfflineMessage only when this
     * equals PushContants.UmOffMessage.
     */
    private int offlineMessageType;
    private String umOfflineMessage;
    /**
     * Cached ad chosen in initAdInfo. While it is null, ad taps are ignored and timer messages
     * still navigate even after isClicked is set.
     */
    private AdvertiseMent advertiseMent;
    /**
     * Filled asynchronously by requestRoomInfo in handleAd when the ad carries a non-zero room id;
     * onClick falls back to other extras while it is still null.
     */
    private RoomInfo roomInfo;

    private RelativeLayout layout_container;
    private CountDownTextView tv_adver_into;
    private Group icon;
    /**
     * Time of the first provider ad request, used to measure how long the no-ad outcome took.
     */
    long firstLoadTime;

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTranslucent(this, 0, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }

    @Override
    public void gotoFailed() {
        // One-key login started in goMainWithoutLogin reports back here; a failure sends the user
        // to the login entry page and closes the splash.
        startActivity(new Intent(SplashActivity.this, LoginEntryActivity.class));
        finish();
    }

    @Override
    public void gotoOther() {
        // Opens the regular login page with from=1 and just_go_main set; unlike gotoFailed, this
        // leaves the splash open.
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("just_go_main", true);
        startActivity(intent);
    }

    @Override
    protected boolean isStatActivity() {
        return false;// 禁止统计点击了进入
    }

    @Override
    public void gotoSuccess(Object succeedData) {
        // A successful one-key login goes straight to the main tabs.
        startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
    }

    @Override
    public void showErrorToast(int type) {
    }

    @Override
    public void showErrorToast(int type, String errorMsg) {
    }

    @Override
    public void cancelLogin() {
        // Cancelling one-key login closes the splash without opening another page.
        finish();
    }

    private void getHomeTagList() {


    }

    /*
     * 获取随机的贴心主播
     */
    private void getRandomBestAnchor() {
        // Requests a random anchor only when getVf of AppConfig returns false.
        if(!AppConfig.getInstance().getVf()) {
            new RandomAnchorHelper().requestRandomAnchor();
        }
    }

    private void goMainUsedLogin() {
        // Opens LoginActivity with login=true, fades, and closes the splash.
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.putExtra("login", true);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
        finish();
    }

    private void goMainWithoutLogin() {
        // No current user starts one-key login. A "zalvotia" user goes to the login activity. Any
        // other user is cleared and sent to the login entry.
        if (AppGlobals.currentUser == null) {
            AppGlobals.currentUser = null;
            OneKeyLoginManager loginManager = new OneKeyLoginManager(this);
            loginManager.startOneKeyLogin(this);
        } else {
            UserBase base = AppGlobals.currentUser;
            if (base != null && TextUtils.equals("zalvotia", base.getThird())) {
                goMainUsedLogin();
            } else {
                AppGlobals.currentUser = null;
                startActivity(new Intent(SplashActivity.this, LoginEntryActivity.class));
                overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair leads to the main tabs; any other result leaves the
        // splash as it is.
        if (requestCode == 1001 && resultCode == 0x14) {
            startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
            DialogUtils.finishWithAnimation(SplashActivity.this, true);
        }
    }

    private void goMain() {
        // Auto login is switched on for every route taken here, including the teen-mode one.
        ZalvoTiaApplication.sessionManager.setAutoLogin(true);
        if(TeensModeManager.INSTANCE.isTeensMode()) {
            TeenagersListActivity.Companion.start(this, false);
        } else {
            Intent intent = null;
            // Without a current user even goMain falls back to the login entry page, so reaching
            // MSG_LOGIN_SUCCESS does not by itself lead to the main tabs.
            if(AppGlobals.currentUser == null) {
                intent = new Intent(SplashActivity.this, LoginEntryActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, MainTabActivity.class);
                // Push details read in initView are forwarded only for this offline message type;
                // other types reach the main tabs without them.
                if (offlineMessageType == PushContants.UmOffMessage) {
                    intent.putExtra("umOfflineMessage", umOfflineMessage);
                    intent.putExtra("offlineMessageType", PushContants.UmOffMessage);
                }
            }
            startActivity(intent);
        }
        // Every branch ends by finishing the splash, so Back does not return to it.
        finish();
    }


    /**
     * Runs once, posted onto uiHandler by sendPassCheckPer after the layout is bound. Order
     * matters: initAdInfo sets countdown and may queue a timer before handlerGo(countdown) runs
     * below. Because handlerGo first removes any queued MSG_LOGIN_SUCCESS, the later call decides
     * the delay.
     */
    protected void initData() {

        HomeHotHelper.INSTANCE.init(null, null);

        //获取真随机的贴心主播
        getRandomBestAnchor();

        // 提交给IM推送要对应token
        PushTokenManager.getInstance().pushTokenToIM();

        ZalvoTiaApplication.enteredMain = false;
        ZalvoTiaApplication.getInstance().init(AppGlobals.application);

        NjGameCenter.init();

        BadgeHelper.Companion.getInstance().requestAppConf(result -> {
            // mAdvertiseMentManager is created only later, by initAdInfo in this same method,
            // hence the null check; once it exists, the ratio from the app config becomes its
            // cache limit.
            if (mAdvertiseMentManager != null) {
                mAdvertiseMentManager.setCacheLimit(result.getGdt_ad_ratio());
            }
            return null;
        });

        // 进行token验证
        new LoginErrorHandler().checkToken();

        //广告信息初始化
        initAdInfo();
        GameCenterHelper.loadVersionList(null);
        // 获取白名单
        BadgeHelper.Companion.getInstance().preloadGifts();
        // Marks splash initialisation as done once the ad path is chosen; the remaining steps
        // below still run after it.
        ZalvoTiaApplication.splashInitDone = true;

        RatingDialogPrefs.clearRating();

        StatisticsUtil.recordEventWithLog("90902");

        StatisticsUtil.recordEventWithLog("601");
        // A nickname saved in the user_edit preferences overrides the current user's nickname; an
        // empty value leaves it unchanged.
        SharedPreferences spf = getSharedPreferences("user_edit", 0);
        String nickname = "";
        if (spf != null) {
            nickname = spf.getString("nickname", "");
        }
        if (!"".equals(nickname)) {
            if (AppGlobals.currentUser != null) {
                AppGlobals.currentUser.setNickname(nickname);
            }
        }
        // 给一个通知，app已经打开，关闭推送框
        AppConfig.getInstance().setInappFlag(true);

        // Arms the timer with the final countdown. Example: a down_time of 5 gives 5000, which is
        // above the 3000 default, so the message fires after 4500 ms; with no ad the default 3000
        // fires after 3000 ms. If the teen-mode exit in initAdInfo already finished the page,
        // handlerGo queues nothing.
        handlerGo(countdown);
        // IM login and the first-launch flags only apply when a user is already known.
        if (AppGlobals.currentUser != null) {
            //登录IM
            UserSessionManager.loginIm(this, String.valueOf(AppGlobals.currentUser.getUid()));
            ZalvoTiaApplication.setFirstLaunch(false);
            ZalvoTiaApplication.setOpaqueFlag(false);
        }

        //预获取徽章信息
        BadgeHelper.Companion.getInstance().loadSysBadge();

        SvgaResourceManager.Companion.getInstance().checkBigResources();
        // Gift and car pictures, and the PK sticker list, that the rooms read.
        startService(new Intent(this, DownLoadService.class));
        startService(new Intent(this, DownLoadSpecialService.class));
        // 获取动态菜单的信息
        ZalvoTiaRequestApi.getInstance().getDynamicMenu();
    }

    /**
     * 隐藏虚拟按键，并且全屏      仅用于android版本<=21
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 pass View.GONE as the visibility value; API 19 and above use immersive
        // sticky mode, so bars shown by a swipe hide again by themselves.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * 设置播放广告视频的音量
     */
    private void setVolume(float streamVolume, VideoView videoView) {
        // VideoView exposes no volume setter, so its private mMediaPlayer field is read by
        // reflection. Any failure, including a player that does not exist yet, is printed and the
        // volume stays as it was.
        try {
            //反射
            Class vvc = Class.forName("android.widget.VideoView");
            //获得成员变量
            Field f = vvc.getDeclaredField("mMediaPlayer");
            //暴力反射
            f.setAccessible(true);
            //获得值
            MediaPlayer mp = (MediaPlayer) f.get(videoView);
            //设置
            mp.setVolume(streamVolume, streamVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *  广告显示部分
     *  需要加载的广告
     * - 当前时间在广告开始到结束的时间中
     *
     */
    private void handleAd(AdvertiseMent ivad) {
        // A null ad or a closing page shows nothing, and the caller's timer still runs.
        if (ivad == null || isFinishing()) {
            return;
        }
        long endTimestamp;
        // Both bounds start at -1, so an unparsable time makes currentTimestamp >= endTimestamp
        // true and the ad is skipped.
        long startTimestamp = endTimestamp = -1L;
        try {
            startTimestamp = Long.parseLong(ivad.getStime());
            endTimestamp = Long.parseLong(ivad.getEtime());
        }catch (Exception e){
            LogUtil2.info("ns exc");
        }

        // Ad times are compared in seconds. Example: with stime 1000 and etime 2000, the ad shows
        // only while now is from 1000 up to 1999.
        long currentTimestamp = System.currentTimeMillis() / 1000;

        // 开始时间和结束时间有效
        if(startTimestamp > currentTimestamp || currentTimestamp >= endTimestamp){
            return;
        }

        /**
         * down_time 跳过广告按钮
         * 计时器设置时间
         * */
        if (!TextUtils.isEmpty(ivad.getDown_time())){
            // down_time is in seconds: "5" gives a countdown of 5000 ms, which initData then
            // passes to handlerGo.
            countdown = Long.parseLong(ivad.getDown_time())*1000;
        }

        // 如果广告配置信息中带了房间号则提前请求房间信息
        if(!TextUtils.isEmpty(ivad.getRid())
                && !"0".equals(ivad.getRid())) {
            // The room lookup runs alongside the download; onClick uses roomInfo only if it has
            // arrived by the time of the tap.
            BadgeHelper.Companion.getInstance().requestRoomInfo(ivad.getRid(), roomInfo -> {
                this.roomInfo = roomInfo;
                return null;
            });
        }

        // On failure quickGo shortens the wait to 300 ms; on success the file is shown on the UI
        // thread.
        mAdvertiseMentManager.downloadAd(ivad, new AdvertiseCallback<File>() {

            @Override
            public void onSuccess (File file) {
                // Uses the advertiseMent field, which initAdInfo set to this same ad.
                if(isFinishing() || advertiseMent == null){
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run () {
                        LogUtil2.debug("AdvertiseMentManager", "show-----");
                        if (!TextUtils.isEmpty(advertiseMent.getId())) {
                            // Records a show for the ad id with a last argument of 0; onClick
                            // records a tap with 1.
                            StatisticsUtil.recordAdClick(1, advertiseMent.getId(), 0);
                        }

                        // Resource type "2" is a video ad. The timer handler is cleared and set to
                        // null so no timer cuts the video short, and navigation waits for playback
                        // to finish. From then on handlerGo returns at once.
                        if (TextUtils.equals("2", advertiseMent.getResource_type())) {
                            if (uiHandler != null) {
                                uiHandler.removeCallbacksAndMessages(null);
                                uiHandler = null;
                            }
                            ViewUtils.setVisible(video_ad);
                            // 设置显示静音
                            ViewUtils.setVisible(cb_video_sound);
                            video_ad.setVideoURI(Uri.fromFile(file));
                            video_ad.start();
                            video_ad.setOnCompletionListener(mp -> {
                                if (isFinishing()) {
                                    return;
                                }
                                // On completion, a missing session manager or a logged-out user
                                // goes through goMainWithoutLogin; otherwise isClicked is set
                                // first and goMain runs.
                                if (ZalvoTiaApplication.sessionManager == null || !ZalvoTiaApplication.sessionManager.isLoggedIn()) {
                                    goMainWithoutLogin();
                                } else {
                                    isClicked = true;
                                    goMain();
                                }
                            });
                        } else {
                            // 显示图片
                            ImageLoader.loadFileImage(SplashActivity.this, file, img);
                            //显示了，则计时器显示出来
                            if (countdown != 0L){
                                // Any other resource type is a still image with a skip countdown
                                // in whole seconds, so a countdown of 3000 shows 3. When time runs
                                // out the view hides itself, and navigation still comes from
                                // uiHandler.
                                tv_adver_into.startCutDown("跳过 ", countdown / 1000);
                                tv_adver_into.setTimeOver(new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        AvatarAnimator.hideView(tv_adver_into);
                                        return null;
                                    }
                                });
                            }
                        }

                        // The ad group and the skip button appear for both video and image ads.
                        icon.setVisibility(View.VISIBLE);
                        tv_adver_into.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFail () {
                quickGo();
            }
        });
    }

    /**
     * 广告加载失败时，缩短延时直接走handlerGo
     */
    private void quickGo() {
        // 300 ms is below the 3000 ms default, so handlerGo uses it unchanged.
        countdown = 300;
        handlerGo(countdown);
    }

    /**
     * Queues the navigation message. It does nothing once uiHandler is null (after onDestroy or a
     * video ad), while isClicked is true, or while finishing. With a session manager, it replaces
     * any queued MSG_LOGIN_SUCCESS with a delayed one: 5000 becomes 4500 and 2000 stays 2000.
     * Without one, it sends MSG_LOGIN_FILED at once.
     */
    private void handlerGo(long countDown) {
        if (uiHandler == null) {
            return;
        }
        if (!isClicked) {
            if(isFinishing()){
                return;
            }
            if (ZalvoTiaApplication.sessionManager != null) {
                uiHandler.removeMessages(MSG_LOGIN_SUCCESS);
                uiHandler.sendEmptyMessageDelayed(MSG_LOGIN_SUCCESS, countDown > DEFUALT_SPLASH_DISPLAY_TIME ? countDown-500 : countDown);
            } else {
                uiHandler.removeMessages(MSG_LOGIN_FILED);
                uiHandler.sendEmptyMessage(MSG_LOGIN_FILED);
            }
        }
    }

    private void handleGdtAd(){

        if(FeatureGate.INSTANCE.isBlocked()) {
            //如果开启屏蔽则展示广点通广告
            img.setOnClickListener(this);
            // Start time for the slow no-ad measurement in onReceive.
            firstLoadTime = System.currentTimeMillis();
            //先进行请求
            if (gdtProvider != null) {
                gdtProvider.showAd(this, layout_container, "YOUR_GDT_SPLASH_POS_ID");
            }
        }else {
            // 当不需要加载广点通广告时，直接进入app

            if (uiHandler != null) {
                // A 1000 ms delay; the later handlerGo(countdown) in initData replaces it, because
                // handlerGo removes the queued message first.
                handlerGo(1 * 1000);
            }
        }
    }


    private void initAdInfo() {

        // A new manager on each start; its cache limit comes from the app config callback in
        // initData.
        mAdvertiseMentManager = new AdManager();
        // The next ad of the list cached by an earlier start; null while none is cached.
        advertiseMent = mAdvertiseMentManager.getNextAd();
        // 进入app，首先判断是否为青少年模式，如果为青少年，则直接跳到青少年页面。
        if(TeensModeManager.INSTANCE.isTeensMode()) {
            // finish does not stop initData, which continues after this return; its handlerGo then
            // sees the page finishing and queues nothing.
            TeenagersListActivity.Companion.start(this, false);
            finish();
            return;
        }

        /**
         * 判断是否是广点通广告
         * - 是，调用广点通的展示
         * - 否，调用其他广告的展示
         */

        // 如果需要展示广告，先初始化广点通对象，以备后用
        if (FeatureGate.INSTANCE.isBlocked()) {
            // The provider is only looked up in the blocked case; otherwise gdtProvider stays
            // null, and it may also be null when the lookup returns none.
            gdtProvider = ModuleRouter.INSTANCE.getGdtProvider(this);
            if (gdtProvider != null){
                gdtProvider.init(this);
            }
        }
        if (advertiseMent != null){
            handleAd(advertiseMent);
            // Queued as a fallback; handlerGo(countdown) in initData runs right after and replaces
            // it with the ad's down_time or the default.
            handlerGo(5 * 1000);
        }else {
            handleGdtAd();
        }

    }

    /**
     * Set by uiHandler just before its one navigation, so later messages are ignored.
     */
    private boolean isJump = false;// 是否已经跳转

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isJump) {
                return;
            }
            switch (msg.what) {
                case MSG_LOGIN_FILED:
                    // A take-over drops this message unless no own ad is loaded. In that case the
                    // flag is reset and the message is sent again, so a provider click still ends
                    // in a route.
                    if (isClicked) { // 广告跳转
                        if (advertiseMent == null) {
                            isClicked = false;
                            uiHandler.sendEmptyMessage(MSG_LOGIN_FILED);
                        }
                    } else {
                        isJump = true;
                        goMainWithoutLogin();
                        // Clears anything still queued after the route, including a resent
                        // message.
                        uiHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case MSG_LOGIN_SUCCESS:
                    // Same rule as MSG_LOGIN_FILED, but the route here is goMain.
                    if (isClicked) { // 广告跳转
                        if (advertiseMent == null) {
                            isClicked = false;
                            uiHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                        }
                        LogUtil2.info("MSG_LOGIN_SUCCESS TRUE");
                    } else {
                        isJump = true;
                        LogUtil2.info("MSG_LOGIN_SUCCESS FALSE");
                        goMain();
                        uiHandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    public void toDoAccessibility(){
        // Runs the application launch hook, then defers initData through uiHandler.
        AppInitializer.onAppLaunched();
        sendPassCheckPer();
    }

    private final int FIRSTPUBLIC_TYPE_ZALVOTIA = 0;
    private final int FIRSTPUBLIC_TYPE_360 = 1;
    private final int FIRSTPUBLIC_TYPE_SOUGOU = 2;
    private final int FIRSTPUBLIC_TYPE_SHANPING = 3;

    private void sendPassCheckPer() {
        // Posting lets setContentView return before the heavier initialisation in initData runs.
        uiHandler.post(() -> {
            initData();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return "splash";
    }

    @Override
    protected void setContentView() {
        // Only API 21 and below hide the system bars before the layout is set.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            hideBottomUIMenu();
        }
        setContentView(R.layout.ns_splash);

        initView();

        // Must follow initView, because initData and the ad paths use the views bound there.
        toDoAccessibility();

        DialogUtils.isNewDay(AppGlobals.appContext);

    }

    private void initView() {
        // A tapped vendor push starts this page with its details (VIVOPushMessageReceiverImpl,
        // NotificationHandler); goMain hands them on to the main tab.
        offlineMessageType = getIntent().getIntExtra("offlineMessageType", 0);
        umOfflineMessage = getIntent().getStringExtra("umOfflineMessage");
        icon = findViewById(R.id.adver_group);
        tv_adver_into = findViewById(R.id.tv_adver_into);
        img = findViewById(R.id.iv_splash);
        video_ad = findViewById(R.id.video_ad);
        cb_video_sound = findViewById(R.id.cb_video_ad_sound);
        // 广点通的容器
        layout_container = findViewById(R.id.layout_container);

        tv_adver_into.setOnClickListener(this);
        img.setOnClickListener(this);
        video_ad.setOnClickListener(this);
        // 勾选静音，除勾选静音
        cb_video_sound.setOnCheckedChangeListener((compoundButton, b) ->{
            if (video_ad != null){
                // Checked means muted, with volume 0; unchecked restores full volume 1.
                setVolume(b ? 0 : 1f, video_ad);
            }
        });

        if (video_ad != null){
            video_ad.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    video_ad.stopPlayback(); //把它暂停掉
                    return true; //return true, 不调用oncompletion. return false，调用oncompletion
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil2.info("DESTROY");
        // Drops queued navigation messages and nulls the handler, so later handlerGo calls, such
        // as from ad callbacks, do nothing.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (video_ad != null) {
            video_ad.stopPlayback(); //把它暂停掉
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_splash: // 广告跳转
            case R.id.video_ad:// 广告跳转
                // A tap is ignored when it comes too quickly or when no own ad is loaded; for a
                // logged-out user it opens the login entry page instead.
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                if (advertiseMent == null) {
                    return;
                }

                if (AppGlobals.currentUser == null) {
                    startActivity(new Intent(SplashActivity.this, LoginEntryActivity.class));
                    finish();
                    return;
                }
                // Set before routing so that a pending timer message cannot route a second time.
                isClicked = true;
                // 点击广告跳转的统计
                StatisticsUtil.recordAdClick(1, advertiseMent.getId(), 1);

                // Ad type "1" gives the main tabs the ad's class name, plus room extras if
                // roomInfo has arrived, otherwise the link, title and notification-style flags.
                if (TextUtils.equals(advertiseMent.getAd_type(), "1")) { // 跳转客户端指令
                    Intent intent = new Intent(this, MainTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("className", advertiseMent.getAction_class_and());
                    if (roomInfo != null) {
                        bundle.putString("roomId", roomInfo.getRid() + "");
                        bundle.putInt("roomType", roomInfo.getRoomType());
                        bundle.putInt("isPlay", roomInfo.getStatus());
                        bundle.putString("anchorId", roomInfo.getUid() + "");
                    } else {
                        bundle.putString("url", advertiseMent.getLink_url());
                        bundle.putString("title", advertiseMent.getTitle());
                        bundle.putBoolean("pushOutActivity", true);
                        bundle.putString("advertiseMentTitle",
                                advertiseMent.getTitle());
                        bundle.putInt("notificationtype", 99);
                        bundle.putBoolean("isLoginIn", true);

                    }
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(advertiseMent.getAd_type(), "2")) { // 进入指定房间
                    // Type "2" needs roomInfo; if the lookup has not returned yet, the tap falls
                    // back to goMain.
                    if (roomInfo != null) {
                        Intent intent = new Intent(this, MainTabActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", advertiseMent.getRid());
                        bundle.putInt("roomType", roomInfo.getRoomType());
                        bundle.putInt("isPlay", roomInfo.getStatus());
                        bundle.putString("anchorId", roomInfo.getUid() + "");
                        bundle.putString("className", advertiseMent.getAction_class_and());
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        goMain();
                    }
                } else if (TextUtils.equals(advertiseMent.getAd_type(), "3")) { // 打开指定页面
                    // Type "3", like any unknown type, clears isClicked and stays on the splash,
                    // so the timer still routes.
                    isClicked = false;
                } else if (TextUtils.equals(advertiseMent.getAd_type(), "4") || TextUtils.equals(advertiseMent.getAd_type(), "5")) {
                    // Types "4" and "5" pass the whole ad object to the main tabs.
                    Intent intent = new Intent(this, MainTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("adObj", advertiseMent);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    finish();
                } else {
                    isClicked = false;
                }
                break;
            case R.id.tv_adver_into:
                // Skip button: marks navigation as taken over and routes through goMain at once.
                isClicked = true;
                goMain();
        }
    }


// ----- 广点通广告
    @Override
    public boolean registerReceiver() {
        // Works with setBroadcastFilter and onReceive below, which add and handle the provider's
        // splash-ad actions.
        return true;
    }



    @Override
    public void onReceive(String action, int what, Bundle params) {
        super.onReceive(action, what, params);

        if (isFinishing()) {
            return;
        }

        // Each provider action maps to a code: dismiss 0, click 1, present 2, no ad 3. Any other
        // action stays -1 and matches no case.
        int receiverType = -1;
        switch (action) {
            case "action_ad_gdt_on_click":
                receiverType = 1;
                break;
            case "action_ad_gdt_on_present":
                receiverType = 2;
                break;
            case "action_ad_gdt_on_no_ad":
                receiverType = 3;
                break;
            case "action_ad_gdt_on_dismiss":
                receiverType = 0;
                break;
        }

        switch (receiverType) {
            case 0:
                // Dismissed ad: route after 2000 ms, used as is because it is not above 3000;
                // after a provider click, isClicked makes this queue nothing.
                handlerGo(2000);
                break;
            case 1:
                // A provider click only marks the take-over; routing then relies on messages
                // already queued, which are sent again once the flag is reset while no own ad is
                // loaded.
                isClicked = true;
                break;
            case 2:
                // 广告已展示
                ViewFitterUtilKt.setVisibleAll(true, icon);
                LogUtil2.debug(TAG, "isShowAD-show --");
                // 展示广告时候，计时器要转起来
                handlerGo(5 * 1000);
                break;
            case 3:
                // 没有广告时，直接进入app
                // The first no-ad event retries once with the backup position. The second records
                // the failure and, if 2000 ms or more have passed since the first request, also
                // records the slow case.
                if (!isTautology) {
                    // A zero delay routes on the next handler turn.
                    handlerGo(0);
                    StatisticsUtil.recordEventWithLog("9017");
                    if(System.currentTimeMillis() - firstLoadTime>=2000){
                        StatisticsUtil.recordEventWithLog("9018");
                    }
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(MESSAGE_CLICK);
                    }
                } else {
                    LogUtil2.debug(TAG, "onNoAD--------");
                    isTautology = false;
                    if (gdtProvider != null) {
                        gdtProvider.showAd(SplashActivity.this, layout_container, "YOUR_GDT_SPLASH_BACKUP_POS_ID");
                    }
                }
                break;
        }
    }
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Keeps the base actions and adds the four provider actions that onReceive maps.
        super.setBroadcastFilter(filter);
        // 添加广点通广告广播信息
        filter.addAction("action_ad_gdt_on_dismiss");
        filter.addAction("action_ad_gdt_on_click");
        filter.addAction("action_ad_gdt_on_present");
        filter.addAction("action_ad_gdt_on_no_ad");
    }
}
