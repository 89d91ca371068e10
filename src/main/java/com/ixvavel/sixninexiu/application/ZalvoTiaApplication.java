/*
 * Serves as the process-wide hub of the app: one instance (getInstance) plus many static fields
 * hold shared state such as session-manager aliases, notification lists, location and assorted
 * flags. init(app) must run first, because it sets appContext, which the SharedPreferences
 * helpers, video cache and location code all read; it then wires crash reporting, background init
 * tasks, routing, lifecycle callbacks, an HTTP response cache and the SVGA parser in a fixed
 * order. Small getters and setters persist one-off flags in named preference files, each file
 * opened lazily on first use. addActivity and removeActivity keep a list of open activities and a
 * name stack, which the finish helpers use to close groups of screens. A location client fills the
 * static city, province and coordinates from one fix and passes them to upCoordinate while
 * needLocationUpload is set.
 */
package com.ixvavel.sixninexiu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$alipush;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.BuildConfig;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.Live;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.RoomSystemMessage;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ApplicationHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CacheNameGenerator;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ThreadPoolManager;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.gamebuttjoint.ApkOperator;
import com.ixvavel.sixninexiu.login.LoginStateHolder;
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.opensource.svgaplayer.SVGAParser;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 核心唯一基础单例
 */
public class ZalvoTiaApplication extends AppGlobals {

    /**
     * Created eagerly at class load through the private constructor, so getInstance normally
     * returns this same object and its instance fields (activityStack, topActivityNames,
     * locationClient) exist once per process.
     */
    private static ZalvoTiaApplication instance = new ZalvoTiaApplication();
    //用户登录的session存放对象
    private static LoginStateHolder loginSession;
    //平台配置信息对象
    public static volatile UserSessionManager appSettings;
    /** The same session manager as appSettings, under the names the callers use. */
    public static volatile UserSessionManager userSession;
    public static volatile UserSessionManager sessionManager;
    public static volatile UserSessionManager session;
    public static volatile UserSessionManager mAccountManager;
    /** The application context, as AppGlobals.appContext. */
    public static Context applicationContext;
    /** The same holder as getLoginSession(). */
    public static LoginStateHolder loginState;
    /** Device id given by the anti-fraud SDK. */
    public static String shuMeiDeviceId;
    public static String smDeviceId;
    public static boolean isDebug = BuildConfig.DEBUG;
    public static boolean thirdPartySdkInitialized;
    public static boolean splashInitDone;
    public static boolean delayInit;
    public static boolean mainTabStarted;
    public static boolean enteredMain;
    public static boolean isInLiveRoom;
    public static boolean liveRoomExited;
    public static boolean isVisitorMode;
    public static boolean isTouristMode;
    public static boolean showNiuEgg;
    public static boolean needRefreshSignInfo;
    public static boolean isUpRunway;
    public static boolean forceShowChargeGuide;
    public static boolean useProxy;
    public static boolean doupicEnabled;
    public static int isBlack;
    public static int showGiftIdent;
    public static String placeholder;
    /** Tip shown by the wear (dress-up) plug-in guide, from the room config. */
    public static String wearGuideTip;
    /** Address of the live room's alpha (transparent) video. */
    public static String alphaVideoUrl;
    /** Claw-machine entry shown (config showwwj == 1). */
    public static boolean showWwj;
    public static boolean isNiuEggHomeRemindShowing;
    /** Set once a payment is reported done, and while its order is being checked. */
    private static boolean payFinished;
    private static boolean payChecking;
    /** Extra key of the room a page is opened for, and that room. */
    public static final String KEY_ROOMBEAN = "roomBean";
    public static Live roomBeanTemp;
    public static String oneArAnchorImg;
    public static String badgeRemindText;
    public static boolean hasNavigationBar;
    public static int navigationBarHeight;
    public static NetType currentNetType = NetType.NONET;
    private static SharedPreferences firstUsePrefs;// 是否是第一次打开应用
    private static long startTime;
    public static String appVersionName;
    private static UploadManager uploadManager;
    private static SharedPreferences ignoreVersionPrefs;
    private static ApkOperator apkOperator;
    private static SharedPreferences mbLivePrefs;
    public static String channelName2;
    private static SharedPreferences payGiftTipPrefs;
    private static SharedPreferences signDatePrefs;
    private static SharedPreferences badgePrefs;
    private static SharedPreferences videoDataPrefs;
    public static String userId;
    public static int launchCount;
    public static boolean isLaunched;
    // 当前城市
    public static String city;
    public static String province;
    // 经纬度
    public static double longitude;
    public static double latitude;
    public static int pendingCount;
    static boolean needLocationUpload;
    //“附近”是否已替换为定位到的省份
    public static boolean hasLocatedNearby;
    public LocationClient locationClient;
    /**
     * Pending anchor and activity notifications with their counters; resetNotifications clears
     * both lists and zeroes both counts together, so keep lists and counts in step when adding.
     */
    public static List<AnchorNotification> anchorNotifications;
    public static List<ActivityNotification> activityNotifications;
    public static int anchorNotifyCount;
    public static int activityNotifyCount;
    public static final Map<Integer, Boolean> flagMap;
    public static boolean flagEnabled;
    public static boolean isFirstRun;
    public static String pendingMessage;
    public String valueSa;
    public static boolean flagN;
    public static boolean flagO;
    public static boolean flagP;
    public static int stateQ;
    public static NetType netType;
    /**
     * Open activities in the order addActivity saw them, each at most once; removeActivity,
     * exitApp and finishActivitiesExcept/finishActivitiesOf take entries out, while finishActivity
     * and finishAllExceptMain only call finish.
     */
    private List<Activity> activityStack = new LinkedList<Activity>();
    public static enum NetType {MOBILE, WIFI, NONET}

    public static String valueU;
    public static String valueV;
    public static String valueW;
    public static String valueX;
    public static boolean flagY;
    public static boolean flagZ;
    public static boolean flagAa;
    public static int countBa;
    public static boolean flagCa;
    public static boolean flagDa;
    public static boolean flagKa;
    public static boolean flagMa;
    /** App-wide video sound switch, flipped by the feed's volume button; videos play muted while off. */
    public static boolean flagNa;
    /**
     * These three lists are created once in the static block and never replaced; their setters
     * swap contents in place, so a reference got earlier from a getter sees later updates.
     */
    private static List<RoomSystemMessage> roomSystemMessages;
    private static List<UserCustomLevel> userCustomLevels;
    private static List<String> badgeUrlList;
    /**
     * Directory from AppPaths for ".svga/", set in init; the HttpResponseCache is placed in its
     * "http" subfolder.
     */
    private String svgaCacheDir;

    /**
     * Built on the first getVideoCacheProxy call and reused after that.
     */
    private HttpProxyCacheServer videoCacheProxy;

    /**
     * Reads AppGlobals.appContext, so the first getVideoCacheProxy call must come after init has
     * set it.
     */
    private HttpProxyCacheServer buildVideoCache() {
        return new HttpProxyCacheServer.Builder(AppGlobals.appContext)
                // 1. 最多缓存 20 个文件
                .maxCacheFilesCount(20)
                // 2. 缓存目录
                .cacheDirectory(FileHelper.getVideoCacheDir())
                // 3. 缓存文件名生成器
                .fileNameGenerator(new CacheNameGenerator())
                .build();
    }
    static {
        // Runs once when the class loads, before init, so AppCompat can use vector drawables from
        // resources throughout the app.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    static {
        // Starting values for the shared static state. province starts as "" rather than null, and
        // needLocationUpload starts true so the first location fix is sent to upCoordinate.
        province = "";
        pendingCount = 0;
        needLocationUpload = true;
        hasLocatedNearby = false;
        anchorNotifications = new ArrayList();
        activityNotifications = new ArrayList();
        anchorNotifyCount = 0;
        activityNotifyCount = 0;
        flagMap = new HashMap();
        flagEnabled = true;
        isFirstRun = false;
        pendingMessage = "";
        flagN = false;
        flagO = false;
        flagP = false;
        stateQ = 0;
        netType = NetType.NONET;
        valueU = "";
        valueV = "";
        valueW = "";
        valueX = "";
        flagY = true;
        flagZ = false;
        flagAa = true;
        countBa = 0;
        flagCa = false;
        flagDa = false;
        roomSystemMessages = new ArrayList();
        userCustomLevels = new ArrayList();
        badgeUrlList = new ArrayList();
        flagKa = true;
        flagMa = false;
        flagNa = false;
    }

    private ZalvoTiaApplication() {
    }

    public static ZalvoTiaApplication getInstance() {
        // The field is already set at class load, so this branch matters only if instance has been
        // set to null.
        if (instance == null) {
            instance = new ZalvoTiaApplication();
        }
        return instance;
    }


    /**
     * 获取用户登录APP存放session值
     */
    public static LoginStateHolder getLoginSession() {
        // Creates a holder on first use before init; init later assigns a fresh LoginStateHolder
        // unconditionally, so a holder obtained before init is no longer the one returned
        // afterwards.
        if (loginSession == null) {
            loginSession = new LoginStateHolder();
        }
        return loginSession;
    }

    /** The login state holder, which keeps the user-change listeners. */
    public static LoginStateHolder getSessionManager() {
        return getLoginSession();
    }

    /** Finishes every open activity; the process keeps running. */
    public static void finishAllActivities() {
        ZalvoTiaApplication app = getInstance();
        if (app.activityStack == null) {
            return;
        }
        // Iterates over a copy so activityStack can change while activities finish without
        // breaking the loop; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(app.activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is emptied at once instead of waiting for each removeActivity call.
        app.activityStack.clear();
    }

    /** Loads url into the view when it is an ImageView (like displayImage). */
    public static void loadImage(Context context, View view, String url) {
        if (view instanceof ImageView) {
            displayImage(context, (ImageView) view, url);
        }
    }

    public static HttpProxyCacheServer getVideoCacheProxy() {
        ZalvoTiaApplication app = ZalvoTiaApplication.getInstance();
        HttpProxyCacheServer proxy = app.videoCacheProxy;
        // Built once on the first call and stored on the singleton, so later calls share the same
        // proxy and its cache.
        if (proxy == null) {
            proxy = app.buildVideoCache();
            app.videoCacheProxy = proxy;
        }
        return proxy;
    }


    public static HttpProxyCacheServer getVideoCache() {
        return getVideoCacheProxy();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setPayFinished(boolean finished) {
        payFinished = finished;
    }

    public static void setPayChecking(boolean checking) {
        payChecking = checking;
    }

    /** Refreshes the saved current user and tells the user-change listeners. */
    public void notifyUserInfoChanged() {
        getLoginSession().updateUserInfo();
    }

    /** Simple class names of the open activities, oldest first. */
    public List<String> getActivityNameStack() {
        List<String> names = new ArrayList<>();
        for (Activity activity : new ArrayList<>(activityStack)) {
            names.add(activity.getClass().getSimpleName());
        }
        return names;
    }

    public static UploadManager getUploadManager() {
        if (uploadManager != null) {
            return uploadManager;
        } else {
            // Files above the 1 MiB (1048576-byte) put threshold go up in 512 KiB (524288-byte)
            // chunks, over HTTPS, with a 10 s connect and 60 s response timeout; the manager is
            // built once and reused.
            Configuration config = new Configuration.Builder().chunkSize(524288)
                    .putThreshhold(1048576).connectTimeout(10).responseTimeout(60)
                    .useHttps(true).zone(FixedZone.zone0).build();
            uploadManager = new UploadManager(config);
            return uploadManager;
        }
    }

    public static List<NativeVideo> getNativeVideos() {
        // Returns a new empty list on every call, so the caller owns it and may change it.
        return new ArrayList<>();
    }

    public static boolean isFirstShowMbLive() {
        // Preference files are opened lazily with mode 0 (MODE_PRIVATE) and cached in static
        // fields; appContext must already be set by init.
        if (mbLivePrefs == null)
            mbLivePrefs = appContext.getSharedPreferences("IS_FIRST_SHOW_MBLIVE", 0);
        // Defaults to true until setFirstShowMbLive(false) has been saved.
        return mbLivePrefs.getBoolean("first", true);
    }

    public static List<UserCustomLevel> getUserCustomLevels() {
        return userCustomLevels;
    }

    public static void setUserCustomLevels(List<UserCustomLevel> levels) {
        // Clears and refills the one shared list instead of replacing it; a null argument throws
        // in addAll after the old levels are already gone.
        userCustomLevels.clear();
        userCustomLevels.addAll(levels);
    }

    /**
     * 第一次开播的时候
     */
    public static void setFirstShowMbLive(boolean first) {
        if (mbLivePrefs == null)
            mbLivePrefs = appContext.getSharedPreferences("IS_FIRST_SHOW_MBLIVE", 0);
        SharedPreferences.Editor editor = mbLivePrefs.edit();
        editor.putBoolean("first", first);
        // commit() writes to disk synchronously on the calling thread and its boolean result is
        // ignored; the other preference setters in this class work the same way.
        editor.commit();
    }

    public static boolean isCharged() {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        // Reads the "isCharged" key of the IS_FIRST_USED file; false until setCharged(true) is
        // saved.
        return firstUsePrefs.getBoolean("isCharged", false);
    }

    public static void setCharged(boolean charged) {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        SharedPreferences.Editor editor = firstUsePrefs.edit();
        editor.putBoolean("isCharged", charged);
        editor.commit();
    }

    public static void setFirstShowPayGiftTip(boolean first) {
        if (payGiftTipPrefs == null)
            payGiftTipPrefs = appContext.getSharedPreferences("IS_FIRST_SHOW_PAY_GIFT_TIP", 0);
        SharedPreferences.Editor editor = payGiftTipPrefs.edit();
        editor.putBoolean("first", first);
        editor.commit();
    }

    public static void setFirstLaunch(boolean first) {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        SharedPreferences.Editor editor = firstUsePrefs.edit();
        editor.putBoolean("first", first);
        editor.commit();
    }

    public static void setPref89(boolean value) {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        SharedPreferences.Editor editor = firstUsePrefs.edit();
        editor.putBoolean("89", value);
        editor.commit();
    }

    private static SharedPreferences flagPrefs() {
        // Same IS_FIRST_USED file as setFirstLaunch, setCharged and the one-key helpers, so every
        // key written through putFlag shares one namespace with "first", "isCharged" and "89".
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        return firstUsePrefs;
    }

    private static void putFlag(String key, boolean value) {
        // Commits one boolean key synchronously, with a new editor on each call.
        flagPrefs().edit().putBoolean(key, value).commit();
    }

    public static void setShowLoginDialog(boolean value) {
        putFlag("showLoginDialog", value);
    }

    public static void setShowLoginTips(boolean value) {
        putFlag("showLoginTips", value);
    }

    public static void setOpaqueFlag(boolean value) {
        putFlag("opaque", value);
    }

    public static void setAccountChanged(boolean value) {
        putFlag("accountChanged", value);
    }

    /** Marks that the account was made by one-key registration. */
    public static void setOneKeyRegistered(boolean value) {
        putFlag("oneKeyRegistered", value);
    }

    /** True when the account was made by one-key registration (it has no phone bound yet). */
    public static boolean isNewRegister() {
        return flagPrefs().getBoolean("oneKeyRegistered", false);
    }

    public static void setNeedBindPhone(boolean value) {
        putFlag("needBindPhone", value);
    }

    public static boolean isBindDialogShown() {
        // Defaults to false when "bindDialogShown" has never been written.
        return flagPrefs().getBoolean("bindDialogShown", false);
    }

    public static boolean isBindRemindEnabled() {
        // Defaults to true, so the bind reminder stays on unless false has been saved under
        // "bindRemind".
        return flagPrefs().getBoolean("bindRemind", true);
    }

    /** Auto login is kept by the session manager. */
    public static void setAutoLogin(boolean value) {
        UserSessionManager.getInstance().setAutoLogin(value);
    }

    public static boolean isAutoLogin() {
        // setAutoLogin stores the flag in the setting that isTeenMode reads back.
        return UserSessionManager.getInstance().isTeenMode();
    }

    public static void setLoggedIn(boolean value) {
        UserSessionManager.getInstance().setLoggedIn(value);
    }

    public static void setOnekeyRegistChangePwd(boolean value) {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        SharedPreferences.Editor editor = firstUsePrefs.edit();
        // isOnekeyRegistChangePwd reads the same "onkeyRegistChangePwd" string, and renaming the
        // key would orphan values already saved on devices.
        editor.putBoolean("onkeyRegistChangePwd", value);
        editor.commit();
    }

    public static void setUseOnkeyRegist(boolean value) {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        SharedPreferences.Editor editor = firstUsePrefs.edit();
        editor.putBoolean("useOnkeyRegist", value);
        editor.commit();
    }

    public static boolean isOnekeyRegistChangePwd() {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        return firstUsePrefs.getBoolean("onkeyRegistChangePwd", false);
    }

    public static boolean isUseOnkeyRegist() {
        if (firstUsePrefs == null)
            firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        return firstUsePrefs.getBoolean("useOnkeyRegist", false);
    }

    public static void setSignDate(String signDate) {
        // Kept in its own SIGN_DATE file, separate from the IS_FIRST_USED flags.
        if (signDatePrefs == null)
            signDatePrefs = appContext.getSharedPreferences("SIGN_DATE", 0);
        SharedPreferences.Editor editor = signDatePrefs.edit();
        editor.putString("sign_date", signDate);
        editor.commit();
    }

    public static String getBadgeUrls() {
        if (badgePrefs == null)
            badgePrefs = appContext.getSharedPreferences("DEFAULT_BADGE_URLS", 0);
        // Returns "" when no badge URLs have been saved yet.
        return badgePrefs.getString("badgeUrls", "");
    }

    public static void setBadgeUrls(String badgeUrls) {
        if (badgePrefs == null)
            badgePrefs = appContext.getSharedPreferences("DEFAULT_BADGE_URLS", 0);
        SharedPreferences.Editor editor = badgePrefs.edit();
        editor.putString("badgeUrls", badgeUrls);
        editor.commit();
    }

    /**
     * 保存忽略的版本号，不忽略时存 "0"
     */
    public static void setIgnoreVersionCode(boolean ignore, String versionCode) {
        if (ignoreVersionPrefs == null)
            ignoreVersionPrefs = appContext.getSharedPreferences("ignoreVersionCode", 0);
        // Ignoring stores the given code; not ignoring stores "0", which isIgnoreVersionCode then
        // compares as the number 0.
        if (ignore) {
            SharedPreferences.Editor editor = ignoreVersionPrefs.edit();
            editor.putString("ignoreVersionCode", versionCode);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = ignoreVersionPrefs.edit();
            editor.putString("ignoreVersionCode", "0");
            editor.commit();
        }
    }

    public static boolean isIgnoreVersionCode(String versionCode) {
        if (ignoreVersionPrefs == null)
            ignoreVersionPrefs = appContext.getSharedPreferences("ignoreVersionCode", 0);
        String ignoredCode = ignoreVersionPrefs.getString("ignoreVersionCode", "0");
        // Both sides go through Integer.parseInt, so "0125" matches "125" and a non-numeric code
        // throws NumberFormatException. Example: after setIgnoreVersionCode(true, "125"),
        // isIgnoreVersionCode("125") is true; after setIgnoreVersionCode(false, …) the stored "0"
        // makes it false for any non-zero code.
        return Integer.parseInt(versionCode) == Integer.parseInt(ignoredCode);
    }

    public static void resetNotifications() {
        anchorNotifications.clear();
        activityNotifications.clear();
        activityNotifyCount = 0;
        anchorNotifyCount = 0;
    }

    public static ApkOperator getApkOperator() {
        ApkOperator operator = apkOperator;
        // Reuses the ApkOperator from init when present, otherwise creates and keeps one.
        if (operator != null)
            return operator;
        apkOperator = new ApkOperator(appContext);
        return apkOperator;
    }

    public void initDeviceIdentity() {
        // Times the device-code lookup and logs the elapsed milliseconds; the code is kept in
        // packageSuffix.
        long start = System.currentTimeMillis();
        DeviceIdentityProvider provider = new DeviceIdentityProvider();
        packageSuffix = provider.getDeviceCode(appContext);
        LogUtil2.info("init long time = " + (System.currentTimeMillis() - start));
    }

    public void initReceivers() {

    }

    /**
     * 注册广播
     */
    public void registerSystemInfoReceiver() {
        SystemInfoReceivers receivers = new SystemInfoReceivers();
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        appContext.registerReceiver(receivers, filter);
    }

    public static void clearNativeVideos() {
        if (videoDataPrefs == null)
            videoDataPrefs = appContext.getSharedPreferences("VIDEO_DATA", 0);
        // Deletes each video's local file at getNativeEncordPath when that path is non-empty, then
        // saves an empty JSON array ("[]") under "nativeVideoList".
        List<NativeVideo> videos = getNativeVideos();
        Iterator iterator = videos.iterator();

        NativeVideo video;
        while (iterator.hasNext()) {
            video = (NativeVideo) iterator.next();
            if (!TextUtils.isEmpty(video.getNativeEncordPath()))
                FileHelper.deleteFile(new File(video.getNativeEncordPath()));
        }

        Gson gson = new Gson();
        videos.clear();
        String json = gson.toJson(videos);
        SharedPreferences.Editor editor = videoDataPrefs.edit();
        editor.putString("nativeVideoList", json);
        editor.commit();
    }

    public static void removeNativeVideo(NativeVideo target) {
        if (videoDataPrefs == null)
            videoDataPrefs = appContext.getSharedPreferences("VIDEO_DATA", 0);
        List videos = getNativeVideos();
        Iterator iterator = videos.iterator();

        while (iterator.hasNext()) {
            NativeVideo video = (NativeVideo) iterator.next();
            // Removes only the first video whose getVideoIndex equals the target's
            // (TextUtils.equals, so two null indexes match); breaking right after list.remove
            // keeps the iterator from stepping over the changed list.
            if (TextUtils.equals(video.getVideoIndex(), target.getVideoIndex())) {
                videos.remove(video);
                break;
            }
        }

        // Saves whatever remains as JSON under "nativeVideoList", whether or not a match was
        // found.
        String json = (new Gson()).toJson(videos);
        SharedPreferences.Editor editor = videoDataPrefs.edit();
        editor.putString("nativeVideoList", json);
        editor.commit();
    }

    /**
     * 设置房间系统消息
     */
    public static void setRoomSystemMessages(List<RoomSystemMessage> messages) {
        // Replaces contents in place; a null list throws after the old messages are cleared.
        roomSystemMessages.clear();
        roomSystemMessages.addAll(messages);
    }

    /**
     * 获取房间系统消息
     */
    public static List<RoomSystemMessage> getRoomSystemMessages() {
        return roomSystemMessages;
    }

    private void initLocationOption() {
        // High-accuracy mode, GCJ-02 coordinates, a 5000 ms scan span and address lookup, so a fix
        // carries city and province.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        this.locationClient.setLocOption(option);
    }

    public void startLocation() {
        // Each call makes a new client and listener; initLocationOption must come after this line
        // because it sets options on locationClient.
        this.locationClient = new LocationClient(appContext);
        ZalvoTiaApplication.LocationReceiver receiver = new ZalvoTiaApplication.LocationReceiver();
        this.locationClient.registerLocationListener(receiver);
        this.initLocationOption();
        this.locationClient.start();
    }

    public void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(AppGlobals.appContext);
        strategy.setAppChannel(AppGlobals.deviceId);
        strategy.setAppVersion("5.2.3");
        CrashReport.initCrashReport(AppGlobals.appContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 启动后台初始化任务
     */
    public void startInitTasks() {
        // startTime marks when the background work began. AppInitTask gets its own thread while
        // ImInitTask goes to the shared pool, so the two run in parallel with each other and with
        // the rest of init.
        startTime = System.currentTimeMillis();
        new Thread(new AppInitTask(this)).start();
        ThreadPoolManager.getInstance().execute(new ImInitTask(this));
    }

    /** Runs the SDK setup that was postponed at launch (delayInit). */
    public void initSdks(Application app) {
        // Clears delayInit first, so code run from init sees it false, then runs the whole init
        // sequence again.
        delayInit = false;
        init(app);
    }

    @Override
    public void init(Application app) {
        // appContext must be set first: the preference helpers, video cache, location client and
        // receiver registration below all read it.
        appContext = app.getApplicationContext();
        applicationContext = appContext;
        TUIKit.setsAppContext(app);
        SixNineClient.getInstance().getHandler();
        // The cached host config applies at once; a fetch then updates it.
        DomainConfigManager.companion.getInstance().loadConfig();
        application = app;
        AppPaths.getInstance().init(appContext);
        // Depends on AppPaths.init just above; the same directory later hosts the HTTP response
        // cache.
        svgaCacheDir = AppPaths.getInstance().getDirPath(".svga/");
        initCrashReport();
        this.startInitTasks();
        appSettings = UserSessionManager.getInstance();
        // Every alias points at the same UserSessionManager instance, so a write through any one
        // is seen through all.
        userSession = sessionManager = session = mAccountManager = appSettings;
        // Replaces any holder getLoginSession made earlier; loginState is aliased to the new one.
        loginSession = new LoginStateHolder();
        loginState = loginSession;
        // Opened eagerly here, so the lazy null checks in the IS_FIRST_USED helpers matter only
        // when they run before init.
        firstUsePrefs = appContext.getSharedPreferences("IS_FIRST_USED", 0);
        userId = ConfigPrefs.getInstance().getCid();
        netType = NetworkManager.getCurrentNetType(appContext);
        // AppGlobals' own init runs only after appContext, the session aliases and the login
        // holder are in place.
        super.init(app);
        ImageLoader.getInstance();
        // Created eagerly, replacing any operator getApkOperator made before init.
        apkOperator = new ApkOperator(appContext);
        //在这里注册的广播接受者
        this.initReceivers();
        this.registerSystemInfoReceiver();
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(appContext, new JiguangVerifyCallback(this));
        this.startLocation();
        ApplicationHelper.getInstance().init(app);
        // ModuleRouter looks the modules' providers up through ARouter. ARouter finds the route classes by listing
        // the APK's dex files, which a JVM has not got, so the live-push stand-in's group is added here.
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$alipush());
        // The callbacks object must exist before registerAppStatusListener, which does nothing
        // while this field is null.
        activityLifecycleCallbacks = new NSActivityLifecycleCallbacks();
        app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        registerAppStatusListener();
        NjGameCenter.initSdk(app);
        try {
            // 128 MiB (134,217,728 bytes) of HTTP cache under svgaCacheDir/http; an IOException is
            // only printed and start-up carries on without the cache.
            HttpResponseCache.install(new File(svgaCacheDir, "http"), 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //初始化svga加载工具类
        SVGAParser.shareParser().init(appContext);
        com.opensource.svgaplayer.utils.log.SVGALogger.INSTANCE.setLogEnabled(false);
    }

    /**
     * Null until init creates and registers it; BackgroundCallback and ForegroundCallback log
     * under its TAG.
     */
    public NSActivityLifecycleCallbacks activityLifecycleCallbacks;

    //监听整个应用生命周期的回调定义的一个回调类的实现的对象
    private void registerAppStatusListener() {
        if (activityLifecycleCallbacks != null) {
            // Hands this application to a VoiceCallLifecycleListener, which becomes the callbacks'
            // app-status listener.
            activityLifecycleCallbacks.setOnAppStatusListener(new VoiceCallLifecycleListener(this));
        }
    }

    public static Bitmap scaleBitmap(Context context, Bitmap source) {
        Bitmap scaled = null;
        if (source != null) {
            // Scales to a fixed 14 dp height and a width that keeps the aspect ratio, rounded by
            // +0.5. Example: if 14 dp is 42 px, a 100×50 bitmap gets 100 / 50 × 42 + 0.5 = 84.5,
            // so 84×42.
            int height = DensityUtil2.dip2px(context, 14.0F);
            float width = (float) source.getWidth() * 1.0F;
            float sourceHeight = (float) source.getHeight() * 1.0F;
            scaled = AppUtils.scaleBitmap(source, (int) (width / sourceHeight * (float) height + 0.5F), height);
        }

        // Falls back to the unscaled source when scaling returns null; a null source stays null.
        if (scaled == null)
            scaled = source;

        return scaled;
    }

    /**
     * 获取图片 高度等比例缩放
     */
    public static Bitmap loadBitmap(Context context, String url, Bitmap fallback) {
        // Same 14 dp proportional scaling as scaleBitmap, applied to the loaded image; fallback is
        // returned when loading or scaling yields null.
        Bitmap bitmap = ImageLoader.loadBitmap(context, url);
        if (bitmap != null) {
            int height = DensityUtil2.dip2px(context, 14.0F);
            float width = (float) bitmap.getWidth() * 1.0F;
            float sourceHeight = (float) bitmap.getHeight() * 1.0F;
            bitmap = AppUtils.scaleBitmap(bitmap, (int) (width / sourceHeight * (float) height + 0.5F), height);
        }

        if (bitmap == null)
            bitmap = fallback;

        return bitmap;
    }

    public static Bitmap loadNetBitmap(Context context, String url, Bitmap fallback) {
        Bitmap bitmap = ImageLoader.loadBitmap(context, url);
        // Forces a fixed 35×14 dp box without keeping the aspect ratio, then uses fallback if the
        // result is null.
        bitmap = AppUtils.scaleBitmap(bitmap, DensityUtil2.dip2px(context, 35.0F), DensityUtil2.dip2px(context, 14.0F));
        if (bitmap == null)
            bitmap = fallback;

        return bitmap;
    }

    public static void displayImage(Context context, ImageView view, String url) {
        // A null view or url does nothing; otherwise R.drawable.anthor_moren is passed to
        // ImageLoader along with the url.
        if (view != null && url != null) {
            ImageLoader.displayImage(context, url, view, R.drawable.anthor_moren);
        }
    }

    public static void setBadgeUrlList(List<String> urls) {
        // A null list is ignored and the old URLs stay; otherwise the contents are replaced in
        // place.
        if (urls != null) {
            badgeUrlList.clear();
            badgeUrlList.addAll(urls);
        }
    }

    public static List<String> getBadgeUrlList() {
        return badgeUrlList;
    }

    public void addActivity(Activity activity) {
        if (this.activityStack == null)
            return;

        // Any exception in this block is swallowed, so a failed add leaves the activity untracked
        // without telling the caller.
        try {
            String simpleName = activity.getClass().getSimpleName();
            // TransparentPushRoutingActivity is never tracked, in either activityStack or
            // topActivityNames.
            if (TextUtils.equals(simpleName, "TransparentPushRoutingActivity"))
                return;

            // The newest name goes to the head of topActivityNames; this runs before the duplicate
            // check, so re-adding a tracked activity pushes its name again.
            this.topActivityNames.addFirst(simpleName);
            // Both branches add only when the activity is absent, since an empty list cannot
            // contain it yet. Example: adding A, B, then A again leaves [A, B].
            if (this.activityStack.size() > 0) {
                if (!this.activityStack.contains(activity)) {
                    this.activityStack.add(activity);
                }
            } else {
                this.activityStack.add(activity);
            }
        } catch (Exception e) {
        }

    }

    public void removeActivity(Activity activity) {
        if (this.activityStack == null)
            return;

        this.activityStack.remove(activity);
        // ArrayDeque.remove(Object) drops the first matching name, which is the most recently
        // added one since names go in at the head.
        this.topActivityNames.remove(activity.getClass().getSimpleName());
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        if (this.activityStack == null)
            return;
        for (Activity activity : new ArrayList<>(this.activityStack)) {
            // Matches the exact class (==), not subclasses; finished activities stay in
            // activityStack here.
            if (activity != null && activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllExceptMain() {
        if (this.activityStack == null)
            return;

        Iterator iterator = this.activityStack.iterator();

        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            // instanceof keeps MainTabActivity and any subclass of it; nothing is removed from
            // activityStack.
            if (activity != null && !activity.isFinishing() && !(activity instanceof MainTabActivity)) {
                activity.finish();
            }
        }

    }

    public void exitApp() {
        if (this.activityStack == null)
            return;

        Iterator iterator = this.activityStack.iterator();

        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

        // The list is cleared before System.exit(0), which ends the whole process with status 0.
        this.activityStack.clear();
        System.exit(0);
    }

    public void finishActivitiesExcept(Class<?> keepClass) {
        if (this.activityStack == null)
            return;

        // A null keepClass does nothing rather than finishing everything.
        if (keepClass != null) {
            Iterator iterator = this.activityStack.iterator();

            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if (activity != null && !activity.getClass().equals(keepClass)) {
                    // Removes through the iterator before finishing, so the LinkedList changes
                    // without ConcurrentModificationException; equality is by exact class, so
                    // subclasses of keepClass are finished too.
                    iterator.remove();
                    activity.finish();
                }
            }
        }

    }

    public void finishActivitiesOf(Class<?> targetClass) {
        if (this.activityStack == null)
            return;

        // A null targetClass does nothing.
        if (targetClass != null) {
            Iterator iterator = this.activityStack.iterator();

            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if (activity != null && activity.getClass().equals(targetClass)) {
                    // Unlike finishActivity, matching activities are also taken out of
                    // activityStack, through the iterator.
                    iterator.remove();
                    activity.finish();
                }
            }
        }

    }

    /**
     * Simple names of tracked activities, newest at the head; unlike activityStack it can hold the
     * same name more than once.
     */
    public ArrayDeque<String> topActivityNames = new ArrayDeque<>();
    /** Records today's play time, counted from the app's start. */
    public TodayPlayTime todayPlayTime = new TodayPlayTime();

    /**
     * 定位结果回调
     */
    public class LocationReceiver implements BDLocationListener {
        /**
         * Declared as an inner class so that, once a fix arrives, it can stop the enclosing
         * application's locationClient.
         */
        LocationReceiver() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // City and province are overwritten only by non-null values, so a fix without an
            // address keeps the previous ones.
            if (location.getCity() != null) {
                city = location.getCity();
            }

            if (location.getProvince() != null) {
                province = location.getProvince();
            }
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            int locType = location.getLocType();

            // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, so this turns any
            // coordinate within 1e-5 of zero into exactly 0.0. Example: a longitude of 0.000003 is
            // stored as 0.0.
            if (Math.abs(longitude - Double.MIN_VALUE) < 1.0E-5D)
                longitude = 0.0D;


            if (Math.abs(latitude - Double.MIN_VALUE) < 1.0E-5D)
                latitude = 0.0D;


            LogUtil2.info("onReceiveLocation errorCode: " + locType);
            LogUtil2.info("onReceiveLocation mLongitude: " + longitude);
            LogUtil2.info("onReceiveLocation mLatitude: " + latitude);
            // When set, the coordinates and city go to upCoordinate with a DataResetCallback
            // holding this receiver.
            if (needLocationUpload) {
                ZalvoTiaRequestApi.getInstance().upCoordinate(longitude, latitude, city, new DataResetCallback(this));
            }
            // Stopping here gives a single fix per startLocation call instead of repeats on the
            // 5000 ms scan span.
            locationClient.stop();
            // The nearby label is replaced by the located province only while it still reads the
            // literal "附近", so a label set earlier is not overwritten; hasLocatedNearby records
            // the swap.
            if (!TextUtils.isEmpty(province) && TextUtils.equals("附近", AppConfig.getInstance().getNearby())) {
                AppConfig.getInstance().setNearby(province);
                hasLocatedNearby = true;
            }
            // The broadcast goes out after every fix, whether or not the label changed.
            BroadcastHelper.getInstance().sendBroadcast("action_update_hall_title");
        }
    }
}
