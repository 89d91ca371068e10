/*
 * Styles and controls TabLayout tabs whose custom views hold a viewDot marker and a tvTab label.
 * selectTab selects a tab, posts a TabScrollTask after 200 ms, and restyles every label through
 * updateTabSelection, setTabSelected and setTabTextStyle. The other functions toggle or detect
 * dots and run a pulsing scale animation. Null tabs, views or labels are skipped.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.xjj.R

object TabHelper {

    fun setDotVisible(tab: TabLayout.Tab?, show: Boolean) {
        tab ?: return
        tab.customView?.findViewById<View>(R.id.viewDot).setVisibleOrGoneSafe(show)
    }

    fun updateTabSelection(context: Context, tabs: TabLayout?, index: Int) {
        tabs ?: return
        // An index past the last tab returns before any label is restyled, so the styling from an
        // earlier selection stays.
        if (index >= tabs.tabCount) return
        for (i in 0 until tabs.tabCount) {
            setTabSelected(context, tabs.getTabAt(i), i == index)
        }
    }

    fun selectTab(context: Context, tabs: TabLayout?, index: Int) {
        tabs ?: return
        if (index < tabs.tabCount) {
            val tab = tabs.getTabAt(index)
            tab?.select()
            tabs.postDelayed(TabScrollTask(tabs), 200L)
            updateTabSelection(context, tabs, index)
        } else {
            // With no tab at this index, nothing is selected and the indicator is swapped for the
            // transparent shape drawable.
            tabs.setSelectedTabIndicator(com.ixvavel.sixninexiu.R.drawable.shape_tablayout_indicator_transparent)
        }
    }


    fun setTabSelected(context: Context, tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView?.findViewById<TextView>(com.ixvavel.sixninexiu.R.id.tvTab)
        setTabTextStyle(context, textView, selected)
    }

    fun setTabTextStyle(context: Context, textView: TextView?, selected: Boolean) {
        // Selected labels get color_ff567b at 15 sp and all others get color_gift_cbcbcb at 14 sp,
        // so the chosen tab reads one size larger.
        if (selected) {
            textView?.setTextColor(ContextCompat.getColor(context, com.ixvavel.sixninexiu.R.color.color_ff567b))
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            textView?.setTextColor(ContextCompat.getColor(context, com.ixvavel.sixninexiu.R.color.color_gift_cbcbcb))
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    fun startBlinkAnimation(view: View?) {
        // Scales from full size to 90 percent around the view's centre. At 700 ms each way,
        // REVERSE mode with INFINITE repeat gives a 1400 ms shrink-and-grow cycle that runs until
        // the animation is cleared.
        val scaleAnimation = ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 700
        scaleAnimation.fillAfter = false
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE

        view?.startAnimation(scaleAnimation)
    }

    fun hasVisibleDot(tabs: TabLayout?): Boolean {
        tabs ?: return false
        (0 until tabs.tabCount).forEach { index ->
            var view = tabs.getTabAt(index)
            if (view != null) {
                val dot = view.customView?.findViewById<View>(R.id.viewDot)
                // A tab with no custom view or no dot counts as GONE. The return leaves
                // hasVisibleDot at the first visible dot, so later tabs are not checked.
                if ((dot?.visibility ?: View.GONE) == View.VISIBLE) {
                    Logger.logWithTag("TheGiftManager : ", "findIndex : $index")
                    return true
                }

            }
        }
        return false
    }
}
