/*
 * Reports that a new day has begun, at most once per calendar day and never in children mode. It
 * compares today's yyyyMMdd string with the day stored in AppConfig and stores today when they
 * differ.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyResetChecker {

    public boolean isNewDay() {
        String lastModelTime = AppConfig.getInstance().getTeensModelDay();
        Date date = new Date();
        // The date is formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentTime = sdf.format(date);
        
        // In children mode the stored day is left unchanged, so the first call after leaving that
        // mode can still return true for the same day.
        if (!TextUtils.equals(currentTime, lastModelTime) && !AppConfig.getInstance().getIsChildrenMode()) {
            // 更新时间
            AppConfig.getInstance().setTeensModelDay(currentTime);
            return true;
        }
        return false;
    }
}
