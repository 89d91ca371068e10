/*
 * Stores the home tab layout JSON in a named shared-preferences file behind a lazily created
 * singleton, and falls back to a bundled asset when nothing is stored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;

public class HomeTabConfig {
    private static final String TAG = "ZalvoTiaHomeTag";
    private static boolean appRunFlag = false;
    private static final String LOG_TAG = "Jn";
    private static HomeTabConfig instance;
    private final SharedPrefsHelper prefs = new SharedPrefsHelper(AppGlobals.appContext, TAG);

    public static HomeTabConfig getInstance() {
        if (instance == null) {
            instance = new HomeTabConfig();
        }
        return instance;
    }

    private boolean isAppRun() {
        return this.prefs.getBoolean("app_run_tag", false);
    }

    public String getHomeTabJson() {
        // Java evaluates the argument first, so the default asset is read on every call, even when
        // a stored value exists.
        return this.prefs.getString("home_tab_json", GetJsonDataUtil.getJson(AppGlobals.appContext, "home_tab_defult.json"));
    }

    public void setHomeTabJson(String str) {
        this.prefs.putString2("home_tab_json", str);
    }

    private void setAppRun(boolean z) {
        this.prefs.putBoolean2("app_run_tag", z);
    }
}
