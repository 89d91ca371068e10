package com.ixvavel.sixninexiu.common.util

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.zalvotia.common.R
import com.umeng.analytics.MobclickAgent

object DialogUtils {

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
        textView.text = msg
        return loadingDialog
    }

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        val windowManager =
            com.blankj.utilcode.util.vb.a().getSystemService(Context.WINDOW_SERVICE) as WindowManager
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
            com.blankj.utilcode.util.vb.a().getSystemService(Context.WINDOW_SERVICE) as WindowManager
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
