/*
 * Shows the teen-mode hint dialog: a fixed layout with one text button that closes it through
 * ParentsModleHintCloseListener. The window is centered and sized to three quarters of the display
 * width, with wrapped height.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.ixvavel.sixninexiu.R

/**
 * 启用青少年模式提示
 */
class ParentsModleHintDialog : Dialog {


    constructor(context: Context) : this(context, 0) {}

    /**
     * The style is always R.style.AlertDialogStyle, whatever themeResId is passed.
     */
    constructor(context: Context, themeResId: Int) : super(context, R.style.AlertDialogStyle) {
        val mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_parentsmodlehintdialog, null)
        setContentView(mDialogView)
        findViewById<TextView>(R.id.dialog_tv_parents_know).setOnClickListener(ParentsModleHintCloseListener(this))
        setContentView(mDialogView)
        window?.setGravity(Gravity.CENTER)
        // The division is done first, in integer math. For a 1080-pixel display this gives 135 × 6
        // = 810. For 1001 pixels it gives 125 × 6 = 750, not 750.75.
        window?.setLayout(width / 8 * 6, WindowManager.LayoutParams.WRAP_CONTENT)
    }


    /**
     * This is read again on each access, from the WindowManager's default display, in pixels.
     */
    val width: Int
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return wm.defaultDisplay.width
        }

}
