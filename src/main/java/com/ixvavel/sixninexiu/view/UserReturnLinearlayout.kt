/*
 * Shows a number from 1 to 99 as a bottom-aligned horizontal row of drawable images, an x followed
 * by each digit. setNumber rebuilds the children and looks each drawable up by the name
 * ic_return_num_ plus the character. Each image is fixed at 12 by 22 dp and stretched to fit.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.common.util.LogUtil2

/**
 * 本类为用户回归，展示数字的LinearLayout
 */
class UserReturnLinearlayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        //设置为横向排列
        orientation = HORIZONTAL

        //底部对齐
        gravity = Gravity.BOTTOM

    }

    private fun addNumberImage(resId: Int) {
        val imageView = ImageView(context)
        val params = LayoutParams(
            dpToPx(12), dpToPx(22)  // width and height
        )
        //设置缩放类型
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = params
        imageView.setImageResource(resId)
        addView(imageView)
    }

    fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    fun setNumber(number: Int) {
        // Values outside 1..99 only hide the view and leave the earlier images in place.
        if (number in 1..99) {
            // 清除现有视图
            removeAllViews()

            //拼接x
            val numString = "x$number"
            // 为每个字符创建并添加 ImageView
            for (char in numString) {
                // Example: 25 becomes x25 and is looked up as ic_return_num_x, ic_return_num_2 and
                // ic_return_num_5. getIdentifier returns 0 when a name has no resource.
                val drawableId = resources.getIdentifier("ic_return_num_$char","drawable",context.packageName)
                if (drawableId != 0) {
                    LogUtil2.log("UserReturnLinearlayout >> ","$drawableId")
                    addNumberImage(drawableId)
                }else{
                    // When a drawable is missing, the images added so far stay, but the whole view
                    // is hidden.
                    visibility = INVISIBLE
                    return
                }
            }

            //展示
            visibility = VISIBLE
        }else{
            visibility = INVISIBLE
        }
    }
}
