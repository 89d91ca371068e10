/*
 * Static checks on the logged-in user held in AppGlobals, and on nullable strings, objects, popups
 * and dialogs. Every user check returns false while no user is logged in.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.jetbrains.annotations.Contract;

public class UserChecks {

    // 是否是当前用户 通过id判断
    public static boolean isCurrentUser(long id) {
        if (AppGlobals.currentUser == null) {
            return false;
        }
        return id == AppGlobals.currentUser.getUid();
    }

    // 是否是当前用户 通过字符串id判断
    public static boolean isCurrentUserId(String id) {
        if (AppGlobals.currentUser == null) {
            return false;
        }
        // A null or empty id becomes 0, so it matches only a uid of 0; a non-numeric id throws
        // NumberFormatException from Long.valueOf.
        long newid = !TextUtils.isEmpty(id) ? Long.valueOf(id) : 0;
        return newid == AppGlobals.currentUser.getUid();
    }

    // 是否是主播
    public static boolean isAnchor() {
        if (AppGlobals.currentUser == null) {
            return false;
        }
        return AppGlobals.currentUser.getIs_anchor() == 1;
    }

    // 是否是空字符串
    public static boolean isEmptyString(String s) {
        return TextUtils.isEmpty(s);
    }

    //是否首次登录
    public static boolean isFirstLogin() {
        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser != null) {
            return currentUser.isFirstLogin();
        }
        return false;
    }

    public static boolean isValueOne(int value) {
        return value == 1;
    }

    /**
     * The contract tells static analysis that the result depends only on whether obj is null and
     * has no side effects.
     */
    @Contract(pure = true, value = "null -> true; !null -> false")
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    @Contract("null -> false")
    public static boolean isPopupShowing(PopupWindow window) {
        return window != null && window.isShowing();
    }

    @Contract("null -> false")
    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

}
