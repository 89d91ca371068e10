package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond times for messages and lists.
 */
public class TimeUtils {

    public static String longToString(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** "yyyy-MM-dd HH:mm" of a time in milliseconds. */
    public static String getTime(long timeMillis) {
        return longToString(timeMillis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Chat style: the time only today, "昨天" and the time yesterday, the date this year, the full
     * date before. With showTime false the day forms leave out the time.
     */
    public static String getChatTime(boolean showTime, long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String time = longToString(timeMillis, "HH:mm");
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return time;
            } else if (days == 1) {
                return showTime ? "昨天 " + time : "昨天";
            }
            return longToString(timeMillis, showTime ? "MM-dd HH:mm" : "MM-dd");
        }
        return longToString(timeMillis, showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }
}
