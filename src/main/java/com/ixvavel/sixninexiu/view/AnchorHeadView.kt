/*
 * Plays a one-shot avatar effect. showVideo stores an SVGA item, cancels whatever is running and
 * posts a runnable that starts the effect 500 ms later. playAnimation shows the SVGA view, loads
 * the item and starts it together with a shrink-and-return scale on animationContainer. When that
 * scale animation ends, its listener calls stopAnimation, which hides the SVGA view and clears the
 * animations; detaching from the window does the same. Both the runnable and the listener reach
 * the view through weak references.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.view_anchor_head.view.*
import java.lang.ref.WeakReference

/**
 * 头像区域的 SVGA 动画
 */
class AnchorHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by showVideo, possibly to null; while it is null, playAnimation returns before touching
     * any view.
     */
    private var videoItem : SVGAVideoEntity?= null

    /**
     * Created once in init and reused, so removeCallbacks in stopAnimation can cancel a post still
     * pending from showVideo.
     */
    private val animRunnable : Runnable

    // 为 true 时，stopAnimation 会额外调用 svgImageView 的 b()
    var clear : Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_head, this)
        animRunnable = AnchorHeadRefreshTask(this)
    }

    /**
     * Holds the view weakly, so a queued post does not keep a released view reachable; once the
     * view is collected, run does nothing.
     */
    private class AnchorHeadRefreshTask constructor(inView: AnchorHeadView) : Runnable {
        var view: WeakReference<AnchorHeadView> ?= null
        init {
            view = WeakReference(inView)
        }
        override fun run() {
            view?.get()?.playAnimation()
        }
    }

    private fun playAnimation() {
        videoItem ?: return
        svgImageView.setVisibleOrGoneSafe(true)
        findViewById<SVGAImageView>(R.id.svgImageView)?.let {
            it.setVideoItem(videoItem)
        }
        // Scales from 100% to 88% around the centre. With REVERSE and repeatCount 1 it runs 500 ms
        // down and 500 ms back up, about 1000 ms in all, and ends at full size.
        val animHead = ScaleAnimation(
            1.0f, //fromX,toX
            0.88f,
            1.0f, //fromY,toY
            0.88f,
            Animation.RELATIVE_TO_SELF, //pivotXType,pivotXValue 中心点X
            0.5f,
            Animation.RELATIVE_TO_SELF, //pivotYType,pivotYValue 中心点Y
            0.5f
        )
        animHead.duration = 500
        animHead.fillAfter = false
        animHead.repeatMode = Animation.REVERSE
        animHead.repeatCount = 1
        animHead.interpolator = AccelerateDecelerateInterpolator()
        animationContainer?.startAnimation(animHead)
        svgImageView?.startAnimation()
        animHead.setAnimationListener(
            AnchorHeadAnimationListener(
                this
            )
        )
    }

    fun stopAnimation() {
        // Cancels a playAnimation still waiting from showVideo, so stopping within the 500 ms
        // delay means nothing plays.
        removeCallbacks(animRunnable)
        svgImageView.setVisibleOrGoneSafe(false)
        animationContainer?.clearAnimation()
        svgImageView?.stopAnimation()
        if (clear) {
            svgImageView?.clear()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending runnable here keeps it from firing after the view has left the
        // window.
        stopAnimation()
    }

    fun setAnchorInfo(head: String?) {
        ImageLoader.loadUrlWithPlaceholderAndError(
            context,
            head,
            ivAnchor,
            R.drawable.icon_head_default
        )
    }

    /**
     * 外部调用，延迟 500ms 播放头像动画
     */
    fun showVideo(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
        stopAnimation()
        postDelayed(animRunnable, 500)
    }

    private class AnchorHeadAnimationListener constructor(inView: AnchorHeadView) : Animation.AnimationListener {
        var view: WeakReference<AnchorHeadView> ?= null
        init {
            view = WeakReference(inView)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // 播放完毕后调用此方法 停止动画并隐藏
            view?.get()?.stopAnimation()
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    }
}
