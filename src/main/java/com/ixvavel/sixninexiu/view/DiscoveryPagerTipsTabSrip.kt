/*
 * Auto-scrolls the tab strip horizontally and scales tabs up or down to mark the selected one.
 * updateTextSizes sets the flags and starts a Scroller run. computeScroll then advances that run
 * each frame, and when it ends it flips reversing to decide whether to post ScrollRunnable after
 * one second or stop. animateSelectedTab and selectTab scale the chosen child of tabsContainer up
 * and every other child down.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Scroller
import com.ixvavel.sixninexiu.common.util.ViewAnimations

/**
 * 发现的tab
 * @ClassName DiscoveryPagerTipsTabSrip
 */
class DiscoveryPagerTipsTabSrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PagerTipsTabStrip(context, attrs, defStyleAttr) {

    private val scroller = Scroller(context)

    private var scrolling = false

    /**
     * Flipped when each run ends; after the flip, true means another run is posted and false means
     * scrolling stops.
     */
    private var reversing = false

    private val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    override fun computeScroll() {
        if (scrolling) {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.currX, scroller.currY)
                invalidate()
            } else {
                // 在每段滚动结束时，检查是否需要翻转动画方向
                reversing = !reversing
                if (reversing) {
                    // 如果需要反向动画，启动一个新的滚动
                    val runnable = ScrollRunnable(this)
                    postDelayed(runnable, 1000) // 暂停1秒再开始下一段滚动
                } else {
                    // 如果已经执行了两次滚动操作，则停止滚动
                    scrolling = false
                }
            }
        } else {
            super.computeScroll()
        }
    }

    /**
     * 选中的动画
     */
    fun animateSelectedTab(position: Int) {
        if (null == tabsContainer) return
        // Out-of-range positions are ignored, so no tab is scaled.
        if (position >= tabsContainer.childCount) return
        for (i in 0 until tabsContainer.childCount){
            val child = tabsContainer.getChildAt(i)
            if(position == i)
                ViewAnimations.scaleUp(child).start()
            else
                ViewAnimations.scaleDown(child).start()
        }
    }

    fun selectTab(position: Int) {
        // Unlike animateSelectedTab there is no bounds check: for an out-of-range position
        // getChildAt returns null, the apply block is skipped and no tab changes.
        val mSelectedTabView = tabsContainer.getChildAt(position)
        val tabCount = tabsContainer.childCount;
        val scaleUpAnimator = ViewAnimations.scaleUp(mSelectedTabView)
        for (i in 0 until tabCount) {
            val tabView = tabsContainer.getChildAt(i)
            mSelectedTabView?.apply {
                if (this@apply != tabView) {
                    tabView.isSelected = false
                    ViewAnimations.scaleDown(tabView).start()
                } else {
                    isSelected = true
                    scaleUpAnimator.start()
                }
            }
        }
    }

    fun updateTextSizes(isDesc: Boolean = false) {
        // Seeding reversing with isDesc sets the sequence: false flips to true at the end, so a
        // follow-up run is posted, while true flips to false and stops after this run.
        reversing = isDesc
        scrolling = true
        // The distance is measuredWidth minus a third of the screen width, e.g. 1500 - 1080 / 3 =
        // 1140 px, negated when isDesc is true.
        scroller.startScroll(
            scrollX,
            0,
            if (isDesc) {
                -(measuredWidth - (widthScreen / 3))
            } else {
                (measuredWidth - (widthScreen / 3))
            },
            0
        )
        invalidate() // 重绘以开始滚动
    }

}
