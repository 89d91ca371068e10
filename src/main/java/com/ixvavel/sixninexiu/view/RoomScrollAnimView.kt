/*
 * A compound view that inflates a two-dot layout and pulses the dots' alpha in opposite
 * directions. startDotAnim shows the view and starts both animators, and stopDotAnim cancels them
 * and hides it. The animators are created lazily on first use, after init has inflated the layout,
 * so findViewById can find the dots.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R

class RoomScrollAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The top dot fades from 1.0 to 0.3 while the bottom one rises from 0.3 to 1.0, so the two
     * alternate.
     */
    private val alphaTopAnim by lazy { ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_dot_top), "alpha", 1.0f, 0.3f) }

    private val alphaBottomAnim by lazy { ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_dot_bottom), "alpha", 0.3f, 1.0f) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_scroll_anim, this)
    }

    fun startDotAnim() {
        this.setVisibleOrGoneSafe(true)
        // The isRunning check keeps repeated calls from restarting a pulse; 200 ms each way with
        // REVERSE gives a 400 ms full cycle.
        if (!alphaTopAnim.isRunning) {
            alphaTopAnim.duration = 200
            alphaTopAnim.repeatCount = ValueAnimator.INFINITE
            alphaTopAnim.repeatMode = ValueAnimator.REVERSE
            alphaTopAnim.start()
        }
        if (!alphaBottomAnim.isRunning) {
            alphaBottomAnim.duration = 200
            alphaBottomAnim.repeatCount = ValueAnimator.INFINITE
            alphaBottomAnim.repeatMode = ValueAnimator.REVERSE
            alphaBottomAnim.start()
        }
    }

    fun stopDotAnim() {
        // Cancel leaves each dot at its current alpha, and the view is hidden right after.
        alphaTopAnim.cancel()
        alphaBottomAnim.cancel()
        this.setVisibleOrGoneSafe(false)
    }
}
