/*
 * Runs the same delayed avatar effect and adds a live badge. showVideo keeps a non-null SVGA item,
 * stops any running effect and posts playAnimation after 500 ms. playAnimation shows the SVGA view
 * and ivVideoLiving, loads the item, starts it and runs a scale pulse on animationContainer. The
 * pulse's end listener calls stopAnimation, which hides both views and clears the SVGA content.
 * Detaching from the window also calls stopAnimation.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.view_anchor_video_head.view.*
import java.lang.ref.WeakReference

/**
 * 主播头像的 SVGA 动画
 */
@SuppressLint("Recycle")
class AnchorVideoHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(
    context, attrs, defStyleAttr) {

    /**
     * showVideo only ever sets this to a non-null item, but it starts as null, so playAnimation
     * still returns early if it runs before any item is set.
     */
    private var videoItem : SVGAVideoEntity?= null

    private val animRunnable : Runnable

    init {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_video_head, this)
        animRunnable = AnchorVideoHeadRunnable(this)
    }

    /**
     * The weak reference lets the view be collected while a post is pending; run then does
     * nothing.
     */
    private class AnchorVideoHeadRunnable constructor(inView: AnchorVideoHeadView) : Runnable {
        var view: WeakReference<AnchorVideoHeadView> ?= null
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
        ivVideoLiving.setVisibleOrGoneSafe(true)
        findViewById<SVGAImageView>(R.id.svgImageView)?.setVideoItem(videoItem)
        // Pulses from 100% to 80% about the centre and back, 500 ms each way through REVERSE and
        // one repeat, using the default interpolator.
        val animHead = ScaleAnimation(
            1.0f, //fromX,toX
            0.8f,
            1.0f, //fromY,toY
            0.8f,
            Animation.RELATIVE_TO_SELF, //pivotXType,pivotXValue
            0.5f,
            Animation.RELATIVE_TO_SELF, //pivotYType,pivotYValue
            0.5f
        )
        animHead.duration = 500
        animHead.fillAfter = false
        animHead.repeatMode = Animation.REVERSE
        animHead.repeatCount = 1
        animationContainer?.startAnimation(animHead)
        svgImageView?.startAnimation()
        animHead.setAnimationListener(AnchorVideoAnimationListener(this))
    }

    /**
     * 外部调用，延迟 500ms 播放头像动画
     */
    fun showVideo(videoEntity: SVGAVideoEntity?) {
        // A null entity is ignored outright: the previous item stays, and any running or pending
        // effect is left untouched.
        videoEntity?.let {
            videoItem = it
            stopAnimation()
            postDelayed(animRunnable, 500)
        }
    }

    fun stopAnimation() {
        removeCallbacks(animRunnable)
        svgImageView.setVisibleOrGoneSafe(false)
        ivVideoLiving.setVisibleOrGoneSafe(false)
        animationContainer?.clearAnimation()
        svgImageView?.stopAnimation()
        // There is no flag here, so the SVGA content is cleared on every stop.
        svgImageView?.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun setAnchorInfo(headimage: String?) {
        // With a null URL nothing is loaded, and ivAnchor keeps whatever image it had.
        headimage?.let {
            ImageLoader.loadUrlWithPlaceholderAndError(
                context,
                it,
                ivAnchor,
                R.drawable.icon_head_default
            )
        }
    }

    private class AnchorVideoAnimationListener constructor(inView: AnchorVideoHeadView) : Animation.AnimationListener {
        var view: WeakReference<AnchorVideoHeadView> ?= null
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
