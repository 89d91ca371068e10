/*
 * Centered rules dialog for the hour list. The constructor inflates dialog_hourlist_rules, wires
 * the close image and the "know" text to dismiss listeners, then centers the window and sizes it
 * from the screen width.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class HourListRulesDialog : Dialog {
    constructor(context: Context) : this(context, 0)


    /**
     * Returns the default display width in pixels.
     */
    fun getWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        return display.width
    }

    /**
     * The style passed to super is always R.style.AlertDialogStyle, whatever themeResId holds.
     */
    constructor(context: Context, themeResId: Int) : super(context, R.style.AlertDialogStyle) {
        val dialog = LayoutInflater.from(context).inflate(R.layout.dialog_hourlist_rules, null)
        this.setContentView(dialog)

        val iv_back = findViewById<ImageView>(R.id.dialog_iv_hourlist_finish)
        val tv_title = findViewById<TextView>(R.id.dialog_tv_hourlist_know)
        iv_back.setOnClickListener(HourListRulesDismissClickListener(this))

        tv_title.setOnClickListener(HourRulesDismissListener(this))


        this.setContentView(dialog)
        val dialogWindow = this.window

        dialogWindow?.setGravity(Gravity.CENTER)
        // Integer division runs first, so 1080 gives 1080 / 8 * 5 = 675; -2 is WRAP_CONTENT for
        // the height.
        dialogWindow?.setLayout(getWidth() / 8 * 5, -2)
    }
}
