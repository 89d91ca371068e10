/*
 * A draggable overlay that the user moves up and down by changing translationY, clamped so the
 * view stays between the top margin and the bottom of the screen. A touch that ends within the
 * touch slop of where it began becomes a click. requestRoomShowImg sends an asynchronous request
 * with the room id to a callback that is given this view. dispatchTouchEvent stops parents from
 * taking the gesture, so every move reaches onTouchEvent.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import kotlin.math.abs

class MidAutumnReunionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var screenHeight: Int
    private var touchSlop: Int
    private var downY = 0f
    /**
     * Last raw screen Y seen; each move is measured from it.
     */
    var lastY = 0
    private var topMargin: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mid_autumn_reunion, this)
        topMargin = AppGlobals.appContext.resources.getDimension(R.dimen.mb_live_video_margin_top).toInt()
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        screenHeight = ScreenUtils.getScreenHeight()
    }

    // 请求房间展示图片，rid 为房间号
    fun requestRoomShowImg(rid: String) {
        val params = NSRequestParams()
        params.put("rid", rid)
        SixNineClient.getInstance()
            .getAsync("https://www.showroom.example/activity/activity_2021MidAutumnFestival/checkRoomShowImg", params,
                MidAutumnReunionCallback(this)
            )
    }

    // 事件拦截
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    // 事件处理
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // rawY is in screen coordinates and ev.y is local to the view, so rawY - y is the view's
        // current top edge on screen.
        val currentY = ev?.rawY?.toInt()
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
            }
            MotionEvent.ACTION_UP -> {
                if (abs(ev.rawY - downY) < touchSlop) {
                    performClick()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving up while the top edge is already above topMargin returns early, which
                // also skips updating lastY.
                if (ev.rawY < lastY && ev.rawY - topMargin < ev.y) {
                    // top
                    return false
                }
                if (ev.rawY > lastY && ev.rawY + height - ev.y + topMargin > screenHeight) {
                    // bottom
                    return false
                }

                // Worked example, with topMargin 100, screenHeight 2000, height 300, rawY 500, y
                // 50 and translationY 0: the top edge is 450 and the bottom edge 750, so bottomMax
                // is 1150 and topMin is -350.
                val bottomMax = screenHeight - ev.rawY - height + ev.y + translationY - topMargin
                val topMin = ev.y - ev.rawY + translationY + topMargin

                // Either branch yields translationY plus (currentY - lastY); a null currentY
                // counts as 0.
                val transformY: Float? = if (currentY != null && currentY > lastY) {
                    val moveY = currentY - lastY
                    translationY + moveY
                } else {
                    val moveY = lastY - (currentY ?: 0)
                    translationY - moveY
                }

                translationY = when {
                    transformY!! > bottomMax -> bottomMax
                    transformY < topMin -> topMin
                    else -> transformY
                }
            }
        }
        // Updating on DOWN as well means the first MOVE is measured from the press point.
        if (currentY != null) {
            lastY = currentY
        }
        return true
    }
}
