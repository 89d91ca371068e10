/*
 * Static toast helpers. Most methods are aliases that forward to ToastUtils2, either with the
 * caller's Context or with the app-wide AppGlobals.appContext. There are also centered-toast
 * variants and a lookup from numeric result codes to Chinese error text. All display work is done
 * by ToastUtils2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;

public class ToastUtils {


    /**
     * Goes through showToastWithDuration with LENGTH_SHORT, which in turn calls
     * ToastUtils2.showToastWithContext.
     */
    public static void showToastDefault(Context appContext, String message) {
        showToastWithDuration(appContext, message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithContext(Context context, String str) {
        ToastUtils2.showToastWithContext(str, context);
    }

    /**
     * 处理漂浮信息提示
     */
    public static void showToastInContext(Context context, String str) {
        ToastUtils2.showToastWithContext(str, context);
    }

    public static void showToastMessage(String message) {
        showToast(message);
    }

    /**
     * 处理漂浮信息提示
     */
    public static void showToast(String str) {
        ToastUtils2.showToast(str);
    }

    /**
     * Unlike the other shortcuts, this returns quietly when the app context is null or the message
     * is null or empty. It also catches any exception thrown while showing, so callers need no
     * guards.
     */
    public static void showShortToast(String message) {

        try {
            Context appContext = AppGlobals.appContext;
            if (appContext == null) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }

            ToastUtils2.showCenterToast(appContext, message, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * -1 means "no message" and returns early. Any other id is resolved through the app context's
     * resources, which throw Resources.NotFoundException for an unknown id.
     */
    public static void showToastResId(int resId) {
        if (resId == -1) {
            return;
        }
        Context appContext = AppGlobals.appContext;
        showToastInContext2(appContext, appContext.getResources().getString(resId));
    }

    /*
     * 处理漂浮信息提示 */
    public static void showToastInContext2(Context context, String str) {
        ToastUtils2.showToastWithContext(str, context);
    }


    /**
     * Uses the app-wide context, so code that holds no Context can call it.
     */
    public static void showDefaultToast(String message) {
        showToastDefault(AppGlobals.appContext, message);
    }

    public static void showToastWithDuration(Context appContext, String message, int duration) {
        ToastUtils2.showToastWithContext(message, appContext);
    }

    /**
     * Maps a server result code to user-facing text. Codes 4210 to 4227, 4230, 4250, 4255 and 600
     * each have their own message. Any other code, including 0 or a negative one, yields the
     * generic failure text. For example, 4216 returns the already-kicked message, and 4228 falls
     * to the default.
     */
    public static String getErrorMessage(int code) {
        String errorMsg = "";
        switch (code) {
            case 4210:
                errorMsg = "操作人不存在";
                break;
            case 4211:
                errorMsg = "被操作人不存在，可能为游客";
                break;
            case 4212:
                errorMsg = "操作人不是主播";
                break;
            case 4213:
                errorMsg = "已经是管理员";
                break;
            case 4214:
                errorMsg = "不是管理员";
                break;
            case 4215:
                errorMsg = "操作人和被操作人为同一个人";
                break;
            case 4216:
                errorMsg = "用户已经被踢了";
                break;
            case 4217:
                errorMsg = "用户已经被禁言";
                break;
            case 4218:
                errorMsg = "用户没有被禁言";
                break;
            case 4219:
                errorMsg = "用户为vip，不能被禁言";
                break;
            case 4220:
                errorMsg = "用户信息不存在，非法用户";
                break;
            case 4221:
                errorMsg = "用户为贵族守护，普通管理员不能被踢";
                break;
            case 4222:
                errorMsg = "用户在黑名单中";
                break;
            case 4223:
                errorMsg = "普通管理员不能踢vip用户";
                break;
            case 4224:
                errorMsg = "低等级的贵族管理员不能踢高等级";
                break;
            case 4225:
                errorMsg = "普通管理员不能禁言vip用户";
                break;
            case 4226:
                errorMsg = "普通管理员不能禁言贵族用户";
                break;
            case 4227:
                errorMsg = "低等级的贵族管理员不能禁言高等级";
                break;
            case 4230:
                errorMsg = "喇叭或者飞屏内容不能为空";
                break;
            case 4250:
                errorMsg = "房间编号有误";
                break;
            case 4255:
                errorMsg = "用户余额不足";
                break;
            case 600:
                errorMsg = "您的权限不足";
                break;
            default:
                errorMsg = "操作失败";
                break;
        }
        return errorMsg;
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void show(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showTip(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showMessage(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showNotice(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showMessageToast(Context context, String message) {
        showToastWithContext(context, message);
    }

    /** A toast in the middle of the screen. */
    public static void showCenter(Context context, String message) {
        ToastUtils2.showCenterToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Uses the app-wide context and passes the message straight to the centered toast, without the
     * empty check of showShortToast(String).
     */
    public static void showCenter(String message) {
        ToastUtils2.showCenterToast(AppGlobals.appContext, message, Toast.LENGTH_SHORT);
    }

    /**
     * Despite its name, this overload goes through showToastWithContext rather than the centered
     * toast used by showShortToast(String).
     */
    public static void showShortToast(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showToast(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showDefaultToast(Context context, String message) {
        showToastDefault(context, message);
    }
}
