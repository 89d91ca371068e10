/*
 * Bottom sheet with two options, hidden and online, where exactly one option is highlighted at a
 * time. The option chosen is reported through the isHide callback as true for hidden and false for
 * online. A showOnLine of 1 preselects online, and any other value preselects hidden. The callback
 * already fires once during initView for that preselection, then again on every click.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class AccountHideBottomDialog(context: Context, val showOnLine: Int = 0, val isHide: ((Boolean) -> Unit)? = null ) : BaseDialog(context) {
    override fun getContentView() = R.layout.dialog_account_hide
    override fun isBottom() = true

    val width by lazy { context.resources.displayMetrics.widthPixels }

    override fun initView() {
        super.initView()
        // Posted so the width is applied after the dialog is attached and its layout params exist;
        // the option takes half the screen width, for example 540px on a 1080px display.
        findViewById<LinearLayout>(R.id.llHide).post {
            val layoutParams: LinearLayout.LayoutParams =
                findViewById<LinearLayout>(R.id.llHide).layoutParams as LinearLayout.LayoutParams
            layoutParams.width = width / 2
            findViewById<LinearLayout>(R.id.llHide).layoutParams = layoutParams
        }

        if (showOnLine == 1) {
            hide(false)
        } else {
            hide(true)
        }
    }

    /**
     * Highlights the chosen option with the accent color and background, resets the other option
     * to the plain color with no background, then reports the choice.
     */
    fun hide(hide: Boolean) {
        if (hide) {
            findViewById<TextView>(R.id.tvHide).setTextColor(context.resources.getColor(R.color.color_ff567b))
            findViewById<TextView>(R.id.tvOnLine).setTextColor(context.resources.getColor(R.color.color_333333))
            findViewById<LinearLayout>(R.id.llHide).setBackgroundResource(R.drawable.shape_account_hide)
            findViewById<LinearLayout>(R.id.llOnLine).background = null
            isHide?.invoke(true)
        } else {
            findViewById<TextView>(R.id.tvOnLine).setTextColor(context.resources.getColor(R.color.color_ff567b))
            findViewById<TextView>(R.id.tvHide).setTextColor(context.resources.getColor(R.color.color_333333))
            findViewById<LinearLayout>(R.id.llOnLine).setBackgroundResource(R.drawable.shape_account_hide)
            findViewById<LinearLayout>(R.id.llHide).background = null
            isHide?.invoke(false)
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<LinearLayout>(R.id.llHide).setOnClickListener {
            hide(true)
        }
        findViewById<LinearLayout>(R.id.llOnLine).setOnClickListener {
            hide(false)
        }
    }

}
