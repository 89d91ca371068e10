/*
 * Shows the same screen-sized confirm/cancel dialog as the titled variant, but with a different
 * layout and no separate message. The title string is written into tvInfo and falls back to the
 * same default text. Clicks go to CancelClickListener and ConfirmClickListener, each built around
 * this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R

class CommonConfirmCancelNoTitleDialog(
    context: Context,
    val title: String? = null,
    val cancel: String? = null,
    val confirm: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) : BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.dialog_common_confirm_cancel_other
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvInfo).text = title ?: "提示"
        findViewById<TextView>(R.id.tvCancel).text = cancel ?: "取消"
        findViewById<TextView>(R.id.tvConfirm).text = confirm ?: "解绑"
        //取消监听
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(CancelClickListener(this))
        //确认监听
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(ConfirmClickListener(this))

        //动态changeView容器比例
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val container = findViewById<ConstraintLayout>(R.id.dialogContainer)

        //定义比例计算高
        fun Int.mulScale(): Int = (this * 0.589).toInt()

        // Height is computed from the width just set, so a 1080-pixel screen gives width 777 and
        // height 457, as in the titled dialog.
        container.layoutParams = container.layoutParams.apply {
            width = (screenWidth * 0.72).toInt()
            height = width.mulScale()
        }
    }

}
