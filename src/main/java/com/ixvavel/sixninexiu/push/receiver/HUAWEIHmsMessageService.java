package com.ixvavel.sixninexiu.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Huawei push side of the app: sets the unread count badge of the app icon on Huawei launchers.
 */
public class HUAWEIHmsMessageService {

    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    /** Shows count on the launcher icon (0 clears it); other launchers ignore the call. */
    public static void updateBadge(Context context, int count) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", Math.max(0, count));
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extra);
        } catch (Exception ignored) {
            // not a Huawei launcher
        }
    }
}
