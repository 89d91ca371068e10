/*
 * Keeps teen mode state and its alarms. The mode flag, the teen password and the used-time counter
 * all live in AppConfig, while teensFlag is a separate flag held only in memory. Alarms are
 * AlarmManager broadcasts to SystemInfoReceivers: request code 0 is the night lock and request
 * code 3 fires when the 40-minute allowance runs out. startFlags and stopFlags must build the same
 * action and request code, or cancel will not match the alarm that was set.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ixvavel.sixninexiu.activity.TeensModelVerActivity
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.DailyResetChecker
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers

object TeensModeManager : DailyResetChecker() {
    private var teensFlag: Boolean = false
    var alarmManager: AlarmManager? = null
    /**
     * 40 × 60 × 1000 = 2,400,000 ms of allowed use.
     */
    const val FORTY_MINUTES_MILLIS = 40 * 60 * 1000L

    /**
     *  night time to lock
     */
    fun getNightTimeLocked(): Boolean {
        // True only when isInTimeRange accepts the 22:00 to 06:00 window and teen mode is on.
        return DateTimeUtils.isInTimeRange(22, 0, 6, 0) && isTeensMode()
    }

    fun getTeensFlag(): Boolean {
        return teensFlag
    }

    fun setTeensFlag(flag: Boolean) {
        teensFlag = flag
    }

    fun isTeensMode(): Boolean {
        return AppConfig.getInstance().getIsChildrenMode()
    }

    fun getTeensPsw(): String? {
        return AppConfig.getInstance().getTeenagersPassword()
    }

    fun setTeensPsw(teenagersPassword: String) {
        AppConfig.getInstance().saveTeenagersPassword(teenagersPassword)
    }

    /**
     * Writes the same teensFlag that setTeensFlag writes, and getTeensFlag2 reads it as well.
     */
    fun setTeensAutoFlag(is2Teens: Boolean) {
        teensFlag = is2Teens
    }

    fun getTeensFlag2(): Boolean {
        return teensFlag
    }

    /**
     * flag saved local
     */
    fun modifyTeensValue(teensModel: Boolean) {
        AppConfig.getInstance().setIsChildrenMode(teensModel)
    }

    /**
     * set time to enable
     */
    fun setChildrenAlarm(mContext: Context) {
        scheduleNightAlarm(mContext)
    }

    /**
     * one-shot alarm for the night lock at 22:00
     */
    fun scheduleNightAlarm(mContext: Context) {
        val alarmManager =
            mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Only the first value of getTodayTimeRange is used, as the alarm trigger time.
        val timeRange = DateTimeUtils.getTodayTimeRange()
        val alarmIntent =
            Intent(mContext, SystemInfoReceivers::class.java).apply {
                action = "action_childrenmodle_night"
            }
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // each call replaces the earlier night alarm rather than adding one.
        val pendingIntent =
            PendingIntent.getBroadcast(
                mContext,
                0,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        LogUtil2.a("NSActivityLifecycleCallbacks", " 22 dian " + timeRange[0])
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            timeRange[0],
            pendingIntent
        )
    }

    /**
     * active time
     */
    fun startFlags(activity: Activity) {
        // childrenStatistics holds the time already used; it must be non-null or the !! throws.
        val lastTime = AppConfig.getInstance().childrenStatistics!!
        // For example, 1,500,000 ms used leaves 900,000 ms, so the alarm fires 15 minutes from
        // now. Anything over 2,400,000 gives a negative value.
        val laveTime = FORTY_MINUTES_MILLIS - lastTime
        // If the allowance is already spent, verification opens at once and no alarm is set.
        if (laveTime < 0) {
            TeensModelVerActivity.startFlags(activity, false, 1)
            return
        }
        LogUtil2.a("NSActivityLifecycleCallbacks", "开启40 分钟 laveTime = $laveTime")
        val alarmManager =
            activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent =
            Intent(activity, SystemInfoReceivers::class.java).apply {
                action = "action_teens_model_timer"
            }
        val homePendingIntent =
            PendingIntent.getBroadcast(
                activity,
                3,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        // RTC_WAKEUP fires at a wall-clock time and wakes the device if it is asleep.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + laveTime,
            homePendingIntent
        )
    }

    /**
     * deactive time
     */
    fun stopFlags(activity: Activity) {
        // Resets the used time to 0, so the next startFlags grants the full 40 minutes.
        AppConfig.getInstance().childrenStatistics = 0
        val alarmManager =
            activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent =
            Intent(activity, SystemInfoReceivers::class.java).apply {
                action = "action_teens_model_timer"
            }
        // Uses the same action and request code 3 as startFlags, so the PendingIntent matches and
        // cancel removes that alarm.
        val homePendingIntent =
            PendingIntent.getBroadcast(
                activity,
                3,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        alarmManager.cancel(homePendingIntent)
    }
}
