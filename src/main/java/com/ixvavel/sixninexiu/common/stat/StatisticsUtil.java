/*
 * Sends analytics. Named events and page times go to the Umeng SDK, while clicks, ad shows and
 * clicks, and push arrivals are also posted to a stat server, with each URL passed through
 * DomainConfigManager's toStatUrl. The event entry points all end in recordEventWithContext, which
 * drops empty ids and hands the rest to DialogUtils. The static methods need no instance; only the
 * push methods are reached through getInstance.
 */
package com.ixvavel.sixninexiu.common.stat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 打点统计：事件码（EventCodes）记入友盟，页面停留记入友盟页面统计，
 * 广告点击与推送到达另报给统计服务器。
 */
public class StatisticsUtil {

    private static final String AD_CLICK_URL = "https://stat.live.example/api/ard_adclick.php";
    private static final String CLICK_URL = "https://stat.live.example/api/ard_click.php";
    private static final String PUSH_URL = "https://stat.live.example/api/ard_push.php";

    private static StatisticsUtil instance;

    public synchronized static StatisticsUtil getInstance() {
        if (instance == null) {
            instance = new StatisticsUtil();
        }
        return instance;
    }

    /**
     * 记录一个事件（带日志）
     */
    public static void recordEventWithLog(String eventId) {
        // Uses the application context, so it works without a current activity.
        recordEventWithContext(AppGlobals.appContext, eventId);
    }

    public static void recordEventWithContext(Context context, String eventId) {
        // The empty-id check here covers every event method that routes through this one.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        DialogUtils.logUmengEvent(context, eventId);
    }

    public static void onEvent(String eventId) {
        recordEventWithLog(eventId);
    }

    public static void onEvent(Context context, String eventId) {
        recordEventWithContext(context, eventId);
    }

    public static void recordEvent(String eventId) {
        recordEventWithLog(eventId);
    }

    public static void reportEvent(String eventId) {
        recordEventWithLog(eventId);
    }

    public static void report(String eventId) {
        recordEventWithLog(eventId);
    }

    /**
     * 点击事件：记入友盟，并报给统计服务器
     */
    public static void onClickEvent(String eventId) {
        recordEventWithLog(eventId);
        NSRequestParams params = new NSRequestParams();
        params.put("event", eventId);
        // Only the Umeng path checks for an empty id, so an empty eventId is still posted to the
        // server. The response goes to ClickEventHandler.
        NetworkManager.getInstance().send(DomainConfigManager.Companion.getInstance().toStatUrl(CLICK_URL), params, new ClickEventHandler());
    }

    /**
     * 广告点击/展示
     *
     * @param type   广告位（1 启动页，2 其它）
     * @param adId   广告 id
     * @param action 0 展示，1 点击
     */
    public static void recordAdClick(int type, Object adId, int action) {
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        // The id is sent as text, so a null adId goes as "null".
        params.put("adid", String.valueOf(adId));
        params.put("action", action);
        NetworkManager.getInstance().send(DomainConfigManager.Companion.getInstance().toStatUrl(AD_CLICK_URL), params, new AdClickEventHandler());
    }

    /**
     * 同一事件记 count 次；type 为统计平台（1 友盟）
     */
    public static void recordStatics(int type, String eventId, int count) {
        // Each pass records the same event once, so count 3 gives three events and count 0 or less
        // records nothing. type does not change where the events go.
        for (int i = 0; i < count; i++) {
            recordEventWithLog(eventId);
        }
    }

    public static void recordEventObject(String eventId, Map<String, Object> map) {
        // Skipped while appContext is not set.
        if (AppGlobals.appContext != null) {
            MobclickAgent.onEventObject(AppGlobals.appContext, eventId, map);
        }
    }

    public static void pageStart(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            // Umeng measures a page between onPageStart and onPageEnd with the same name, so each
            // start needs a matching end; an empty name is ignored on both sides.
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void pageEnd(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void onPageStart(String pageName) {
        pageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        pageEnd(pageName);
    }

    public static void pageStartByClass(Activity activity) {
        // The page name is the activity's simple class name, so start and end pair up only when
        // both get the same activity class.
        pageStart(activity.getClass().getSimpleName());
    }

    public static void pageEndByClass(Activity activity) {
        pageEnd(activity.getClass().getSimpleName());
    }

    public static void pageResume(Context context) {
        // Session tracking for the activity, separate from the named page calls.
        MobclickAgent.onResume(context);
    }

    public static void pagePause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 推送到达/打开上报
     */
    public void reportPush(int type, String sn) {
        // Nothing is sent without a serial number.
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        params.put("sn", sn);
        // The handler also gets this instance and the type and sn that were sent.
        NetworkManager.getInstance().send(DomainConfigManager.Companion.getInstance().toStatUrl(PUSH_URL), params, new PushResponseHandler(this, type, sn));
    }

    /**
     * 从推送打开页面时记下事件码
     */
    public void handlePushMessage(Context context, Bundle bundle, int eventCode) {
        // Only the bundle's presence matters; its contents are not read. The event id is the
        // code's decimal text, so 1203 is recorded as "1203".
        if (bundle == null) {
            return;
        }
        recordEventWithContext(context, String.valueOf(eventCode));
    }
}
