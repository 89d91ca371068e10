/*
 * A grid layout manager that, when columnCount is 5, shifts each item from adapter position 3
 * onward right by half its measured width and leaves the first three in place. Any other
 * columnCount lays items out normally. The shift is applied in layoutDecoratedWithMargins, after
 * the child has been measured.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.common.util.LogUtil2

/**
 * 本类为用户回归的GridLayoutManager, 为了实现偏移的效果
 */
class UserReturnGridLayoutManager(val context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    companion object GridLayoutManagerCompanion{
        private const val logTag = "UserReturnGridLayoutManager >> "
    }

    /**
     * Stays 0 until columnCount is set, and 0 means no offset.
     */
    var columnCount: Int = 0

    override fun layoutDecoratedWithMargins(child: View, l: Int, t: Int, r: Int, b: Int) {
        LogUtil2.log(logTag,"$columnCount ... ${getPosition(child)}")
        when(columnCount){
            5 -> {
                // Example: a child 100px wide at position 4 has both l and r raised by 50, so its
                // width is kept.
                if(getPosition(child) < 3){
                    //前3个不移动
                    super.layoutDecoratedWithMargins(child, l , t, r, b)
                }else{
                    //其他的view，往右位移半个宽度
                    super.layoutDecoratedWithMargins(child, l + child.measuredWidth /2 , t, r + child.measuredWidth /2, b)
                }
            }
            else ->{
                super.layoutDecoratedWithMargins(child, l , t, r, b)
            }
        }
    }

    /**
     * The result is truncated: 3dp at density 2.75 gives 8.25, which becomes 8px.
     */
    fun dpToPx(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }
}
