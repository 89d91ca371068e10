/*
 * A RecyclerView that decides during each gesture whether its parent may intercept touches. It
 * blocks interception on ACTION_DOWN, then on every move keeps blocking while the drag is mostly
 * vertical and releases it once the drag is mostly horizontal.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义RecyclerView，根据滑动方向请求父布局是否拦截触摸事件，处理嵌套滑动冲突
 */

class MRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                //请求父容器不拦截事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val distanceX = Math.abs(ev.x - downX)
                val distanceY = Math.abs(ev.y - downY)
                // Distances are measured from the down point, so a move of 10 px across and 30 px
                // down keeps the parent out; ties count as horizontal.
                if (distanceY > distanceX) {
                    //请求父容器不拦截事件
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    //允许父容器拦截事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
