/*
 * run reads child positions and widths, so it is meant to run after layout, when left and width
 * hold real values.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * Once a PersonCenterItemView is laid out, keeps its title from running under the arrow.
 */
internal class PersonCenterItemRunnable(private val view: PersonCenterItemView, private val context: Context) : Runnable {
    override fun run() {
        val title = view.findViewById<TextView>(R.id.tvTitle) ?: return
        val arrow = view.findViewById<View>(R.id.ivArrow)
        // The end is the arrow's left edge if the arrow is visible, otherwise the item's width;
        // e.g. arrow.left 600, title.left 40 and dpToPx(context, 8) of 24 give 536.
        val end = if (arrow != null && arrow.visibility == View.VISIBLE) arrow.left else view.width
        val maxWidth = end - title.left - dpToPx(context, 8)
        // A result of zero or less, as before layout, leaves maxWidth as it was.
        if (maxWidth > 0) {
            title.maxWidth = maxWidth
        }
    }
}
