/*
 * Static helpers that turn epoch times into display text: fixed-pattern date strings, clock-style
 * durations, and Chinese relative labels such as minutes, hours or days ago. The relative helpers
 * take Unix seconds and compare them with System.currentTimeMillis() / 1000. The formatters take
 * milliseconds and use the device's default time zone. Each call builds a new SimpleDateFormat, so
 * callers share no formatter. isInTimeRange and getTodayTimeRange work out local clock windows for
 * today, and parseDateTime reads back the pattern that getCurrentDateTime writes.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {

    /**
     * Thresholds in seconds for the relative labels. A year counts as 365 days and a month as 30
     * days, so the largest value, 31,536,000, still fits an int.
     */
    private static final int SECONDS_PER_YEAR = 365 * 24 * 60 * 60;
    private static final int SECONDS_PER_30_DAYS = 30 * 24 * 60 * 60;
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * 今天 => 1天前
     */
    private static final int SECONDS_PER_2_DAYS = 2 * SECONDS_PER_DAY;

    /**
     * 24小时 => 1天前
     */
    private static final int SECONDS_PER_DAY_2 = 60 * 60 * 24;
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final int SECONDS_PER_HALF_HOUR = 30 * 60;
    /**
     * The 20, 10 and 5 minute steps are used only by getFriendlyTime, which labels each gap with
     * the next larger step.
     */
    private static final int SECONDS_PER_20_MINUTES = 20 * 60;
    private static final int SECONDS_PER_10_MINUTES = 10 * 60;
    private static final int SECONDS_PER_5_MINUTES = 5 * 60;
    private static final int SECONDS_PER_MINUTE = 60;

    /**
     * 格式化输出日期 月比日小补0
     */
    public static final String DATE_TIME_FORMAT_CN = "yyyy年MM月dd日  HH:mm";

    /**
     * 获取当前日期时间
     */
    public static String getCurrentDateTime() {
        // Local time with seconds, in the same pattern that parseDateTime reads back.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 格式化毫秒数为分钟和秒（不含小时部分）
     *
     * @param milliTime 毫秒数
     * @return 分:秒 09:03
     */
    public static String formatDuration(long milliTime) {
        // Whole days are cut off first, then hours, so only minutes and seconds reach the text and
        // hours never show. Example: 3,723,000 ms is 1 h 2 min 3 s and gives "02:03".
        long days = (milliTime / (1000 * 60 * 60 * 24))
                * (1000 * 60 * 60 * 24);
        long hours = (milliTime - days) / (1000 * 60 * 60);
        long hourRemainder = (milliTime - days) - hours * (60 * 60 * 1000);
        long minutes = (hourRemainder) / (1000 * 60);
        long minuteRemainder = (hourRemainder) - minutes * (1000 * 60);
        long seconds = (minuteRemainder) / 1000;

        String minuteSecondStr;
        // 小于10前边加零
        if (minutes < 10) {
            minuteSecondStr = "0" + minutes;
        } else {
            minuteSecondStr = "" + minutes;
        }
        if (seconds < 10) {
            minuteSecondStr += ":" + "0" + seconds;
        } else {
            minuteSecondStr += ":" + seconds;
        }

        return minuteSecondStr;
    }

    /**
     * 格式化秒数为中文的小时或分钟
     *
     * @param seconds 秒数
     * @return x小时，x分钟，不足则为1分钟
     */
    public static String formatDurationCn(long seconds) {
        // The checks are strict and the division truncates. So 7,199 s gives "1小时", exactly 3,600
        // s gives "60分钟", and anything up to 60 s, including 0 or a negative value, gives "1分钟".
        if (seconds > 3600) {
            return seconds / 3600 + "小时";
        } else if (seconds > 60) {
            return seconds / 60 + "分钟";
        } else {
            return "1分钟";
        }
    }

    public static int getHourOfDay(long milliTime) {
        // Hour 0 to 23 in the device's default time zone.
        Date date = new Date(milliTime);
        return date.getHours();
    }

    /**
     * @param timestamp 秒数
     * @return x天前，x个月前，x年前
     */
    public static String getTimeAgo(long timestamp) {
        String message = null;
        // Buckets go from largest to smallest with strict comparisons and truncating division.
        // Example: a gap of 90,000 s passes the one-day check and gives "1天前". A timestamp in the
        // future makes the gap negative and falls through to "刚刚".
        long timeDifference = System.currentTimeMillis() / 1000 - timestamp;
        if (timeDifference > SECONDS_PER_YEAR) {  //1年
            message = timeDifference / SECONDS_PER_YEAR + "年前";
        } else if (timeDifference > SECONDS_PER_30_DAYS) {  //30天
            message = timeDifference / (SECONDS_PER_30_DAYS) + "个月前";
        } else if (timeDifference > SECONDS_PER_DAY) { //24小时
            message = timeDifference / SECONDS_PER_DAY + "天前";
        } else if (timeDifference > SECONDS_PER_HOUR) { //60分钟
            message = timeDifference / SECONDS_PER_HOUR + "小时前";
        } else if (timeDifference > SECONDS_PER_MINUTE) {
            message = timeDifference / SECONDS_PER_MINUTE + "分钟前";
        } else {
            message = "刚刚";
        }
        return message;
    }

    /**
     * 指定格式的友好时间显示
     *
     * @param timestamp unix时间戳(second)
     */
    public static String getFriendlyTime(long timestamp) {
        String message = "";
        // Gaps over a year show the full date, over two days the month, day and time, and under a
        // day "今天" or "昨天" with the clock time. Under an hour the label rounds up to the next
        // step: a 25-minute gap (over 20, up to 30) gives "半小时前".
        long currentTime = System.currentTimeMillis() / 1000;  //秒
        long timeDifference = currentTime - timestamp;  //时间差
        if (timeDifference > SECONDS_PER_YEAR) {  //1年以上

            message = formatDateTimeMinutes(timestamp * 1000);

        } else if (timeDifference > SECONDS_PER_2_DAYS) { //大于2天

            message = formatDateShortTime(timestamp * 1000);

        } else if (timeDifference > SECONDS_PER_DAY) { //大于1天，小于2天

            // Between one and two days, hour_now is the current local hour. A gap longer than 24 h
            // plus that many hours reaches back before yesterday's midnight, so the date is shown
            // instead. Example: at 10:xx hour_now is 10, so a 30 h gap (at most 34) gives "昨天
            // HH:mm" and a 40 h gap gives "MM-dd HH:mm".
            int hour_now = getHourOfDay(currentTime * 1000);
            long hour_time = timeDifference / (60 * 60);
            if (hour_time > (hour_now + 24)) {  //大于24+XX小时
                message = formatDateShortTime(timestamp * 1000);
            } else {  //昨日(24-XX)小时
                message = "昨天 " + formatTimeHm(timestamp * 1000);
            }


        } else if (timeDifference > SECONDS_PER_HOUR) { //1小时

            // Between one and 24 hours the calendar day picks the prefix, because isToday compares
            // against today's local date.
            message = DateUtils.isToday(timestamp * 1000) ? "今天 " + formatTimeHm(timestamp * 1000) : "昨天 " + formatTimeHm(timestamp * 1000);

        } else if (timeDifference > SECONDS_PER_HALF_HOUR) { //半小时
            message = "1小时前";
        } else if (timeDifference > SECONDS_PER_20_MINUTES) {
            message = "半小时前";
        } else if (timeDifference > SECONDS_PER_10_MINUTES) {
            message = "20分钟前";
        } else if (timeDifference > SECONDS_PER_5_MINUTES) {
            message = "10分钟前";
        } else if (timeDifference > SECONDS_PER_MINUTE) {
            message = "5分钟前";
        } else {
            message = "刚刚";
        }

        return message;
    }

    /**
     * 格式化输出日期 精确到分钟 备注：月比日小补0
     */
    public static String formatDateTimeMinutes(long milliTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date(milliTime));
    }

    /**
     * 格式化输出日期 精确到时分
     */
    public static String formatTimeHm(long milliTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(milliTime));
    }

    /**
     * 格式化输出日期（如：03-26 19:02）
     */
    public static String formatDateShortTime(long milliTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(milliTime));
    }

    /**
     * 格式化输出日期
     */
    public static String formatDateTimeCn(long milliTime) {
        // Same as DATE_TIME_FORMAT_CN except for a single space before the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format.format(new Date(milliTime));
    }

    /**
     * 格式化输出日期
     */
    public static String formatDate(long milliTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(milliTime));
    }


    /**
     * 格式化输出日期
     */
    public static String formatDateDay(long milliTime) {
        // Produces the same text as formatDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(milliTime));
    }

    /**
     * 判断目前时间是否在设定的的时间内, 在设定时间范围内就返回true
     * <p/>
     * 实现说明, 先转成Time并且天数都设定为今天, 然后再判断 start < end
     */
    public static boolean isInTimeRange(int startHour, int startMin, int endHour, int endMin) {

        boolean result = false;

        long now = System.currentTimeMillis();
        Time nowTime = new Time();
        nowTime.set(now);

        // 设定好start end 时间, 天数都设定成现在的日期
        Time startTime = new Time();
        startTime.set(now);
        // Only hour and minute are replaced, so start and end keep today's date and the current
        // seconds.
        startTime.hour = startHour;
        startTime.minute = startMin;

        Time endTime = new Time();
        endTime.set(now);
        endTime.hour = endHour;
        endTime.minute = endMin;

        // When start is before end, the window lies within today and both ends are inclusive;
        // otherwise it wraps past midnight. Example 22:00 to 06:00: at 02:00 the first check
        // passes, since the window runs from yesterday 22:00 to today 06:00. At 23:00 that check
        // fails, but now is not before today's 22:00, so the second one passes. At 12:00 both
        // fail. Equal start and end take this branch and cover the whole day.
        if (startTime.before(endTime)) {
            // 开始时间在结束时间前面, 例如: 5点到10点
            if (nowTime.before(startTime) || nowTime.after(endTime)) {
                // 如果现在时间在5点前或者10点后，就不允许
            } else {
                result = true;
            }
        } else {
            // 开始时间在结束时间的后面, 例如: 10点到第二天早上6点

            // 先生成一个开始时间为10点, 结束时间为第二天早上6点的范围
            // 计算这个时候, 范围的start要在现实时间前一天
            // 这样, 2点到6点就落在这个范围

            startTime.set(startTime.toMillis(true) - 24 * 60 * 60 * 1000);
            if (nowTime.before(startTime) || nowTime.after(endTime)) {
                // 不允许
            } else {
                result = true;
            }

            // 再把开始时间往后扩一天
            // 现在时间不早于这个开始时间时也在范围内

            Time nextStartTime = new Time();
            // startTime now holds yesterday's start, so adding one day gives today's start again.
            nextStartTime.set(startTime.toMillis(true) + 24 * 60 * 60 * 1000);
            if (nowTime.before(nextStartTime)) {
                // 不允许
            } else {
                result = true;
            }


        }

        return result;
    }

    /**
     * 获取当天22:00:00和6:00:00的时间戳
     *
     * @return Long[]={22点，6点}
     */
    public static Long[] getTodayTimeRange() {
        // 获取当前时间戳
        long t = System.currentTimeMillis();

        // 获取当天零点时间戳
        long t2 = (t + TimeZone.getDefault().getOffset(t)) / 86400000 * 86400000 - TimeZone.getDefault().getOffset(t);

        // t2 above is local midnight: shift to local time, drop the part of the day, shift back.
        // Index 0 is 22:00 today and index 1 is 06:00 today, so index 1 holds the earlier time.
        Long[] timeRange = new Long[2];
        timeRange[0] = t2 + 22 * 3600 * 1000;
        timeRange[1] = t2 + 6 * 3600 * 1000;

        return timeRange;
    }

    /**
     * 获取距离下一整点整的时间差,单位秒
     */
    public static int getSecondsUntilNextHour(){
        Calendar now = Calendar.getInstance();
        // GregorianCalendar is lenient, so hour 24 rolls over to 00:00 of the next day.
        Calendar next = new GregorianCalendar(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY)+1,
                0,
                0);

        long diff = next.getTimeInMillis() - now.getTimeInMillis();
        // now keeps its milliseconds, so the result rounds down. At 14:35:20.500 the gap is
        // 1,479,500 ms, which gives 1,479 s. The cast to int comes before the division, and the
        // gap is under an hour, so it fits.
        return (int) diff / 1000;
    }

    public static String formatElapsedHms(long milliTime) {
        // Same split as formatDuration, but hours are kept and only whole days are dropped.
        // Example: 90,061,000 ms (1 d 1 h 1 min 1 s) gives "01:01:01".
        long days = (milliTime / (1000 * 60 * 60 * 24))
                * (1000 * 60 * 60 * 24);
        long hours = (milliTime - days) / (1000 * 60 * 60);
        long hourRemainder = (milliTime - days) - hours * (60 * 60 * 1000);
        long minutes = (hourRemainder) / (1000 * 60);
        long minuteRemainder = (hourRemainder) - minutes * (1000 * 60);
        long seconds = (minuteRemainder) / 1000;

        String hStr = hours < 10 ? "0" + hours : "" + hours;
        String mStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String sStr = seconds < 10 ? "0" + seconds : "" + seconds;
        return hStr + ":" + mStr + ":" + sStr;
    }

    public static long parseDateTime(String dateTime) {
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        // Reads the getCurrentDateTime pattern in the default zone. Text that fails to parse is
        // logged and gives 0, the epoch.
        try {
             return sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 一个小时内显示x分钟前
     * 一天内显示x小时前
     * 其余返回固定的日期文本
     * @param originalTs 需要对比的时间戳，单位：s
     * @param currentTs 用于比较的时间戳，单位：s
     */
    public static String formatRelativeOrDate(long originalTs, long currentTs){
        String message = "";
        long nowTs = System.currentTimeMillis() / 1000;  //秒
        // The gap is measured from the system clock, not from currentTs. Under an hour it is shown
        // in minutes, so a gap under 60 s gives "0分钟前"; under 24 h it is shown in hours.
        long timeDifference = nowTs - originalTs;  //时间差

        if(timeDifference < SECONDS_PER_HOUR) {
            message = timeDifference / SECONDS_PER_MINUTE + "分钟前";
        }else if(timeDifference < SECONDS_PER_DAY_2){
            message = timeDifference / SECONDS_PER_HOUR + "小时前";
        }else if(timeDifference < SECONDS_PER_DAY_2){
            message = timeDifference / SECONDS_PER_DAY + "天前";
        }else{
            // Beyond a day one of two fixed texts is returned, the shorter one when originalTs is
            // later than currentTs.
            if(originalTs > currentTs){
                message =  "1月1日";
            }else{
                message =  "1年1月1日";
            }
        }

        return message;
    }
    //三秒之内是最近的
    static boolean isRecent(long lastLogTime,long newLogTime){
        // The gap is in the callers' units. A newer time earlier than the last one gives a
        // negative gap, which also counts as recent.
        return (newLogTime-lastLogTime)<3;
    }
}
