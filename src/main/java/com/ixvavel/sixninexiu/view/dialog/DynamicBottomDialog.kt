/*
 * Bottom dialog with two choice rows and a cancel row. Each row gets its own listener holding this
 * dialog, and the companion constants give the codes 0 and 1 named in the optional
 * dynamicClickType callback's doc.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * 动态底部选择弹窗
 * @param context [Context]
 * @param dynamicClickType:
 * 回调类型
 *  0-动态，1-视频
 *
 *
 */
class DynamicBottomDialog constructor(
    context: Context,
    val dynamicClickType: ((type: Int) -> Unit)? = null)
    : BaseDialog(context) {


    /**
     * Codes matching the documented callback values: 0 for dynamic, 1 for video.
     */
    companion object {
        const val TYPE_DYNAMIC = 0
        const val TYPE_VIDEO = 1
    }

    override fun initView() {
        super.initView()

        //发布动态
        findViewById<TextView>(R.id.tvDynamic).setOnClickListener(DynamicZeroClickListener(this))
        //发布视频
        findViewById<TextView>(R.id.tvVideo).setOnClickListener(DynamicOneClickListener(this))
        //消除
        findViewById<TextView>(R.id.tvDynamicCancel).setOnClickListener(DynamicDismissClickListener(this))
    }

    /**
     * Returned to BaseDialog to ask for bottom placement.
     */
    override fun isBottom(): Boolean {
        return true
    }

    override fun getContentView(): Int {
        return R.layout.dialog_dynamic_bottom
    }

}
