package com.tencent.qcloud.tim.uikit.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Times of the conversation list.
 */
public class DateTimeUtil {

    /** The time of day for today's dates, "昨天" for yesterday, else the date. */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        return TimeUtils.getChatTime(false, date.getTime());
    }

    /** Whether a time in seconds falls on the current day. */
    public static boolean isToday(long timeSeconds) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeSeconds * 1000);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
