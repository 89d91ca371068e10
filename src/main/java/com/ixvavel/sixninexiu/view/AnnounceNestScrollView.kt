/*
 * A NestedScrollView whose height follows the combined measured height of its children, clamped to
 * a band, instead of the height the parent offers. Its width always takes the size from the width
 * spec.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.ixvavel.sixninexiu.common.util.LogUtil2

class AnnounceNestScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    // 子 View 高度之和，限制在 129dp 到 219dp 之间；没有子 View 时返回 0
    private fun computeContentHeight(context: Context) : Int{
        if (childCount > 0) {
            var sumH = 0
            repeat(childCount) {
                sumH += getChildAt(it).measuredHeight
            }
            val min = context.dpToPx(129)
            val max = context.dpToPx(219)
            LogUtil2.log(
                "AnnounceNestScrollView : ", "min = ${min} , max = ${max} , sumH = ${sumH}"
            )
            // For example, children summing to 100 dp give 129 dp and children summing to 300 dp
            // give 219 dp. Children that all measure 0 still give the 129 dp minimum, not 0.
            sumH = when {
                sumH < min -> min
                sumH > max -> max
                else -> sumH
            }
            return sumH
        }
        return 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val context = context
        val measuredHeight = computeContentHeight(context)
        // The spec's size is used only when there are no children, and the spec mode is ignored in
        // both cases.
        val measuredHeightAndState: Int = if (measuredHeight == 0) View.MeasureSpec.getSize(
            heightMeasureSpec
        ) else measuredHeight
        val measuredWidthAndState: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(measuredWidthAndState, measuredHeightAndState)
    }
}
