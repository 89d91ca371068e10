/*
 * Builds one process-wide DeviceInfo when getInstance first creates the singleton. It collects
 * manufacturer, model, OS version, network type, an SDK device id, identifiers from
 * DeviceIdentityProvider and the SIM operator, and then the app version and channel. init runs
 * only from the constructor, so the fields keep the values read at that moment unless something
 * sets them later. info and deviceInfo refer to the same object. fillAppInfo can also overwrite
 * AppGlobals.deviceId with the channel string.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.ixvavel.sixninexiu.common.util.device.VersionedDeviceIdSource;

public class MiitHelper {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static MiitHelper instance;
    /**
     * Supplies the value stored as sdkId.
     */
    private VersionedDeviceIdSource sdkHelper;
    public DeviceInfo info;
    // The same device info under the name some screens read.
    public DeviceInfo deviceInfo;


    private MiitHelper() {
        init();
    }

    /**
     * Returns Build.HARDWARE, or an empty string if reading it throws.
     */
    public static String getHardware() {
        try {
            return Build.HARDWARE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first call runs init, which reads system services through AppGlobals.appContext, so that
     * context must already be set.
     */
    public static MiitHelper getInstance() {
        if (instance == null) instance = new MiitHelper();
        return instance;
    }

    /**
     * Prefixes the brand when the model does not already contain it. The check is case-sensitive.
     * With brand "Acme", model "X1" becomes "Acme_X1", "Acme X1" stays as it is, and an empty
     * model gives "Acme_".
     */
    private String getDeviceModel() {
        if (TextUtils.isEmpty(Build.MODEL) || !Build.MODEL.contains(Build.BRAND))
            return Build.BRAND + "_" + Build.MODEL;
        else
            return Build.MODEL;
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * info is created and aliased to deviceInfo before any field is filled; fillAppInfo runs last
     * to add version and channel.
     */
    private void init() {
        info = new DeviceInfo();
        deviceInfo = info;
        sdkHelper = new VersionedDeviceIdSource();

        // Used below for the network type and the SIM operator name.
        TelephonyManager tm = (TelephonyManager) AppGlobals.appContext.getSystemService(Context.TELEPHONY_SERVICE);


        info.setManufacturer(getManufacturer());
        info.setModel(getDeviceModel());
        info.setOsVersion("Android " + Build.VERSION.RELEASE);
        // Stores the integer network type as a decimal string, so a value of 13 becomes "13".
        info.setNetworkType("" + tm.getNetworkType());


        String deviceId = sdkHelper.getDeviceId(AppGlobals.appContext);
        info.setSdkId(deviceId);



        Context context = AppGlobals.appContext;
        DeviceIdentityProvider deviceIdentityProvider = new DeviceIdentityProvider();
        // The value stored as oaid comes from getImeiFallback.
        String oaid = deviceIdentityProvider.getImeiFallback(context);
        info.setOaid(oaid);

        // A non-empty AppGlobals.packageSuffix replaces the provider's device code as deviceId.
        if (TextUtils.isEmpty(AppGlobals.packageSuffix))
            info.setDeviceId(deviceIdentityProvider.getDeviceCode(context));
        else
            info.setDeviceId(AppGlobals.packageSuffix);
        info.setAndroidId(deviceIdentityProvider.getAndroidId(AppGlobals.appContext));
        LogUtil2.a("MiitHelper", "androidId : " + info.getAndroidId());
        // The value logged as "Idfa" is the provider's getImei result; it is logged only and never
        // stored in info.
        LogUtil2.a("MiitHelper", "Idfa : " + deviceIdentityProvider.getImei(AppGlobals.appContext));
        info.setSimOperator(tm.getSimOperatorName());

        fillAppInfo(info);



    }

    /**
     * Takes the channel from ChannelUtils first and falls back to the manifest meta-data when that
     * is empty. Only a non-empty ChannelUtils value that differs from AppGlobals.deviceId is
     * copied into AppGlobals.deviceId; the meta-data fallback is never copied.
     */
    private void fillAppInfo(DeviceInfo info) {
        String ch = ChannelUtils.getChannel(AppGlobals.appContext);
        if (!TextUtils.isEmpty(ch) && !TextUtils.equals(ch, AppGlobals.deviceId)){
            AppGlobals.deviceId = ch;
            LogUtil2.c("info helper = " + ch);
        }
        PackageManager pm = AppGlobals.appContext.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(AppGlobals.appContext.getPackageName(),
                    PackageManager.GET_META_DATA);

            // without a channel from ChannelUtils, fall back to the manifest meta-data
            if (TextUtils.isEmpty(ch)) {
                // If the manifest has no meta-data bundle, the exception is caught below, and
                // version name, version code and channel stay at their defaults.
                ch = appInfo.metaData.getString("UMENG_CHANNEL");
            }


            // Flag 0 is enough here because only versionName and versionCode are read.
            PackageInfo packageInfo = pm.getPackageInfo(AppGlobals.appContext.getPackageName(), 0);
            info.setVersionName(packageInfo.versionName);
            info.setVersionCode(packageInfo.versionCode);

            // Set after the version fields, so an exception earlier in the try leaves channel as
            // "".
            info.setChannel(ch);
            LogUtil2.c("device  ch  = " + ch);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * An inner class, so each instance belongs to a MiitHelper. Fields start as "" except
     * versionCode, which starts at 0, and sdkId, which starts at null, until init fills them.
     */
    public class DeviceInfo {
        public String manufacturer = "";
        public String model = "";
        public String osVersion = "";
        public String networkType = "";
        public String deviceId = "";
        public String androidId = "";
        public String simOperator = "";
        private int versionCode;
        public String versionName = "";
        private String sdkId;
        public String channel = "";

        public String oaid = "";
        public String extraInfo = "";


        // Request-header names of the fields above.
        public String getMake() {
            return manufacturer;
        }

        public String getDeviceName() {
            return model;
        }

        public String getDeviceOsVersion() {
            return osVersion;
        }

        /**
         * Same value as getDeviceOsVersion, for example "Android 12".
         */
        public String getDeviceOsVer() {
            return osVersion;
        }

        public String getDeviceNetType() {
            return networkType;
        }

        public String getCarrierType() {
            return simOperator;
        }

        /**
         * Returns deviceId, the same value as getUniqueId and getDeviceId.
         */
        public String getUniqueCode() {
            return deviceId;
        }

        public String getUniqueId() {
            return deviceId;
        }

        /** The app version name. */
        public String getVersion() {
            return versionName;
        }

        /**
         * Returns versionName, the same value as getVersion.
         */
        public String getId() {
            return versionName;
        }

        /**
         * Read through CommonUtil on every call; it is not part of the stored values.
         */
        public String getMac() {
            return CommonUtil.getWlanMacAddress();
        }

        public String getSimOperator() {
            return simOperator;
        }

        public void setSimOperator(String simOperator) {
            this.simOperator = simOperator;
        }

        public String getChannel() {
            return channel;
        }


        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String version) {
            this.osVersion = version;
        }


        public String getOaid() {
            return oaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public String getSdkId() {
            return sdkId;
        }

        public void setSdkId(String sdkId) {
            this.sdkId = sdkId;
        }


        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }


        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {

            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

    }


}
