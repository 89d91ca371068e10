/*
 * Adds spacing around the pay grid items, treating the list as three columns.
 */
package com.ixvavel.sixninexiu.pay

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PayItemSpacing(private val activity: ZhiFuActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Column 0 gets right spacing and column 2 left spacing, while the middle column gets
        // both. Each gap is 1.25% of the screen width, so a 1080 px screen gives 13 px.
        when (position % 3) {
            0 -> outRect.right = (activity.widthScreen.toDouble() * 0.0125).toInt()
            1 -> {
                outRect.right = (activity.widthScreen.toDouble() * 0.0125).toInt()
                outRect.left = (activity.widthScreen.toDouble() * 0.0125).toInt()
            }
            else -> outRect.left = (activity.widthScreen.toDouble() * 0.0125).toInt()
        }
        // Rows after the first get a 13 dp top gap, converted to pixels by display density. At
        // density 3 that is 39 px.
        if (position > 2) outRect.top = (13 * activity.resources.displayMetrics.density).toInt()
    }

}
