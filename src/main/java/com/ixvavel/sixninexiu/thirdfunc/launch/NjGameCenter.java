/*
 * Opens H5 games and the game center by starting NjProxyActivity with the target URL in the
 * "gameUrl" extra. A logged-in user with no game token yet does not get the game at once:
 * enterGame parks the URL in pendingGameId instead. refreshToken, which does nothing without a
 * current user, asks for the token and tells the SDK the login succeeded. Game adverts try an
 * installed app first, then the download address, then the advert link as a game.
 */
package com.ixvavel.sixninexiu.thirdfunc.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.thirdfunc.nextjoy.ui.NjProxyActivity;
import com.nextjoy.h5sdk.NJH5GameCenterSDK;

/**
 * 九机游戏（H5 游戏中心）入口：进游戏、进游戏中心、打开游戏类广告。
 */
public class NjGameCenter {

    /** 游戏中心在九机游戏里的 id */
    public static final String GAME_CENTER_ID = "7999";

    /**
     * 等 token 到了再打开的游戏地址；GameCenterHelper 拿到 token 后清掉它并广播
     * start_nj_game_in_maintab。
     */
    public static String pendingGameId;

    /**
     * Application context, so a passed Activity is never held past its life; set by initSdk, or by
     * the first init(Context) that gets a non-null context.
     */
    private static Context appContext;

    public static void initSdk(Application app) {
        appContext = app.getApplicationContext();
    }

    public static void init() {
        refreshToken();
    }

    public static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        refreshToken();
    }

    /**
     * 登录后刷新游戏 token，并让打开着的游戏页重新加载
     */
    public static void refreshToken() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        GameCenterHelper.getNextJoyGameToken(GAME_CENTER_ID);
        NJH5GameCenterSDK.getInstance().loginSuccess();
    }

    /**
     * 打开一个游戏；还没有 token 时先记下地址，token 到了再打开
     */
    public static void enterGame(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A logged-out user skips the token check and the game opens at once; only a logged-in
        // user without a token has to wait.
        if (AppGlobals.currentUser != null && TextUtils.isEmpty(GameCenterHelper.getNextJoyGameToken(GAME_CENTER_ID))) {
            pendingGameId = url;
            return;
        }
        start(context, url);
    }

    /**
     * 打开游戏中心，url 不为空时直接进这个游戏
     */
    public static void enterGameCenter(Context context, String url) {
        if (context == null) {
            return;
        }
        // A null url is sent as "", and unlike enterGame there is no token check, so the center
        // opens even before the token arrives.
        start(context, url == null ? "" : url);
    }

    public static void openUrl(Context context, String url) {
        enterGame(context, url);
    }

    public static void openAdvert(Activity activity, AdvertiseMent ad) {
        openAdvertise(activity, ad);
    }

    /**
     * 游戏类广告：已安装就打开这个应用，否则去下载地址，没有下载地址就进广告链接的游戏
     */
    public static void openAdvertise(Context context, AdvertiseMent ad) {
        if (context == null || ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getPackage_name())) {
            // getLaunchIntentForPackage gives null when the package is not installed or has no
            // launcher activity, and then the download step is tried.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(ad.getPackage_name());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
                return;
            }
        }
        if (!TextUtils.isEmpty(ad.getDownload_url())) {
            Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDownload_url()));
            download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(download);
            return;
        }
        // An empty link makes enterGame return without opening anything.
        enterGame(context, ad.getLink_url());
    }

    private static void start(Context context, String url) {
        Intent intent = new Intent(context, NjProxyActivity.class);
        intent.putExtra("gameUrl", url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
