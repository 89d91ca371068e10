/*
 * Measures how far the header can scroll before the balance reaches the title bar, and stores it
 * in activity.titleMargin for ScrollAlphaListener. It reads measured view heights, so it gives a
 * usable value only after layout.
 */
package com.ixvavel.sixninexiu.pay

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2

internal class TitleMarginTask(private val activity: ZhiFuActivity) :
    Runnable {
    override fun run() {
        val constraintBaseline =
            activity.findViewById<ConstraintLayout>(R.id.constraintHead).height / 2
        val bottomTextHeight = activity.findViewById<TextView>(R.id.tvMoney).height / 2
        // This is the gap from the header's middle to the top of a centred tvMoney. For example, a
        // 600 px header and 60 px text give 300 - 30 = 270. After subtracting a 120 px title bar
        // and a 60 px status bar, titleMargin is 90.
        val distance = constraintBaseline - bottomTextHeight
        activity.titleMargin = distance - activity.findViewById<RelativeLayout>(R.id.rlTitle).height -
                AppGlobals.getStatusBarHeight(activity)
        LogUtil2.log("setTitleAlpha : ", activity.titleMargin.toString())
    }
}
