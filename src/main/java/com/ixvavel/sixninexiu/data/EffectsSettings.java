package com.ixvavel.sixninexiu.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the game pages play their effect animations; stored on the device, on by default.
 */
public class EffectsSettings {

    private static final String PREFS = "effects_settings";
    private static final String KEY_ENABLED = "effects_enabled";

    private final SharedPreferences prefs;

    public EffectsSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
