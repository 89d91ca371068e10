/*
 * Places children left to right in rows that wrap when the next child would pass the right
 * padding. onMeasure measures every child, groups them into rows and stores each row's tallest
 * height in rows and rowHeights. onLayout only reads those lists, so it depends on a preceding
 * measure pass. Fixed dp margins come before the first column and row, and fixed spacings sit
 * between items.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.ixvavel.sixninexiu.common.util.LogUtil2

class FlowLayout
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // 存储所有的子View
    private val rows = mutableListOf<MutableList<View>>()

    // 每一行的高度
    private val rowHeights = mutableListOf<Int>()

    // 水平方向的间距
    private val horizontalSpacing = dpToPx(18)

    // 垂直方向的间距
    private val verticalSpacing = dpToPx(18)

    // The left and top margins offset the first column and row but are not subtracted from the
    // space passed to getChildMeasureSpec.
    private val leftMargin = dpToPx(30)

    private val topMargin = dpToPx(22)

    // Uses the system display metrics, not this view's context resources; at density 3, 18 dp
    // becomes 54 px.
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var curLeft = paddingLeft + leftMargin
        var curTop = paddingTop + topMargin
        LogUtil2.log("flowlayout :", rows.size.toString())
        for ((index, row) in rows.withIndex()) {
            val height = rowHeights[index]
            // Children are top-aligned in their row; the row height only sets where the next row
            // begins.
            row.forEach { child ->
                val childLeft = curLeft
                val childTop = curTop
                val childRight = childLeft + child.measuredWidth
                val childBottom = childTop + child.measuredHeight
                child.layout(childLeft, childTop, childRight, childBottom)

                curLeft = childRight + horizontalSpacing
            }
            curLeft = paddingLeft + leftMargin
            curTop += (height + verticalSpacing)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rows.clear()
        rowHeights.clear()
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        var curWidth = paddingLeft + leftMargin
        var curHeight = paddingTop + topMargin
        var lineHeight = 0
        var currentRow = mutableListOf<View>()

        // 获取actualWidth
        var actualWidth = 0

        LogUtil2.log("flowlayout :", childCount.toString())
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            val childWidthMeasureSpec = getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight, lp.width
            )
            val childHeightMeasureSpec = getChildMeasureSpec(
                heightMeasureSpec,
                paddingTop + paddingBottom, lp.height
            )

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // Spacing is counted after every child, including the last in a row. With no padding,
            // a 1080 px width, density 3 (margin 90, spacing 54) and 300 px children, the running
            // width is 444, then 798, then 1152 > 1080, so two children fit per row.
            if (curWidth + childWidth + horizontalSpacing > width - paddingRight) {
                // 新起一行
                rows.add(currentRow)
                rowHeights.add(lineHeight)
                // A row's width includes the trailing spacing of its last child, so the
                // wrap_content width is wider than the items.
                actualWidth = actualWidth.coerceAtLeast(curWidth + paddingRight)
                curWidth = paddingLeft + leftMargin
                curHeight += (lineHeight + verticalSpacing)
                lineHeight = 0
                currentRow = mutableListOf()
            }

            currentRow.add(child)
            curWidth += (childWidth + horizontalSpacing)
            lineHeight = lineHeight.coerceAtLeast(childHeight)
        }
        LogUtil2.log("flowlayout :", childCount.toString())
        // Flushes the last row; with no children the height is just top padding, top margin and
        // bottom padding.
        if (currentRow.isNotEmpty()) {
            rows.add(currentRow)
            rowHeights.add(lineHeight)
            actualWidth = actualWidth.coerceAtLeast(curWidth + paddingRight)
            curHeight += (lineHeight + verticalSpacing)
        }

        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED report the computed size, which
        // is not clamped to an AT_MOST limit.
        setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) width else actualWidth,
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) height else curHeight + paddingBottom
        )
    }
}
