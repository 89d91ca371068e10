/*
 * Checks a set of runtime permissions and requests only the missing ones under REQUEST_CODE. The
 * activity's onRequestPermissionsResult must then pass its arrays to onRequestPermissionsResult
 * here, which reports exactly one outcome: success, a denial the user can still be asked about
 * again, or a denial the system will no longer prompt for.
 */
package com.welretia.picture.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 运行时权限检查与申请
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 12;

    public interface PermissionCallback {
        void onSuccess();

        void onDenied();

        void onNeverAskAgain();
    }

    /**
     * 全部已授予返回 true；否则申请未授予的权限并返回 false，结果经 onRequestPermissionsResult 交回
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the ungranted permissions are requested, so the later result arrays cover just
        // those.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    public static void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        // An interrupted request delivers empty arrays; it is counted as a denial.
        if (grantResults.length == 0) {
            callback.onDenied();
            return;
        }
        // Stops at the first refusal. If a rationale can still be shown, the user may be asked
        // again (onDenied). Otherwise the prompt is blocked, and onNeverAskAgain leaves settings
        // as the way forward.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    callback.onDenied();
                } else {
                    callback.onNeverAskAgain();
                }
                return;
            }
        }
        callback.onSuccess();
    }
}
