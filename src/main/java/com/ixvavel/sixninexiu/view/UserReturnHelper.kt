/*
 * Keeps the user-return task status as JSON in ConfigPrefs and answers questions about it, and
 * also provides two once-a-day date checks and countdown formatting. saveTaskBean serializes a
 * UserReturnPayTaskBean with Gson. Each status query reads the string back and parses it again, so
 * the answers follow whatever was saved last. The day checks compare DateTimeUtils.formatDate for
 * the current time with a stored string. isDateChanged and saveTodayDate share one preference key,
 * and isFirstCheckToday uses another.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.bean.UserReturnData
import com.ixvavel.sixninexiu.bean.UserReturnPayTaskBean
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.DateTimeUtils

/**
 * 用户回归Gson解析Helper
 */
object UserReturnHelper {
    private const val STORE_TAG = "ZalvoTia_Store_Tag"
    private const val LOG_TAG = "UserReturnGsonHelper : "

    const val TEST_TAG = "UserReturnTestTag >> "

    /**
     * Set on every saveTaskBean call: true only when the bean has data with old_user_v3 equal to
     * 0, and false otherwise, including for a null bean.
     */
    var oldUserFlag = false

    /*
    * 存储用户回归任务状态
    * */
    fun saveTaskBean(bean: UserReturnPayTaskBean?){
        if (bean != null && bean.data != null && bean.data!!.old_user_v3 == 0) {
            oldUserFlag = true
        }else{
            oldUserFlag = false
        }
        // A null bean only updates oldUserFlag and leaves the stored JSON unchanged; a Gson
        // failure is logged and also keeps the old value.
        if (bean != null){
            val gson = GsonBuilder().create()
            try {
                val jsonStr = gson.toJson(bean)
                ConfigPrefs.getInstance().userReturnAuthorStatus = jsonStr
            } catch (e: Exception) {
                LogUtil2.d(LOG_TAG,"用户回归数据解析失败")
            }
        }

    }
    /**
     * 判断是否需要重置每日标志
     * 未存储过日期或日期变化时返回true，其他情况返回false
     */
    fun isDateChanged(): Boolean {
        // 从SharedPreferences获取上次存储的时间
        val prefs = ConfigPrefs.getInstance()
        val storedDate = prefs.newAutumnBuyTime

        // 如果没有存储过日期，返回true
        if (TextUtils.isEmpty(storedDate)) return true

        // 获取当前日期
        val currentDate = DateTimeUtils.formatDate(System.currentTimeMillis())

        LogUtil2.d(LOG_TAG, "pre : $storedDate , cur : $currentDate")
        // This only reads; unless a caller then stores the day with saveTodayDate, it keeps
        // returning true all day.
        return storedDate != currentDate
    }

    /**
     * 保存今天的日期到SharedPreferences
     */
    fun saveTodayDate() {
        val currentDate = DateTimeUtils.formatDate(System.currentTimeMillis())
        ConfigPrefs.getInstance().newAutumnBuyTime = currentDate
    }

    /**
     * 判断今天是否首次检查，是则保存当前日期并返回true
     */
    fun isFirstCheckToday(): Boolean {
        val prefs = ConfigPrefs.getInstance()
        val storedDate = prefs.userReturnCheckDate
        val currentDate = DateTimeUtils.formatDate(System.currentTimeMillis())
        // Unlike isDateChanged, this stores the date itself, so only the first call of a day
        // returns true and a second call that day returns false.
        if (TextUtils.isEmpty(storedDate)) {
            prefs.userReturnCheckDate = currentDate
            return true
        }
        LogUtil2.d(LOG_TAG, "pre : $storedDate , cur : $currentDate")
        if (storedDate != currentDate) {
            prefs.userReturnCheckDate = currentDate
            return true
        }
        return false
    }


    /**
     * 判断当前用户在当前页面是不是老用户且未回归
     */
    fun isOldUserNotReturned(): Boolean {
        val userReturnStatus = ConfigPrefs.getInstance().userReturnAuthorStatus
        // With no stored status this returns true, even before any saveTaskBean call; a parse
        // failure returns false.
        if (TextUtils.isEmpty(userReturnStatus) || userReturnStatus.isBlank()) return true
        val gson = GsonBuilder().create()
        try {
            val userReturnPayTaskBean = gson.fromJson(userReturnStatus,UserReturnPayTaskBean::class.java)
            LogUtil2.d(LOG_TAG,userReturnPayTaskBean.toString())
            // Not returned means old_user_v3 is 1 and is_come is 0; isOldUserReturned checks
            // is_come for 1 instead.
            if (userReturnPayTaskBean?.data != null && userReturnPayTaskBean.data!!.old_user_v3 == 1 && userReturnPayTaskBean.data!!.is_come == 0){
                return true
            }
        }catch (e: Exception){
            LogUtil2.d(LOG_TAG,e.message)
        }
        return false
    }

    /**
     * 判断当前用户在当前页面是不是老用户且已回归
     */
    fun isOldUserReturned(): Boolean {
        val userReturnStatus = ConfigPrefs.getInstance().userReturnAuthorStatus
        // Here a missing status gives false, the opposite default to isOldUserNotReturned.
        if (TextUtils.isEmpty(userReturnStatus) || userReturnStatus.isBlank()) return false
        val gson = GsonBuilder().create()
        try {
            val userReturnPayTaskBean = gson.fromJson(userReturnStatus,UserReturnPayTaskBean::class.java)
            LogUtil2.d(LOG_TAG,userReturnPayTaskBean.toString())
            if (userReturnPayTaskBean?.data != null && userReturnPayTaskBean.data!!.old_user_v3 == 1 && userReturnPayTaskBean.data!!.is_come == 1){
                return true
            }
        }catch (e: Exception){
            LogUtil2.d(LOG_TAG,e.message)
        }
        return false
    }


    /**
     * 个人中心的回归入口：存储的状态是老用户（已回归或未回归）时显示
     */
    fun isShowEntry(): Boolean {
        val userReturnStatus = ConfigPrefs.getInstance().userReturnAuthorStatus
        if (TextUtils.isEmpty(userReturnStatus) || userReturnStatus.isBlank()) return false
        return try {
            // True for a stored old_user_v3 of 1 whatever is_come is; missing data or a parse
            // failure gives false.
            GsonBuilder().create().fromJson(userReturnStatus, UserReturnPayTaskBean::class.java)?.data?.old_user_v3 == 1
        } catch (e: Exception) {
            LogUtil2.d(LOG_TAG, e.message)
            false
        }
    }

    /**
     * 活动过期时（499）状态被 resetTaskData 清零，老用户标记随之消失
     */
    fun isExpired(): Boolean = !isShowEntry()

    fun resetTaskData() {
        // Goes through saveTaskBean, so oldUserFlag is recomputed along with the stored JSON.
        saveTaskBean(UserReturnPayTaskBean(UserReturnData(0,0,0)))
    }


    /* 秒转时间 */
    private const val SECONDS_PER_DAY = 86400

    fun secondsToDays(seconds: Long): Int {
        // Integer division drops partial days; for example, 200000 seconds gives 2.
        return (seconds / SECONDS_PER_DAY).toInt()
    }

    fun isMoreThanDay(seconds: Long): Boolean {
        // The test is strictly greater, so exactly 86400 seconds is not more than a day and
        // formats as 24 : 00 : 00.
        return seconds.toInt() > SECONDS_PER_DAY
    }

    private const val SECONDS_PER_HOUR = 3600

    /**
     * 将秒数转换为 "时 : 分 : 秒" 格式
     * 秒数不大于0时返回活动已结束，超过一天时显示 --
     * @param seconds 正数的秒数（保留整数部分）
     * @return 格式化的时间字符串（如 "01 : 30 : 45"）
     */
    fun formatCountdown(seconds: Long): String {
        if (seconds <= 0L){
            return "该活动已结束"
        }
        if (isMoreThanDay(seconds)){
            return "--"
        }
        val totalSeconds: Int = seconds.toInt() // 转换为整数秒

        // For example, 5445 seconds gives 1 hour with 1845 left, then 30 minutes and 45 seconds,
        // so "01 : 30 : 45".
        val hours: Int = totalSeconds / SECONDS_PER_HOUR // 计算小时数
        val remainingSeconds: Int =
            totalSeconds % SECONDS_PER_HOUR // 剩余秒数（处理小时后的剩余时间）

        val minutes: Int = remainingSeconds / 60 // 计算分钟数
        val secs: Int = remainingSeconds % 60 // 计算秒数

        // 格式化为两位数（如 01、05、12）
        return (padTwoDigits(hours) + " : "
                + padTwoDigits(minutes) + " : "
                + padTwoDigits(secs))
    }

    private fun padTwoDigits(num: Int): String {
        // Adds a leading zero only below 10; the values never go negative, because non-positive
        // seconds return earlier.
        return if (num < 10) "0" + num else num.toString()
    }
}
