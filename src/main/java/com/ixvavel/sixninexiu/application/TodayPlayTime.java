package com.ixvavel.sixninexiu.application;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adds the time since the last save to today's play time, kept per day in shared preferences.
 */
public class TodayPlayTime {
    private static final String PREFS = "today_play_time";
    private long lastSaveTime = System.currentTimeMillis();

    public void saveTodayPlayTime(Context context) {
        long now = System.currentTimeMillis();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now));
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long total = prefs.getLong(today, 0L) + (now - lastSaveTime);
        lastSaveTime = now;
        prefs.edit().clear().putLong(today, total).apply();
    }
}
