/*
 * A view that plays a one-shot SVGA animation from an entity cached in
 * VoiceGameSvgaHelper.oneVsOneStart, loading it from a path on first use. The play method either
 * uses the cached entity directly, or loads it through the helper, whose completion callback
 * stores it in the cache and starts playback. In both cases an AnimFinishCallback hides the view
 * when the animation ends. Both callbacks reach the view only through a SoftReference. Detaching
 * from the window stops and clears the animation.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgaHelper
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.SoftReference

class VoiceChaosSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    companion object {
        const val TAG = "VoiceChaosSvgaView : "
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_chaos_win, this)
    }

    /**
     * The path is used only while nothing is cached. Once oneVsOneStart is set, every later call
     * plays that entity, whatever path is passed.
     */
    fun play(path: String) {
        val videoItem = VoiceGameSvgaHelper.oneVsOneStart
        if (videoItem == null) {
            VoiceGameSvgaHelper.loadSvgaFromUrl(path, LoadCompleteCallback(this@VoiceChaosSvgaView))
        } else {
            // The finish callback is attached before startAnimation, so the end of this run hides
            // the view.
            findViewById<SVGAImageView>(R.id.voiceChaosView).callback =
                AnimFinishCallback(this@VoiceChaosSvgaView)
            this@VoiceChaosSvgaView.setVisibleOrGoneSafe(true)
            findViewById<SVGAImageView>(R.id.voiceChaosView).setVisibleOrGoneSafe(true)
            findViewById<SVGAImageView>(R.id.voiceChaosView).setVideoItem(videoItem)
            findViewById<SVGAImageView>(R.id.voiceChaosView).startAnimation()
        }
    }

    /**
     * This hides the view and its voiceGameSvg child but does not stop a running animation.
     */
    fun hide() {
        findViewById<SVGAImageView>(R.id.voiceGameSvg).setVisibleOrGoneSafe(false)
        this@VoiceChaosSvgaView.setVisibleOrGoneSafe(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any exception from stopAnimation or clear is swallowed, so detaching still completes.
        try {
            findViewById<SVGAImageView>(R.id.voiceChaosView)?.let {
                it.stopAnimation()
                it.clear()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 动画播放完成后隐藏控件
     * **/
    private class AnimFinishCallback(voiceChaosSvgaView: VoiceChaosSvgaView) : FinishCallback() {
        /**
         * The view can be collected while this callback is still registered; get() then yields
         * null and onFinished does nothing.
         */
        var viewRef: SoftReference<VoiceChaosSvgaView>? = SoftReference(voiceChaosSvgaView)
        override fun onFinished() {
            super.onFinished()
            viewRef?.get()?.let { it.setVisibleOrGoneSafe(false) }
            viewRef?.get()?.findViewById<SVGAImageView>(R.id.voiceChaosView)
                ?.let { it.setVisibleOrGoneSafe(false) }
        }
    }

    /**
     * 动画加载完成后缓存并播放
     * **/
    private class LoadCompleteCallback(voiceChaosSvgaView: VoiceChaosSvgaView) :
        SVGAParser.ParseCompletion {
        /**
         * The view is held softly here as well, so if the view is gone when loading completes, the
         * result is neither cached nor played.
         */
        var viewRef: SoftReference<VoiceChaosSvgaView>? = SoftReference(voiceChaosSvgaView)

        override fun onComplete(videoItem: SVGAVideoEntity) {
            viewRef?.get()?.let { tmpSvgaView ->

                tmpSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView)?.callback =
                    AnimFinishCallback(tmpSvgaView)
                // Caching the entity here makes the next play call skip loading; setVideoItem
                // below reads the entity back from this shared field.
                VoiceGameSvgaHelper.oneVsOneStart = videoItem
                tmpSvgaView.setVisibleOrGoneSafe(true)
                tmpSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView)?.let {
                    it.setVisibleOrGoneSafe(true)
                }
                tmpSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView)?.setVideoItem(
                    VoiceGameSvgaHelper.oneVsOneStart
                )
                tmpSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView)?.startAnimation()
            }
        }

        override fun onError() {

        }
    }
}
