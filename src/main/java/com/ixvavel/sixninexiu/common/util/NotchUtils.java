/*
 * Decides whether the device screen has a notch and, if so, pushes views down by part of the
 * status-bar height in portrait. Vendor checks read hidden platform classes by reflection, a
 * system property or a package-manager feature, and fall back to false on failure; one set uses
 * the global app context, the other a caller-supplied context. hasNotch combines the Oppo feature,
 * the fullscreen flag, the Xiaomi property, the Huawei check and API 28 window insets, and the two
 * margin methods act only when it returns true.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @description 刘海屏管理器
 */
public class NotchUtils  {

    public static void initialize() {
    }

    public static final int vivoNotchFlag = 32;    // vivo刘海屏特性值
    /**
     * Loads the vendor feature class through the app context's class loader and calls its static
     * isFeatureSupport(int) with vivoNotchFlag; the class object is passed as receiver, which a
     * static invoke ignores. Every failure, including Errors caught as Throwable, yields false,
     * and only the first three cases are logged.
     */
    public static boolean hasVivoNotch() {
        boolean hasVivoNotch = false;
        try {
            ClassLoader cl = AppGlobals.appContext.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            hasVivoNotch = (boolean) (get.invoke(FtFeature, vivoNotchFlag));
        } catch (ClassNotFoundException e) {
            hasVivoNotch = false;
            LogUtil2.error("hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            hasVivoNotch = false;
            LogUtil2.error("hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            hasVivoNotch = false;
            LogUtil2.error("hasNotchAtVivo Exception");
        } catch (Throwable e) {
            hasVivoNotch = false;
        }
        return hasVivoNotch;
    }

    /**
     * oppo 判断是否有刘海
     */

    public static boolean hasOppoNotch() {
        // Unlike isOppoNotchSupported, this has no try block, so an exception from the package
        // manager reaches the caller.
        return AppGlobals.appContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static final int extraFlag = 0x00000008;
    /**
     *  是否有华为刘海屏
     */
    public static boolean hasHuaweiNotch() {
        boolean hasHuaweiNotch = false;
        try {
            ClassLoader cl = AppGlobals.appContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The no-argument static hasNotchInScreen is invoked reflectively; a missing class or
            // method lands in the catch blocks and returns false.
            hasHuaweiNotch = (boolean) (get.invoke(HwNotchSizeUtil));
        } catch (ClassNotFoundException e) {
            hasHuaweiNotch = false;
            LogUtil2.error("hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            hasHuaweiNotch = false;
            LogUtil2.error("hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            hasHuaweiNotch = false;
            LogUtil2.error("hasNotchAtHuawei Exception");
        } catch (Throwable e) {
            hasHuaweiNotch = false;
        }
        return hasHuaweiNotch;
    }

    /**
     * 是否有摄像头, 固定返回false
     */
    public static boolean hasNoNotch() {
        // Always false, so in hasNotch this term never changes the outcome.
        return false;
    }

    /**
     * 全面屏
     *
     * @param activity
     */
    public static Boolean hasRootWindowInsets(Activity activity) {
        // Boxed result that stays false on API levels below 28.
        Boolean hasRootWindowInsets = false;
        View decorView = activity.getWindow().getDecorView();
        // getRootWindowInsets exists only on API 28+ and returns null while the view is detached.
        // A true result therefore means the attached window reports a display cutout.
        if (decorView != null && android.os.Build.VERSION.SDK_INT >= 28) {
            android.view.WindowInsets insets = decorView.getRootWindowInsets();
            hasRootWindowInsets = insets != null && insets.getDisplayCutout() != null;
        }
        return hasRootWindowInsets;
    }

    /**
     * 小米手机
     *
     * @param context
     */
    public static boolean hasMiuiNotch(Context context) {
        boolean hasNotchInScreen = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String("ro.miui.notch");
            valueArgs[1] = new Integer(0);
            // Reads the property through hidden SystemProperties.getInt with default 0, so a
            // missing property counts as no notch and only a value of exactly 1 gives true. Unlike
            // getSystemPropertyInt, this runs on every manufacturer.
            int isNotch = (int) (get.invoke(SystemProperties, valueArgs));
            hasNotchInScreen = isNotch == 1;
        } catch (ClassNotFoundException e) {
            hasNotchInScreen = false;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            hasNotchInScreen = false;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            hasNotchInScreen = false;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            hasNotchInScreen = false;
            e.printStackTrace();
        } catch (Throwable e) {
            hasNotchInScreen = false;
        }
        return hasNotchInScreen;
    }


    public static boolean hasVendorNotch(Context context) {
        boolean isNotch = false;
        // The || chain short-circuits: each later vendor probe runs only while all earlier ones
        // returned false, in the order vivo, Oppo, Huawei, Xiaomi. Window insets and the
        // fullscreen flag are not consulted here.
        isNotch = isNotch || isVivoNotchSupported(context);
        isNotch = isNotch || isOppoNotchSupported(context);
        isNotch = isNotch || hasHuaweiNotchSupported(context);
        isNotch = isNotch || hasMiuiNotch(context);
        return isNotch;
    }

    /**
     * oppo 判断是否有刘海
     */

    public static boolean isOppoNotchSupported(Context context) {
        boolean hasNotchInOppo = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Same feature query as hasOppoNotch, but against the given context and with
            // exceptions turned into false.
            hasNotchInOppo=pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            hasNotchInOppo=false;
            e.printStackTrace();
        } catch (Throwable e) {
            hasNotchInOppo=false;
        }
        return hasNotchInOppo;
    }

    /**
     * vivo 判断是否有刘海
     */

    public static boolean isVivoNotchSupported(Context context) {
        boolean hasNotchInVivo = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Same reflective call as hasVivoNotch but through the caller's context class loader,
            // printing stack traces instead of logging through LogUtil2.
            hasNotchInVivo = (boolean) (get.invoke(FtFeature, vivoNotchFlag));
        } catch (ClassNotFoundException e) {
            hasNotchInVivo = false;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            hasNotchInVivo = false;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            hasNotchInVivo = false;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            hasNotchInVivo = false;
            e.printStackTrace();
        } catch (Throwable e) {
            hasNotchInVivo = false;
        }
        return hasNotchInVivo;
    }

    /**
     * 是否有华为刘海屏
     *
     * @param context
     */
    public static boolean hasHuaweiNotchSupported(Context context) {
        boolean hasNotchInHuawei = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Same reflective call as hasHuaweiNotch, using the caller's context class loader.
            hasNotchInHuawei = (boolean) (get.invoke(HwNotchSizeUtil));
        } catch (ClassNotFoundException e) {
            hasNotchInHuawei = false;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            hasNotchInHuawei = false;
            e.printStackTrace();
        } catch (Exception e) {
            hasNotchInHuawei = false;
            e.printStackTrace();
        } catch (Throwable e) {
            hasNotchInHuawei = false;
        }
        return hasNotchInHuawei;
    }

    /**
     * 是否为刘海屏
     *
     * @param activity
     * @return boolean
     */
    public static boolean hasNotch(Activity activity) {
        // oppo刘海屏直接返回
        if (hasOppoNotch()) {
            // Oppo returns before the fullscreen test, so a fullscreen Oppo window still reports a
            // notch.
            return true;
        }
        boolean isFullScreen = isFullScreen(activity);

        //判断
        if (isFullScreen) {
            // For every other device, a window with FLAG_FULLSCREEN set reports no notch
            // regardless of hardware.
            return false;
        } else {
            // getSystemPropertyInt returns 0 unless the manufacturer is exactly "Xiaomi", so the
            // first term is false elsewhere; the remaining terms short-circuit left to right.
            return getSystemPropertyInt("ro.miui.notch", activity) == 1 //小米
                    || hasHuaweiNotch()    // 华为
                    || hasNoNotch()    // 摄像头区域
                    || hasRootWindowInsets(activity);    // 全面屏
        }
    }

    /**
     * 是否全屏
     *
     * @param activity
     */
    public static boolean isFullScreen(Activity activity) {
        // FLAG_FULLSCREEN is 0x400, which is 1024, so the masked value is 1024 when the flag is
        // set and 0 otherwise.
        return ((activity.getWindow().getAttributes().flags) & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
    }

    /**
     * 获取某个system属性， @{code *.system.Systemproperties}
     *
     * @param key
     * @param activity
     * @return system属性, 获取失败返回0
     */
    public static int getSystemPropertyInt(String key, Activity activity) {
        int result = 0;
        // Case-sensitive match on the build manufacturer; any other value skips reflection and
        // returns 0.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = int.class;
                Method get = SystemProperties.getMethod("getInt", typeArgs);
                //参数
                Object[] valueArgs = new Object[2];
                valueArgs[0] = new String(key);
                valueArgs[1] = new Integer(0);
                // The five listed reflection exceptions are printed and leave result at 0; other
                // throwables are not caught here.
                result = (int) (get.invoke(SystemProperties, valueArgs));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 支持刘海屏的手机设置view在刘海屏内的marginTop
     *
     * @param activity
     * @param view
     */
    public static void applyTopMargin(Activity activity, View view) {
        //判断是否支持刘海屏
        if (hasNotch(activity)) {
            //状态栏高度
            int notchHeight = 0;
            // Looks up the platform's status_bar_height dimension; an identifier of 0 means it was
            // not found, so the height and margin stay 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                notchHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            int divisor = 100;
            //MarginTop的值
            int statusMargintop = 65;
            // Integer arithmetic takes 65 percent of the status bar, truncated: a 72 px bar gives
            // 72 * 65 = 4680, and 4680 / 100 = 46.
            int marginTop = notchHeight * statusMargintop / divisor;

            int ori = activity.getResources().getConfiguration().orientation;
            // Only portrait changes the view; landscape and any other orientation leave its layout
            // params as they were.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏模式

            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏模式
                //设置marginTop值
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The cast above requires the view's parent to give it MarginLayoutParams, else
                // ClassCastException; setMargins also resets left, right and bottom to 0.
                layoutParams.setMargins(0, marginTop, 0, 0);
                // Setting the params back makes the view request a new layout with the margin.
                view.setLayoutParams(layoutParams);

            }

        }

    }
    /**
     * 支持刘海屏的手机设置View在刘海屏内的marginTop
     *
     * @param activity
     * @param view
     */
    public static void applyTopMargins(Activity activity, View view, View view1) {
        //判断是否支持刘海屏
        if (hasNotch(activity)) {
            //状态栏高度
            int notchHeight = 0;
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                notchHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            int divisor = 100;
            //MarginTop的值
            int statusMargintop = 65;
            // Same 65 percent truncated margin as applyTopMargin.
            int marginTop = notchHeight * statusMargintop / divisor;

            int ori = activity.getResources().getConfiguration().orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏模式

            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏模式
                //设置marginTop值
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, marginTop, 0, 0);
                view.setLayoutParams(layoutParams);

                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
                // The second view gets the same margin plus the live_more_volumelayout_topmargin
                // dimension, truncated to int: with a 46 px base and a 20.6 px dimension the top
                // margin is 66.
                layoutParams1.setMargins(0, marginTop+(int)activity.getResources().getDimension(R.dimen.live_more_volumelayout_topmargin), 0, 0);

                view1.setLayoutParams(layoutParams1);

            }

        }

    }


}
