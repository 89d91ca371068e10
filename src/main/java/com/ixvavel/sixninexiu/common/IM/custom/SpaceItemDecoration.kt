/*
 * Adds gaps around picture tiles based on adapter position. A spanCount of 1 or 2 means one
 * two-column row; any other value means a three-column grid with rows at positions 0–2, 3–5 and 6
 * onward.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    val spanCount: Int,
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        // In this branch, positions 0 and 1 get a bottom gap and later positions get a top gap.
        // Even positions get a right gap and odd ones a left gap, so two side-by-side tiles end up
        // 2 × spacing apart.
        if (spanCount in 1..2) {
            if (position > 1) {
                //第2行上间隔
                outRect.top = spacing
            } else {
                //第一行下间隔
                outRect.bottom = spacing
            }
            if (position % 2 == 0) { //左列右间隔
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        } else {
            // Position 4, for example, is in the middle row and gets both a top and a bottom gap.
            if (position <= 2) { //第一行下间隔
                outRect.bottom = spacing
            } else if (position >= 6) {//第3行上间隔
                outRect.top = spacing
            } else {
                outRect.top = spacing //第2行上下间隔
                outRect.bottom = spacing
            }

            // Every tile in the three-column layout gets equal left and right gaps.
            outRect.left = spacing
            outRect.right = spacing
        }
    }

}
