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
 * members through this subclass; Kotlin callers need the members below, which hand on to AppUtils.
 */
object DialogUtils : AppUtils() {

    @JvmStatic fun setLayoutInScreen(enabled: Boolean, popupWindow: PopupWindow) = AppUtils.setLayoutInScreen(enabled, popupWindow)
    @JvmStatic fun logMessage(message: String?) = AppUtils.logMessage(message)
    @JvmStatic fun initLoginHelper(context: Context?, tip: String?) = AppUtils.initLoginHelper(context, tip)
    @JvmStatic fun initLoginHelperWithType(context: Context?, type: Int) = AppUtils.initLoginHelperWithType(context, type)
    @JvmStatic fun getTrueLoveLevelIcon(level: Int, badge: Int, isLeader: Boolean, tagStyle: Int) = AppUtils.getTrueLoveLevelIcon(level, badge, isLeader, tagStyle)
    @JvmStatic fun getGuardLevelIcon(guardId: Long, guardLevel: Int) = AppUtils.getGuardLevelIcon(guardId, guardLevel)
    @JvmStatic fun getSuperRankIcon(dan: Int, grade: Int, star: Int) = AppUtils.getSuperRankIcon(dan, grade, star)
    @JvmStatic fun getHostLevelIcon(level: Int) = AppUtils.getHostLevelIcon(level)
    @JvmStatic fun enterRoom(context: Context?, info: AnchorInfo?) = AppUtils.enterRoom(context, info)
    @JvmStatic fun enterRoomWithInfo(context: Context?, roomType: Int, rid: String?, status: Int, nickname: String?) = AppUtils.enterRoomWithInfo(context, roomType, rid, status, nickname)
    @JvmStatic fun enterRoomWithInfo(context: Context?, liveType: Int, roomType: Int, rid: String?, status: Int, nickname: String?) = AppUtils.enterRoomWithInfo(context, liveType, roomType, rid, status, nickname)
    @JvmStatic fun enterRoomSafely(context: Context?, liveType: Int, roomType: Int, rid: String?, status: Int, nickname: String?) = AppUtils.enterRoomSafely(context, liveType, roomType, rid, status, nickname)
    @JvmStatic fun enterZodiacGame(context: Context?) = AppUtils.enterZodiacGame(context)
    @JvmStatic fun showCurrencyDialog(context: Context?, message: String?, okText: String?, cancelText: String?, messageColor: Int, okColor: Int, callback: BaseDialog.OnClickCallback?) =
        AppUtils.showCurrencyDialog(context, message, okText, cancelText, messageColor, okColor, callback)
    @JvmStatic fun parseLongSafe(s: String?) = AppUtils.parseLongSafe(s)
    @JvmStatic fun getZipCacheDir(): File = AppUtils.getZipCacheDir()
    @JvmStatic fun getItemWidth(context: Context) = AppUtils.getItemWidth(context)
    @JvmStatic fun getTwoColumnWidth(context: Context) = AppUtils.getTwoColumnWidth(context)
    @JvmStatic fun getThreeColumnWidth(context: Context) = AppUtils.getThreeColumnWidth(context)
    @JvmStatic fun getTodayDate3(): String = AppUtils.getTodayDate3()
    @JvmStatic fun getNetworkType(): String = AppUtils.getNetworkType()
    @JvmStatic fun isNetworkAvailable(context: Context) = AppUtils.isNetworkAvailable(context)
    @JvmStatic fun formatYi(yi: Double): String = AppUtils.formatYi(yi)
    @JvmStatic fun formatWanDecimal(wan: Double): String = AppUtils.formatWanDecimal(wan)
    @JvmStatic fun formatNumberUnits(count: Long): String = AppUtils.formatNumberUnits(count)
    @JvmStatic fun formatDuration3(seconds: Long): String = AppUtils.formatDuration3(seconds)
    @JvmStatic fun downloadFileIfEmpty(dir: File, url: String?, name: String?) = AppUtils.downloadFileIfEmpty(dir, url, name)
    @JvmStatic fun setUserLevelIcon(level: String?, view: ImageView, uid: String?, context: Context?) = AppUtils.setUserLevelIcon(level, view, uid, context)
    @JvmStatic fun getUserLevelBitmap(context: Context, level: Int, uid: String?): Bitmap? = AppUtils.getUserLevelBitmap(context, level, uid)
    @JvmStatic fun saveJoinedList(list: List<String>?) = AppUtils.saveJoinedList(list)

    /**
     * 创建一个加载中对话框
     *
     * @param context   上下文
     * @param msg       提示信息
     * @param canCancel 是否可以取消
     * @return Dialog
     */
    @JvmStatic
    fun createLoadingDialog(
        context: Context?,
        msg: String?,
        canCancel: Boolean
    ): Dialog? {
        // context must be non-null; a null one throws NullPointerException here.
        val loadingDialog = Dialog(context!!, R.style.loading_dialog)
        // Inflated with a null parent, so the root's XML layout params are not applied by the
        // inflater.
        val view = LayoutInflater.from(context).inflate(R.layout.ns_dialog_loading, null)
        loadingDialog.setContentView(view)
        loadingDialog.setCancelable(canCancel)

        val textView = view.findViewById<TextView>(R.id.tv_dialog)
        textView?.text = msg
        return loadingDialog
    }

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        val windowManager =
            Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager?.let {
            val point = Point()
            // getRealSize includes system decoration areas such as the navigation bar. Before API
            // 17 only the app-usable size from getSize is available.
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
            // Width uses getSize, which leaves out system decoration areas, unlike the height
            // above on API 17 and later.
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
        // The event is always logged, but it is sent to MobclickAgent only with a non-null
        // context.
        LogUtil2.d("umeng_event", "e = $eventId")
        context?.let {
            MobclickAgent.onEvent(it, eventId)
        }
    }
}
