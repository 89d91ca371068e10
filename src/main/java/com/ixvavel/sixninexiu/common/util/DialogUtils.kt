/*
 * Collects screen-size and analytics helpers with a set of Kotlin-facing forwards to AppUtils.
 * Each forward passes its arguments straight to the AppUtils static of the same name and returns
 * its result unchanged, so their behaviour lives in AppUtils. The two screen measurements read the
 * default display from the application's WindowManager, so they work without an Activity and
 * describe the display rather than any one window. logUmengEvent writes a debug log line and then
 * records the event through the Umeng MobclickAgent when a context is given.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Dialog
import android.graphics.Bitmap
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.umeng.analytics.MobclickAgent
import java.io.File

/**
 * The helpers of AppUtils under the name many screens use. Java callers reach AppUtils' static
 * members through this subclass; Kotlin callers need the members below, which hand on to AppUtils
 * (their JVM names end in Kt so they do not clash with the inherited statics).
 */
object DialogUtils : AppUtils() {

    @JvmName("setLayoutInScreenKt") fun setLayoutInScreen(enabled: Boolean, popupWindow: PopupWindow) = AppUtils.setLayoutInScreen(enabled, popupWindow)
    @JvmName("logMessageKt") fun logMessage(message: String?) = AppUtils.logMessage(message)
    @JvmName("initLoginHelperKt") fun initLoginHelper(context: Context?, tip: String?) = AppUtils.initLoginHelper(context, tip)
    @JvmName("initLoginHelperWithTypeKt") fun initLoginHelperWithType(context: Context?, type: Int) = AppUtils.initLoginHelperWithType(context, type)
    @JvmName("getTrueLoveLevelIconKt") fun getTrueLoveLevelIcon(level: Int, badge: Int, isLeader: Boolean, tagStyle: Int) = AppUtils.getTrueLoveLevelIcon(level, badge, isLeader, tagStyle)
    @JvmName("getGuardLevelIconKt") fun getGuardLevelIcon(guardId: Long, guardLevel: Int) = AppUtils.getGuardLevelIcon(guardId, guardLevel)
    @JvmName("getSuperRankIconKt") fun getSuperRankIcon(dan: Int, grade: Int, star: Int) = AppUtils.getSuperRankIcon(dan, grade, star)
    @JvmName("getHostLevelIconKt") fun getHostLevelIcon(level: Int) = AppUtils.getHostLevelIcon(level)
    @JvmName("enterRoomKt") fun enterRoom(context: Context?, info: AnchorInfo?) = AppUtils.enterRoom(context, info)
    @JvmName("enterRoomWithInfoKt") fun enterRoomWithInfo(context: Context?, roomType: Int, rid: String?, status: Int, nickname: String?) = AppUtils.enterRoomWithInfo(context, roomType, rid, status, nickname)
    /**
     * Shares its JVM name with the five-argument overload above; the JVM tells them apart by their
     * parameter lists, this one adding liveType before roomType.
     */
    @JvmName("enterRoomWithInfoKt") fun enterRoomWithInfo(context: Context?, liveType: Int, roomType: Int, rid: String?, status: Int, nickname: String?) = AppUtils.enterRoomWithInfo(context, liveType, roomType, rid, status, nickname)
    @JvmName("enterRoomSafelyKt") fun enterRoomSafely(context: Context?, liveType: Int, roomType: Int, rid: String?, status: Int, nickname: String?) = AppUtils.enterRoomSafely(context, liveType, roomType, rid, status, nickname)
    @JvmName("enterZodiacGameKt") fun enterZodiacGame(context: Context?) = AppUtils.enterZodiacGame(context)
    @JvmName("showCurrencyDialogKt") fun showCurrencyDialog(context: Context?, message: String?, okText: String?, cancelText: String?, messageColor: Int, okColor: Int, callback: BaseDialog.OnClickCallback?) =
        AppUtils.showCurrencyDialog(context, message, okText, cancelText, messageColor, okColor, callback)
    @JvmName("parseLongSafeKt") fun parseLongSafe(s: String?) = AppUtils.parseLongSafe(s)
    @JvmName("getZipCacheDirKt") fun getZipCacheDir(): File = AppUtils.getZipCacheDir()
    @JvmName("getItemWidthKt") fun getItemWidth(context: Context) = AppUtils.getItemWidth(context)
    @JvmName("getTwoColumnWidthKt") fun getTwoColumnWidth(context: Context) = AppUtils.getTwoColumnWidth(context)
    @JvmName("getThreeColumnWidthKt") fun getThreeColumnWidth(context: Context) = AppUtils.getThreeColumnWidth(context)
    @JvmName("getTodayDate3Kt") fun getTodayDate3(): String = AppUtils.getTodayDate3()
    @JvmName("getNetworkTypeKt") fun getNetworkType(): String = AppUtils.getNetworkType()
    @JvmName("isNetworkAvailableKt") fun isNetworkAvailable(context: Context) = AppUtils.isNetworkAvailable(context)
    @JvmName("formatYiKt") fun formatYi(yi: Double): String = AppUtils.formatYi(yi)
    @JvmName("formatWanDecimalKt") fun formatWanDecimal(wan: Double): String = AppUtils.formatWanDecimal(wan)
    @JvmName("formatNumberUnitsKt") fun formatNumberUnits(count: Long): String = AppUtils.formatNumberUnits(count)
    @JvmName("formatDuration3Kt") fun formatDuration3(seconds: Long): String = AppUtils.formatDuration3(seconds)
    @JvmName("downloadFileIfEmptyKt") fun downloadFileIfEmpty(dir: File?, url: String?, name: String?) = AppUtils.downloadFileIfEmpty(dir, url, name)
    @JvmName("setUserLevelIconKt") fun setUserLevelIcon(level: String?, view: ImageView, uid: String?, context: Context?) = AppUtils.setUserLevelIcon(level, view, uid, context)
    @JvmName("getUserLevelBitmapKt") fun getUserLevelBitmap(context: Context, level: Int, uid: String?): Bitmap? = AppUtils.getUserLevelBitmap(context, level, uid)
    @JvmName("saveJoinedListKt") fun saveJoinedList(list: List<String>?) = AppUtils.saveJoinedList(list)

    /** The loading dialog of AppUtils, for Kotlin callers. */
    @JvmName("createLoadingDialogKt")
    fun createLoadingDialog(context: Context?, msg: String?, canCancel: Boolean): Dialog? =
        AppUtils.createLoadingDialog(context, msg, canCancel)

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        // Uses the application context from blankj Utils, so no Activity is needed.
        val windowManager =
            Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager?.let {
            val point = Point()
            // From API 17 on, getRealSize reports the full display including system bars, so a
            // 2340 px screen with a 130 px navigation bar gives 2340, where getSize would give
            // about 2210.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.defaultDisplay.getRealSize(point)
            } else {
                it.defaultDisplay.getSize(point)
            }
            point.y
        } ?: -1
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        val windowManager =
            Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager?.let {
            val point = Point()
            // Unlike the height, the width always uses getSize, so it leaves out any system bar
            // area at the side, as with a side navigation bar in landscape.
            it.defaultDisplay.getSize(point)
            point.x
        } ?: -1
    }

    /**
     * 记录友盟事件
     *
     * @param context 上下文
     * @param eventId 事件标识
     */
    @JvmStatic
    fun logUmengEvent(
        context: Context?,
        eventId: String
    ) {
        // The event id is logged even when context is null; only the MobclickAgent call needs the
        // context.
        LogUtil2.d("umeng_event", "e = $eventId")
        context?.let {
            MobclickAgent.onEvent(it, eventId)
        }
    }
}
