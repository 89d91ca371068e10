/*
 * Holds one lazily created instance that configures and starts the SmAntiFraud SDK and hands out
 * its device id. The constructor sets the organization and keys, can exclude some collected
 * fields, registers ShuMeiIdCallback and then creates the SDK. getVerifyId prefers an id stored in
 * AppConfig and otherwise asks the SDK. It copies the result into the static deviceId and the
 * application's smDeviceId.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.push.PushChannelIds;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 三方设备号的管理类
 */
public class DeviceIdManager {

    private static DeviceIdManager instance;
    static String deviceId = "";

    private DeviceIdManager() {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(PushChannelIds.SM_ORGANIZATION); //组织标识
        option.setAinfoKey(PushChannelIds.SM_AINFO_KEY);
        option.setPublicKey(PushChannelIds.SM_PUBLIC_KEY);
        // When the feature gate is on, the four listed data types go to setNotCollect, so the SDK
        // skips them.
        if (FeatureGate.INSTANCE.isEnabled()) {
            Set<String> set = new HashSet<String>();
            set.add("imei");   //过滤IMEI信息
            set.add("apps"); //过滤APPS信息
            set.add("sn");   //过滤sn信息
            set.add("riskapp");    //过滤riskapp信息
            option.setNotCollect(set);
        }
        SmAntiFraud.registerServerIdCallback(new ShuMeiIdCallback(this));
        SmAntiFraud.create(AppGlobals.appContext, option);

    }

    /**
     * Synchronized on the class, so concurrent first calls still create exactly one instance.
     */
    public static synchronized DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * getVerifyId compares this against the current time. While it holds 0, the two-second check
     * always passes.
     */
    private long lastFetchTime = 0L;

    /**
     * 获取设备号
     */
    public String getVerifyId() {
        Logger.d("ShuMeiManager", "getVerifyId  shuMeiDeviceId = " + SmAntiFraud.getDeviceId());
        // An id stored in AppConfig wins, and only in that case is the registered callback
        // notified. The SDK is asked only when the stored id is empty.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSmDeviceId())) {
            // 获取设备号
            if (System.currentTimeMillis() - lastFetchTime > 2000) {
                deviceId = SmAntiFraud.getDeviceId();
            }
        } else {
            deviceId = AppConfig.getInstance().getSmDeviceId();
            if (callback != null && callback.get() != null) {
                callback.get().onDeviceIdChanged(deviceId);
            }
        }
        // Both the static field and the application's copy are overwritten on every call, even
        // with an empty id.
        ZalvoTiaApplication.smDeviceId = deviceId;
        return deviceId;

    }

    /**
     * Held softly, so the garbage collector can clear the listener. getVerifyId checks both the
     * reference and its target before calling.
     */
    SoftReference<DeviceIdCallback> callback;

    /**
     * 回调接口
     */
    public interface DeviceIdCallback {
        /**
         * 回调获取到的设备号
         *
         * @param deviceId 设备号
         */
        void onDeviceIdChanged(String deviceId);
    }

    /**
     * Replaces any earlier callback, so only one is kept.
     */
    public void setCallback(DeviceIdCallback callback) {
        this.callback = new SoftReference<>(callback);
    }

    public void release() {

    }
}
