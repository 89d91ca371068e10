/*
 * A NestedScrollView that calls onScrollViewClick for every ACTION_DOWN it receives, then
 * dispatches the event as normal.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class DynamicNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var onScrollViewClick: (() -> Unit)? = null //必须添加上? 因为默认是null 导致调用的时候空指针

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Fired on touch-down and before super, so it runs even when the gesture later turns
            // into a scroll.
            onScrollViewClick?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
