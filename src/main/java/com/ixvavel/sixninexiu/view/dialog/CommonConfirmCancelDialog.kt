/*
 * Shows a two-button confirm/cancel dialog whose title, message and button labels come from
 * constructor values, with fallback text for the title and both buttons when they are null.
 * initView fills the views of the layout from getContentView, attaches click listeners built
 * around the dialog itself, and sizes the container from the screen width. Companion helpers build
 * and show an instance in one call, and public setters restyle the message and button text
 * afterwards.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.welretia.picture.utils.StatusBarUtils

class CommonConfirmCancelDialog(
    context: Context,
    val title: String? = null,
    val info: String? = null,
    val cancel: String? = null,
    val confirm: String? = null,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) : BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.dialog_common_confirm_cancel
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = title ?: "提示"
        // The message has no fallback, so a null info leaves tvInfo showing empty text.
        findViewById<TextView>(R.id.tvInfo).text = info
        findViewById<TextView>(R.id.tvCancel).text = cancel ?: "取消"
        findViewById<TextView>(R.id.tvConfirm).text = confirm ?: "解绑"
        //取消监听
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(
            CommonCancelClickListener(
                this
            )
        )
        //确认监听
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(
            CommonConfirmClickListener(
                this
            )
        )

        //动态changeView容器比例
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val container = findViewById<ConstraintLayout>(R.id.dialogContainer)

        //定义比例计算高
        fun Int.mulScale(): Int = (this * 0.589).toInt()

        // Width is assigned before height so mulScale reads the new width: on a 1080-pixel-wide
        // screen, width = (1080 * 0.72).toInt() = 777 and height = (777 * 0.589).toInt() = 457.
        // Reassigning layoutParams makes the container apply the new size.
        container.layoutParams = container.layoutParams.apply {
            width = (screenWidth * 0.72).toInt()
            height = width.mulScale()
        }
    }

    companion object {
        fun showDialog(context: Context, title: String? = null, info: String? = null) {
            CommonConfirmCancelDialog(context, title, info)
                .show()
        }

        fun showWithButtons(
            context: Context,
            title: String? = null,
            info: String? = null,
            cancel: String? = null,
            confirm: String? = null,
            onConfirm :(()->Unit)? = null
        ) {
            // onConfirm is passed by name because onCancel comes before it in the constructor, so
            // this dialog gets no cancel callback.
            CommonConfirmCancelDialog(context, title, info, cancel, confirm, onConfirm = onConfirm)
                .show()
        }

        fun showWithCallback(
            context: Context,
            title: String? = null,
            info: String? = null,
            onConfirm: (() -> Unit)? = null
        ) {
            CommonConfirmCancelDialog(
                context, title = title, info = info, onConfirm = onConfirm
            ).show()
        }
    }


    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for anything it cannot parse.
     */
    fun cancelTextColor(color: String) {
        findViewById<TextView>(R.id.tvCancel).setTextColor(Color.parseColor(color))
    }

    fun commitTextColor(color: String) {
        findViewById<TextView>(R.id.tvConfirm).setTextColor(Color.parseColor(color))
    }

    fun contentTextColor(color: String) {
        findViewById<TextView>(R.id.tvInfo).setTextColor(Color.parseColor(color))
    }

    fun cancelTextSize(sp: Float) {
        findViewById<TextView>(R.id.tvCancel).run {
            // The converted value is assigned to TextView.textSize, which treats the number as sp.
            textSize = StatusBarUtils.convertTextSize(this@CommonConfirmCancelDialog.context, sp)

        }
    }

    fun commitTextSize(sp: Float) {
        findViewById<TextView>(R.id.tvConfirm).run {
            textSize = StatusBarUtils.convertTextSize(this@CommonConfirmCancelDialog.context, sp)
        }
    }

    fun contentTextSize(sp: Float) {
        findViewById<TextView>(R.id.tvInfo).run {
            textSize = StatusBarUtils.convertTextSize(this@CommonConfirmCancelDialog.context, sp)
        }
    }

    override fun dismiss() {
        super.dismiss()

    }
}
