/*
 * Reserves a gap below each RecyclerView item and paints it in one colour; getItemOffsets and
 * onDraw share the spacing field, so the painted bar matches the gap height.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class ColorDividerDecoration(spacing:Int, color: Int) : RecyclerView.ItemDecoration() {
    /**
     * Overwritten in init, so the constructor value, taken as raw pixels, always applies.
     */
    private var spacing = SizeUtils.dp2px(10F)
    private val paint = Paint()

    init {
        this.spacing = spacing
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Skips the last visible child: with three children, bars are drawn under indices 0 and 1
        // only.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + spacing).toFloat(), paint)
        }
    }
}
