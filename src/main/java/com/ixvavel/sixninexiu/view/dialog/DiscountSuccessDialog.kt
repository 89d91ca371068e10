/*
 * Abstract centred dialog that shows a fixed layout with one button, whose clicks go to
 * DiscountConfirmClickListener; subclasses supply doConfirm. All setup runs in init: inflate the
 * layout, wire the button, centre the window, size it and block outside-touch cancelling.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.ixvavel.sixninexiu.R

abstract class DiscountSuccessDialog(context: Context, themeResId: Int) :
        Dialog(context, R.style.AlertDialogStyle) {

    constructor(context: Context) : this(context, 0)

    //由子类实现
    abstract fun doConfirm()

    /**
     * Current default display width in pixels.
     */
    fun getWidth(): Int {
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return wm.defaultDisplay.width
    }

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_discountsuccess, null)
        setContentView(view)
        //实例化按钮
        val know =
            findViewById<View>(R.id.dialog_tv__know) as TextView
        //确定按钮的点击事件
        know.setOnClickListener(DiscountConfirmClickListener(this, context))

        setContentView(view)
        // Width is getWidth() / 8 * 6 with integer division first, e.g. 1080 → 135 → 810 px; the
        // height wraps the content.
        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)

        //设置宽度及高度
        dialogWindow?.setLayout(getWidth() / 8 * 6, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
    }
}
