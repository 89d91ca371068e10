package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Small persistent key/value store of the app (login counters and the like); values survive
 * restarts. getProperty gives null for a key never set.
 */
public final class PropertiesConfig {

    private static final PropertiesConfig INSTANCE = new PropertiesConfig();

    private PropertiesConfig() {
    }

    public static PropertiesConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppGlobals.appContext.getSharedPreferences("properties_config", Context.MODE_PRIVATE);
    }

    public String getProperty(String key) {
        return preferences().getString(key, null);
    }

    public void setProperty(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
