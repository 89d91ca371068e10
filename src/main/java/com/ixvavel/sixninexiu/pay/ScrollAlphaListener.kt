/*
 * Fades the balance labels out as the page scrolls through titleMargin pixels.
 */
package com.ixvavel.sixninexiu.pay

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2

internal class ScrollAlphaListener(private val activity: ZhiFuActivity) :
    View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        LogUtil2.log("setTitleAlpha : ", "scrollY : $scrollY , oldScrollY : $oldY")
        // A titleMargin of zero or less, for example before TitleMarginTask has measured it,
        // leaves the alpha unchanged and avoids dividing by zero.
        if (activity.titleMargin > 0) {
            // With titleMargin 200 and scrollY 100, alpha is 0.5. Scrolling past 200 is clamped to
            // 0.
            var alpha = 1.0f - scrollY * 1.0f / activity.titleMargin
            if (alpha < 0) {
                alpha = 0f
            }
            activity.findViewById<TextView>(R.id.tvMoney).alpha = alpha
            activity.findViewById<TextView>(R.id.tvAmount).alpha = alpha
        }
    }

}
