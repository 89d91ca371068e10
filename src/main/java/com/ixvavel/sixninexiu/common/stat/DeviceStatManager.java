/*
 * Counts resumed minus stopped activities to tell when the app starts and ends, sending a long
 * device report at each, and sends an activation request with device identifiers. onActivityResume
 * and onActivityStop must be called in pairs, since activeCount and firstLaunch are the shared
 * state that decides when reports fire. activate keeps sending until ChannelInfoHandler stores a
 * channel.
 */
package com.ixvavel.sixninexiu.common.stat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.MiitHelper;

public class DeviceStatManager {

    /**
     * Log tag shared with StatResponseHandler.
     */
    static String TAG = "d";
    private static DeviceStatManager instance;
    private static final int INITIAL_COUNT = 0;
    private static final String HUAWEI_PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/3";

    /**
     * True until a start report goes out, and set back when the last activity stops, so the next
     * resume counts as a new start.
     */
    private boolean firstLaunch = true;
    /**
     * Resumes minus stops; the start and end logic relies on it never going below zero.
     */
    private int activeCount = INITIAL_COUNT;

    private DeviceStatManager() {
    }

    public synchronized static DeviceStatManager getInstance()
    {
        if (instance == null) {
            instance = new DeviceStatManager();
        }
        return instance;
    }

    /**
     * Sends an extra report, with isPush true, only while at least one activity is active.
     */
    public void pushStat() {
        // 活动数量为0的时候，不发送push，说明应用并没有启动
        if (activeCount > 0) {
            LogUtil2.logTag(TAG, "--push--");
            reportLongDevice(AppGlobals.deviceId,true);
        }
    }

    /**
     * Reads the first column of the first row the Huawei content provider returns for this package
     * name; no cursor or any exception gives null, and the cursor is closed either way.
     */
    private String readHuaweiSubchannel(Context context) {
        String subchannel = null;
        //ContentProvider地址
        Uri uri = Uri.parse(HUAWEI_PROVIDER_URI);
        //用包名作为参数去查询
        String pkg = context.getPackageName();
        Cursor cursor = null;
        try {
            //去查询渠道，得到Cursor
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, null, pkg, null, null);
            //确保能拿到结果
            if (cursor != null) {
                cursor.moveToFirst();
                //直接取第一列的值
                subchannel = cursor.getString(0);
            }
        } catch (Exception e) {
            subchannel = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subchannel;
    }

    public void onActivityStop(String activityNmame) {
        activeCount--;
        LogUtil2.logTag(TAG, "onActStop = " + activityNmame);
        // Example: resume A (1, start report), resume B (2), stop A (1), stop B (0); only the last
        // stop sends the end report with isPush false.
        if (activeCount == 0) {
            firstLaunch = true;
            reportLongDevice(AppGlobals.deviceId,false);
            LogUtil2.logTag(TAG, "app end ");
        }
    }

    public void activate(Context context, String channel) {
        LogUtil2.log("verifyDevice ----- ");
        final DeviceIdentityProvider provider = new DeviceIdentityProvider();

        // Runs on every call, before the stored-channel check below.
        AppGlobals.packageSuffix = provider.getDeviceCode(context);

        String channelStored = AppConfig.getInstance().getChannel();
        // A non-empty stored channel stops here; ChannelInfoHandler saves one from a code-200
        // reply.
        if (!TextUtils.isEmpty(channelStored)) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        NSRequestParams params = new NSRequestParams();
        params.put("idfa", provider.getImei(context.getApplicationContext()));
        // Without MiitHelper info, oaid and mac are sent as empty strings.
        params.put("oaid", MiitHelper.getInstance().info == null ? "" : MiitHelper.getInstance().info.getOaid());
        params.put("channel", channel);
        params.put("shuMeiDeviceId", AppConfig.getInstance().getSmDeviceId());
        // May be null when the provider gives nothing.
        params.put("subchannel", readHuaweiSubchannel(context));
        params.put("androidId", provider.getAndroidId(context.getApplicationContext()));
        params.put("mac", MiitHelper.getInstance().info == null ? "" : MiitHelper.getInstance().info.getMac());

        LogUtil2.log("channel ----- " + channel);

        // huawei channel, appGallery tracker
        if (null != MiitHelper.getInstance().info
                && android.text.TextUtils.equals("a_sc_huawei", MiitHelper.getInstance().info.getChannel())
                ) {
            // track_id is added only when MiitHelper reports the a_sc_huawei channel; the channel
            // argument plays no part in this choice.
            params.put("track_id", provider.getAppGalleryTrackId());
        }

        // The stat URL passes through toStatUrl, and the reply goes to ChannelInfoHandler, which
        // saves the channel that ends later calls at the early return.
        SixNineClient.getInstance().getAsync(
                DomainConfigManager.Companion.getInstance().toStatUrl("https://stat.9xiu.com/api/ard_activate.php"),
                params,
                new ChannelInfoHandler(this)
        );

        // Logs the milliseconds since currentTimeMillis was taken, covering parameter building and
        // the getAsync call.
        LogUtil2.print("time = " + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * Sends code under the channel key to a fixed URL that, unlike activate's, is not passed
     * through toStatUrl; StatResponseHandler only logs the reply.
     */
    public void reportLongDevice(String code, boolean isPush) {
        LogUtil2.logTag(TAG,"deviceLong");
        NSRequestParams params = new NSRequestParams();
        params.put("channel", code);

        NetworkManager.getInstance().send(
                "https://api.9xiu.com/api/deviceInfo/long",
                params,
                new StatResponseHandler(this)
        );
    }

    public void onActivityResume(String className) {
        activeCount++;
        LogUtil2.logTag(TAG, "onActResume = " + className);
        // Resuming SplashActivity sends a start report even when firstLaunch is false, so each
        // return to the splash screen counts as a start.
        if (firstLaunch || SplashActivity.class.getName().equals(className)) {
            reportLongDevice(AppGlobals.deviceId,true);
            firstLaunch  = false;
            LogUtil2.logTag(TAG,"app start ");
        }
    }

}
