package com.ixvavel.sixninexiu.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.PermissionInfo;
import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions shown on the privacy settings page, whether each is granted, and the way to the
 * system settings where the user changes them.
 */
public class PermissionChecker {

    private static final String PERMISSION_LIST_FILE = "permission_list.json";

    private static PermissionChecker instance;

    public static synchronized PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    /**
     * The rows of the page, read from assets; an empty list when the file is missing or invalid.
     */
    public List<PermissionInfo> getPermissionList() {
        List<PermissionInfo> list = null;
        String json = GetJsonDataUtil.getJson(AppGlobals.appContext, PERMISSION_LIST_FILE);
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<PermissionInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<PermissionInfo>() : list;
    }

    public boolean isGranted(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens this app's page in the system settings.
     */
    public void openPermissionSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
