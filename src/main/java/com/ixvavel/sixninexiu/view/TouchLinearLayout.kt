/*
 * A LinearLayout that, on each touch event it dispatches, asks its parent not to intercept, so
 * gestures such as drags stay with this layout and its children instead of being taken by the
 * parent.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class TouchLinearLayout : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        //父view 请不要拦截我做的事
        return super.dispatchTouchEvent(ev)
    }

}
