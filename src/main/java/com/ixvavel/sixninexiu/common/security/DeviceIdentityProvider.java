/*
 * Derives identifiers for the running device from telephony, settings, system properties, network
 * hardware and build fields. getDeviceId walks the IDs constants in declaration order and caches
 * the first usable value in the static cachedDeviceId. resolveDeviceId and buildPseudoId supply a
 * build-derived string when that fails. getDeviceCode keeps an MD5 code in two places,
 * SharedPreferences file n_info under CODE and PropertiesConfig property TS01, and recomputes it
 * from ANDROID_ID whenever they disagree. getAppGalleryTrackId separately reads a track id from an
 * app market content provider through the global application context.
 */
package com.ixvavel.sixninexiu.common.security;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DeviceInfoUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.PropertiesConfig;

public class DeviceIdentityProvider {
    private static final String TAG = "DeviceIdentityProvider";

    public static Context appContext;

    public static final String UNKNOWN_VALUE = "unknown";
    private static final String SERIAL_PROPERTY = "ro.serialno";
    private SharedPreferences prefs;

    /**
     * Wraps getDeviceId so that a DeviceIDException, or a Xiaomi device reporting the sixteen-zero
     * id, yields buildPseudoId instead of the raw value.
     */
    private String resolveDeviceId(Context context) {
        try {
            String deviceId = getDeviceId(context);
            // BRAND is upper-cased before comparing, so any casing of the brand name matches.
            boolean isXm = android.os.Build.BRAND.toUpperCase().equals("XIAOMI");
            if (isXm) {
                if (TextUtils.equals(deviceId, "0000000000000000")) {
                    return buildPseudoId();
                }
            }
            return deviceId;
        } catch (DeviceIDException e) {
            return buildPseudoId();
        }
    }

    /**
     * Returns an empty string on any exception; the ANDROID_ID source already turns its own
     * failures into an empty string.
     */
    public String getAndroidId(Context context) {
        try {
            return IDs.ANDROID_ID.getId(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the stored MD5 code only when the preferences copy and the TS01 property are both
     * non-empty and equal. Otherwise it rebuilds the code, writes it to both stores and returns
     * it. The prefs field is assigned here, so it stays null until the first call.
     */
    public String getDeviceCode(Context context) {
        try {
            prefs = context.getSharedPreferences("n_info", 0);
            String guidCode = prefs.getString("CODE", null);

            String guidOld = PropertiesConfig.getInstance().getProperty("TS01");

            // Clearing either store, or any mismatch between them, forces a new code on this call.
            if (TextUtils.isEmpty(guidCode) || TextUtils.isEmpty(guidOld) || !TextUtils.equals(guidCode, guidOld)) {

                // A new code is built from ANDROID_ID, then the backup id, then the fallback id,
                // each tried only if the previous one is empty.
                String firstCode = IDs.ANDROID_ID.getId(context);
                boolean isXm = android.os.Build.BRAND.toUpperCase().equals("XIAOMI");
                if (isXm) {
                    if (TextUtils.equals(firstCode, "0000000000000000")) {
                        // Blanking the sixteen-zero value on Xiaomi devices sends it on to the
                        // backup id below.
                        firstCode = "";
                    }
                }

                if (TextUtils.isEmpty(firstCode)) {
                    firstCode = DeviceInfoUtils.getBackupDeviceId();
                }
                if (TextUtils.isEmpty(firstCode)) {
                    firstCode = DeviceInfoUtils.getFallbackDeviceId();
                }
                String netMd5 = CommonUtil.getMd5(firstCode);
                // commit() writes synchronously, so the new code is on disk before the property
                // copy is updated and the value returned.
                prefs.edit().putString("CODE", netMd5).commit();
                PropertiesConfig.getInstance().setProperty("TS01", netMd5);
                return netMd5;
            } else {
                return guidCode;
            }
        } catch (Exception e) {
            // On any failure the code is rebuilt from resolveDeviceId and hashed but not stored,
            // so the next call tries the stores again.
            return CommonUtil.getMd5(resolveDeviceId(context));
        }
    }

    /**
     * IMEI_SOURCE catches its own exceptions, so a missing permission or a failed lookup yields an
     * empty string rather than reaching the catch here.
     */
    public String getImei(Context context) {
        try {
            return IDs.IMEI_SOURCE.getId(context);
        } catch (DeviceIDException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Follows the same IMEI_SOURCE path as getImei and returns the same result.
     */
    public String getImeiFallback(Context context) {
        try {
            return IDs.IMEI_SOURCE.getId(context);
        } catch (DeviceIDException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads ANDROID_ID through the global AppGlobals.appContext rather than a passed context, so
     * that field must be set before this runs.
     */
    @SuppressLint("HardwareIds")
    public static String getSettingsAndroidId() {
        return Settings.Secure.getString(com.ixvavel.sixninexiu.AppGlobals.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Before Android M, permissions are granted at install time, so the check returns true without
     * looking at the context. A null context throws IllegalArgumentException, which the IDs
     * sources catch and turn into an empty string. An empty permission name counts as granted.
     */
    private static boolean hasPermission(Context context, String permission) {
        LogUtil2.logMessage("bf check -------");
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) return true;
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        if (TextUtils.isEmpty(permission))
            return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checked exception signalling that no source gave a usable id; the no-argument and Throwable
     * constructors use DEFAULT_MESSAGE.
     */
    public static class DeviceIDException extends Exception {
        private static final long serialVersionUID = -8083699995384519417L;
        private static final String DEFAULT_MESSAGE = "Could not retrieve a device ID";

        public DeviceIDException(String detailMessage) {
            super(detailMessage);
        }

        public DeviceIDException(Throwable throwable) {
            super(DEFAULT_MESSAGE, throwable);
        }

        public DeviceIDException() {
            super(DEFAULT_MESSAGE);
        }
    }

    /**
     * Raised for an ANDROID_ID equal to IDs.BUGGY_ANDROID_ID; getDeviceId treats it as a null
     * result and moves on to the next source.
     */
    public static final class DeviceIDNotUniqueException extends DeviceIDException {
        private static final long serialVersionUID = -8940090896069484955L;

        public DeviceIDNotUniqueException() {
            super(BUGGY_ID_MESSAGE);
        }
    }

    /**
     * Uses double-checked locking. The unsynchronized read serves later calls cheaply. The second
     * read inside the class lock stops two threads that both saw null from scanning the sources
     * twice.
     */
    public String getDeviceId(Context context) throws DeviceIDException {

        String deviceId = cachedDeviceId;
        if (deviceId == null) {

            synchronized (DeviceIdentityProvider.class) {

                deviceId = cachedDeviceId;

                if (deviceId == null) {
                    // The first source giving an id longer than one character wins
                    for (IDs id : IDs.values()) {
                        try {
                            deviceId = id.getId(context);
                        } catch (DeviceIDNotUniqueException e) {
                            deviceId = null;
                        }
                        if (deviceId != null && deviceId.length() > 1) {
                            cachedDeviceId = deviceId;
                            return deviceId;
                        }
                    }
                    // Reached only when every source gave null, an empty or one-character value or
                    // DeviceIDNotUniqueException.
                    throw new DeviceIDException();
                }
            }
        }
        return deviceId;
    }

    /**
     * Shared by all instances and written only in getDeviceId; volatile makes a value set under
     * the lock visible to the unlocked first read.
     */
    private static volatile String cachedDeviceId;

    private final static String BUGGY_ID_MESSAGE = "The device suffers from the Android ID bug - its ID is the emulator ID : " +
            IDs.BUGGY_ANDROID_ID;

    /**
     * Cursor column indexes read by getAppGalleryTrackId: indexes 1 to 3 are only logged, and
     * index 4 holds the returned track id.
     */
    private static final int TYPE_ONE = 1;

    private static final int TYPE_TWO = 2;

    private static final int TYPE_THREE = 3;

    private static final int TYPE_FOUR = 4;

    /**
     * Concatenation runs left to right from the "ns" string, so each term is appended as its own
     * digit instead of being summed. Each digit is the last digit of one Build field's length,
     * giving 2 + 13 = 15 characters. For example, a MODEL of "Pixel 5" has length 7 and
     * contributes "7", and a BRAND of length 10 contributes "0". Devices whose build fields have
     * the same lengths get the same value.
     */
    public static String buildPseudoId() {

        return "ns" +

                Build.BOARD.length() % TYPE_TEN_PERCENT +
                Build.BRAND.length() % TYPE_TEN_PERCENT +
                Build.CPU_ABI.length() % TYPE_TEN_PERCENT +
                Build.DEVICE.length() % TYPE_TEN_PERCENT +
                Build.DISPLAY.length() % TYPE_TEN_PERCENT +
                Build.HOST.length() % TYPE_TEN_PERCENT +
                Build.ID.length() % TYPE_TEN_PERCENT +
                Build.MANUFACTURER.length() % TYPE_TEN_PERCENT +
                Build.MODEL.length() % TYPE_TEN_PERCENT +
                Build.PRODUCT.length() % TYPE_TEN_PERCENT +
                Build.TAGS.length() % TYPE_TEN_PERCENT +
                Build.TYPE.length() % TYPE_TEN_PERCENT +
                Build.USER.length() % TYPE_TEN_PERCENT;
    }

    /**
     * Modulus that keeps each length term in buildPseudoId to a single digit from 0 to 9.
     */
    private static final int TYPE_TEN_PERCENT = 10;

    /**
     * Returns null when the query gives no cursor or the cursor has four or fewer columns;
     * otherwise returns column 4 of the cursor position. The package name is passed as the only
     * selection argument.
     */
    public String getAppGalleryTrackId() {

        final Uri aguri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");

        final String packageName = com.ixvavel.sixninexiu.AppGlobals.appContext.getPackageName();

        final ContentResolver contentResolver = com.ixvavel.sixninexiu.AppGlobals.appContext.getContentResolver();

        Cursor cursor = null;

        String trackId = null;

        try {

            cursor = contentResolver.query(aguri, null, null, new String[]{packageName}, null);

            if (cursor != null) {

                cursor.moveToFirst();

                Log.i(TAG, "packageName=" + packageName);

                // Column index 4 is read only when at least five columns exist, since indexes
                // start at 0.
                if (cursor.getColumnCount() > 4) {

                    Log.i(TAG, "enter appgallery time=" + cursor.getString(TYPE_ONE));

                    Log.i(TAG, "installed time=" + cursor.getString(TYPE_TWO));

                    Log.i(TAG, "donwload time=" + cursor.getString(TYPE_THREE));

                    Log.i(TAG, "track id=" + cursor.getString(TYPE_FOUR));

                    trackId = cursor.getString(TYPE_FOUR);

                } else {

                    Log.e(TAG, "appgallery not support");

                }

            }

        } finally {

            // The finally block closes the cursor even when query or getString throws; the
            // exception still propagates to the caller.
            if (cursor != null) {

                cursor.close();

            }

        }

        return trackId;

    }

    /**
     * Same URI string as the literal parsed in getAppGalleryTrackId.
     */
    private static final String APP_GALLERY_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * The order of the constants is the order in which getDeviceId tries sources. Each getId
     * catches its own exceptions and returns an empty string. Null can come back when
     * TelephonyManager is unavailable or when an underlying call returns null.
     */
    private enum IDs {

        IMEI {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm == null) {
                        logWarning(TELEPHONY_MANAGER_NULL);
                        return null;
                    }
                    if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        // From Android Q on, this source returns the settings ANDROID_ID instead
                        // of calling getDeviceId.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            return getSettingsAndroidId();
                        } else {
                            return tm.getDeviceId();
                        }
                    }
                } catch (Exception e) {
                }
                // Reached when the permission is missing or a call throws.
                return "";
            }
        },

        IMSI {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm == null) {
                        logWarning(TELEPHONY_MANAGER_NULL);
                        return null;
                    }
                    if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        return tm.getSubscriberId();
                    }
                } catch (Exception e) {
                }
                return "";
            }
        },

        SIM_SERIAL_NO {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm == null) {
                        logWarning(TELEPHONY_MANAGER_NULL);
                        return null;
                    }
                    if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        return tm.getSimSerialNumber();
                    }
                } catch (Exception e) {
                }
                return "";
            }
        },

        SERIAL_NO {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    // A failed property read yields UNKNOWN_VALUE, which is longer than one
                    // character, so getDeviceId accepts it and stops at this source.
                    return SystemPropertyReader.getString(context, SERIAL_PROPERTY, UNKNOWN_VALUE);
                } catch (Exception e) {
                }
                return "";
            }
        },

        ANDROID_ID {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) throws DeviceIDException {
                // The DeviceIDNotUniqueException thrown below is inside this try, so the catch
                // turns it into an empty string before it leaves getId.
                try {
                    String myId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (BUGGY_ANDROID_ID.equals(myId)) {
                        logError(BUGGY_ID_MESSAGE);
                        throw new DeviceIDNotUniqueException();
                    }
                    return myId;
                } catch (Exception e) {
                }
                return "";
            }
        },

        WIFI_MAC {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                        return CommonUtil.getWlanMacAddress();
                    }
                } catch (Exception e) {
                }
                return "";
            }
        },

        BLUETOOTH_MAC {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    if (hasPermission(context, Manifest.permission.BLUETOOTH)) {
                        return CommonUtil.getBluetoothMacAddress(context);
                    }
                } catch (Exception e) {}
                return "";
            }
        },

        PSEUDO_ID {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    // buildPseudoId yields 15 characters whenever it returns, so getDeviceId stops
                    // at this source at the latest unless the call throws.
                    return buildPseudoId();
                } catch (Exception e) {
                }
                return "";
            }
        },

        IMEI_SOURCE {
            @SuppressLint("HardwareIds")
            @Override
            String getId(Context context) {
                try {
                    if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        String id = DeviceInfoUtils.getImeiSourceId();
                        // Logs the id under the literal tag "TAG" before returning it.
                        LogUtil2.logTagged("TAG", "getId: " + id);
                        return id;
                    }
                } catch (Exception e) {
                }
                return "";
            }
        };

        /**
         * May throw DeviceIDException; getDeviceId catches only the DeviceIDNotUniqueException
         * subtype.
         */
        abstract String getId(Context context) throws DeviceIDException;

        static final String BUGGY_ANDROID_ID = "9774d56d682e549c";
        private static final String TAG = IDs.class.getSimpleName();
        private final static String BUGGY_ID_MESSAGE = "The device suffers from the Android ID bug - its ID is the emulator ID : " +
                BUGGY_ANDROID_ID;
        private final static String TELEPHONY_MANAGER_NULL = "Telephony Manager not available";


        private static void logError(String message) {
            Log.e(TAG, message);
        }

        private static void logWarning(String message) {
            Log.w(TAG, message);
        }
    }
}
