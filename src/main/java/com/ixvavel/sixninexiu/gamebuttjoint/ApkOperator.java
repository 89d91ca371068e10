/*
 * Builds a launch intent for a game package from a Version, adds the current session and room
 * values as extras, and starts it from the given activity or else the stored context. A missing
 * context, version or package name ends the call silently. A package that yields no intent, or a
 * start that throws, ends in a short toast instead.
 */
package com.ixvavel.sixninexiu.gamebuttjoint;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.game.Version;

/**
 * Starts an installed game app and hands it the user's session: its launch activity (or the
 * package's launcher) gets uid, token, the room id and where the game was opened from.
 */
public class ApkOperator {

    private final Context context;

    public ApkOperator(Context context) {
        this.context = context;
    }

    public void openApk(Activity activity, Version version, String rid, int gameForm) {
        // An activity, when given, is used in place of the stored context; only a non-activity
        // context needs the new-task flag below.
        Context ctx = activity != null ? activity : context;
        if (ctx == null || version == null || TextUtils.isEmpty(version.getPackage_name())) {
            return;
        }
        Intent intent;
        if (!TextUtils.isEmpty(version.getLaunch_activity_name())) {
            intent = new Intent();
            intent.setComponent(new ComponentName(version.getPackage_name(), version.getLaunch_activity_name()));
        } else {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher entry, which the null check turns into the install toast.
            intent = ctx.getPackageManager().getLaunchIntentForPackage(version.getPackage_name());
        }
        if (intent == null) {
            ToastUtil.toastShortMessage("请先安装游戏");
            return;
        }
        // uid is sent as a String and gameForm as an int; with no current user the game gets only
        // rid and gameForm.
        if (AppGlobals.currentUser != null) {
            intent.putExtra("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            intent.putExtra("token", AppGlobals.currentUser.getToken());
        }
        intent.putExtra("rid", rid);
        intent.putExtra("gameForm", gameForm);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // An explicit component that the installed package lacks makes startActivity throw; the
        // catch turns that into a toast.
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toastShortMessage("游戏启动失败");
        }
    }
}
