/*
 * Opens the system details screen for a package, either plainly or for a result, so the caller's
 * onActivityResult gets requestCode when the user comes back.
 */
package com.welretia.picture.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页
 */
public class SettingsUtils {
    private static Intent settingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package:<name> Uri tells the details screen which app to show.
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    public static void openAppSettings(Activity activity, String packageName) {
        activity.startActivity(settingsIntent(packageName));
    }

    public static void openAppSettingsForResult(Activity activity, String packageName, int requestCode) {
        activity.startActivityForResult(settingsIntent(packageName), requestCode);
    }
}
