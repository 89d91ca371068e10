/*
 * Builds one fixed-width TextView per type name. It animates its own width between one item's
 * width and the width of all items, and keeps one animator at a time, cancelling the running one
 * before starting another. The state is currentType, the opened flag and that animator. A tap on a
 * collapsed view opens it, and a tap on an opened view picks a type, tells the callback and
 * collapses.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Chooser of the live room input type: 0 public chat, 1 fly-screen, 2 broadcast. Collapsed it
 * shows only the chosen type; opened, it widens to show all three, and a click picks one.
 */
class InputTypeAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val typeNames = arrayOf("公屏", "飞屏", "广播")
    private val itemWidth = dpToPx(context, 44)
    private var currentType = 0
    private var opened = false
    private var choseTypeCallback: ((Int) -> Unit)? = null
    private var animator: ValueAnimator? = null

    /** The width the running animation ends at. */
    var targetWidth = itemWidth
        private set

    init {
        orientation = HORIZONTAL
        typeNames.forEachIndexed { index, name ->
            val item = TextView(context)
            item.text = name
            item.gravity = Gravity.CENTER
            item.setTextColor(Color.WHITE)
            item.setOnClickListener { onItemClick(index) }
            addView(item, LayoutParams(itemWidth, LayoutParams.MATCH_PARENT))
        }
        // Starts collapsed, showing type 0.
        showOnly(currentType)
    }

    fun getCurrentType(): Int = currentType

    fun setChoseTypeCallback(callback: (Int) -> Unit) {
        choseTypeCallback = callback
    }

    fun toggleInputType() {
        if (opened) closeTypeList() else openTypeList()
    }

    /** Collapses to the chosen type. */
    fun closeTypeList() {
        if (!opened) return
        opened = false
        // showOnly goes to the animation as its onComplete action instead of running now.
        animateWidth(itemWidth) { showOnly(currentType) }
    }

    fun reset() {
        closeTypeList()
    }

    /** Back to public chat, collapsed. */
    fun resetType() {
        // Unlike closeTypeList, this jumps to the collapsed width without animation, also resets
        // the choice, and does not call the callback.
        currentType = 0
        opened = false
        animator?.cancel()
        // layoutParams is null until the view has a parent; in that case only the visibility is
        // reset.
        layoutParams?.let {
            it.width = itemWidth
            layoutParams = it
        }
        showOnly(currentType)
    }

    private fun openTypeList() {
        opened = true
        // All items are made visible before the width grows, so they appear as the view widens.
        for (i in 0 until childCount) {
            getChildAt(i).visibility = View.VISIBLE
        }
        // With three items of 44 dp this widens to 132 dp.
        animateWidth(itemWidth * childCount, null)
    }

    private fun onItemClick(index: Int) {
        // Collapsed, the only visible item is the current type, so tapping it opens the list and
        // is not counted as a choice.
        if (!opened) {
            openTypeList()
            return
        }
        currentType = index
        // The callback fires even when the same type is picked again.
        choseTypeCallback?.invoke(index)
        closeTypeList()
    }

    private fun showOnly(type: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == type) View.VISIBLE else View.GONE
        }
    }

    private fun animateWidth(width: Int, onComplete: ((View) -> Unit)?) {
        animator?.cancel()
        targetWidth = width
        // Before the first layout the width is 0, so the animation then starts from one item's
        // width.
        val from = if (this.width > 0) this.width else itemWidth
        val valueAnimator = ValueAnimator.ofInt(from, width)
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener(WidthAnimatorListener(this, valueAnimator, this, onComplete))
        animator = valueAnimator
        valueAnimator.start()
    }
}
