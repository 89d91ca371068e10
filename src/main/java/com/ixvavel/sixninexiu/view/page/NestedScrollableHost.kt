/*
 * Wraps a single scrollable child inside a ViewPager2 and decides during touch interception
 * whether the pager may take the gesture. On each event it finds the nearest ViewPager2 ancestor.
 * If the first child can scroll along the pager's orientation, it blocks parent interception on
 * ACTION_DOWN. On an ACTION_MOVE past the touch slop, it either keeps blocking (a parallel move
 * the child can follow) or releases it. startX and startY carry the down position between events.
 */
package com.ixvavel.sixninexiu.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    /**
     * Filled from ViewConfiguration by both constructors; a move counts only once its scaled
     * distance exceeds this value.
     */
    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    constructor(context: Context) : super(context) {
        val vc = ViewConfiguration.get(getContext())
        touchSlop = vc.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val vc = ViewConfiguration.get(getContext())
        touchSlop = vc.scaledTouchSlop
    }

    /**
     * delta is a finger movement, so its sign is negated: a drag right (dx = 40) asks whether the
     * child can scroll toward direction -1. Orientation 0 checks horizontal and 1 vertical; with
     * no child the result is false.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -sign(delta.toDouble()).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    /**
     * Walks up the View parent chain and returns null when no ancestor is a ViewPager2.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        // The result always comes from FrameLayout; this view only changes what its ancestors may
        // intercept.
        return super.onInterceptTouchEvent(ev)
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val parentViewPager: ViewPager2 = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }
        // Down always blocks parent interception so the child gets the first chance; later moves
        // may hand the gesture back.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            val dy = ev.y - startY
            val isVpHorizontal = orientation == 0

            // halve the movement along the pager's own orientation
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            // Example: horizontal pager, dx = 40 and dy = 30 give scaledDx = 20 and scaledDy = 30,
            // so the move counts as vertical, which is perpendicular to the pager.
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when a horizontal pager sees a mostly vertical move, or a vertical pager a
                // mostly horizontal one.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
