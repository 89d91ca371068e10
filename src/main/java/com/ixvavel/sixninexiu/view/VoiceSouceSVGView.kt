/*
 * Plays one SVGA animation in an inflated layout, loading it from a URL for http paths and from
 * assets otherwise. Loads go through the shared SVGAParser with a VoiceSvgaLoadCallback. The
 * callback keeps the decoded entity for the two voice-source asset names in this view's fields, so
 * later loads of those names play without parsing. On success or failure the callback writes the
 * tag_svg_loading tag on the player. Detaching from the window stops the player and empties the
 * cache.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.MalformedURLException
import java.net.URL

class VoiceSouceSVGView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var context: Context? = null
    lateinit var mGiftIv: SVGAImageView
    private val TAG = "VoiceSouceSVGView"
    // 男女声源动画缓存
    var manVoiceSourceSvgaEntity: SVGAVideoEntity? = null
    var womanVoiceSourceSvgaEntity: SVGAVideoEntity? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context
        LayoutInflater.from(context).inflate(R.layout.mblive_enter_layout, this)
        mGiftIv = findViewById<View>(R.id.svg_enterlocaltycoon_flying) as SVGAImageView
        setSVGAImageViewCallBack(mGiftIv)
    }

    private fun setSVGAImageViewCallBack(mSv: SVGAImageView) {
        // Starts at ten loops; setLoop can change this later.
        mSv.loops = 10
        mSv.callback = EmptySvgaCallback()
    }

    fun stopAnimation() {
        mGiftIv.stopAnimation()
    }

    override fun onDetachedFromWindow() {
        // Detaching drops both cached entities, so after reattaching the assets are decoded again.
        // Any exception during cleanup is swallowed.
        super.onDetachedFromWindow()
        try {
            mGiftIv.stopAnimation()
            mGiftIv.clear()
            manVoiceSourceSvgaEntity?.clear()
            manVoiceSourceSvgaEntity = null
            womanVoiceSourceSvgaEntity?.clear()
            womanVoiceSourceSvgaEntity = null
        } catch (e: Exception) {
        }
    }

    fun setLoop(count: Int) {
        mGiftIv.loops = count
    }

    fun setSVGACallBack(mCallback: SVGACallback) {
        mGiftIv.setCallback(mCallback)
    }

    fun loadSvga(path: String) {
        if (!TextUtils.isEmpty(path)) {
            loadSvgaInto(path, mGiftIv)
        }
    }

    private fun loadSvgaInto(url: String, view: SVGAImageView) {
        // Type 1 and type 2 mark the two voice-source asset names so the callback caches them. Any
        // other path gets type 0 and is never cached.
        val callback = if (TextUtils.equals("voice_souce_man.svga", url)) {
            VoiceSvgaLoadCallback(view, 1, this)
        } else if (TextUtils.equals("voice_souce_woman.svga", url)) {
            VoiceSvgaLoadCallback(view, 2, this)
        } else {
            VoiceSvgaLoadCallback(view, 0, this)
        }
        var parse = SVGAParser.shareParser()
        // A URL cannot equal either asset name, so its callback has type 0, and remote results
        // neither read nor fill the cache.
        if (url.startsWith("http") || url.startsWith("https")) {
            try {
                parse.decodeFromURL(URL(url), callback, null)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                // A malformed URL sets the tag to false, the same as a failed decode in onError.
                view.setTag(R.id.tag_svg_loading, false)
            }
        } else {
            // 本地资源优先使用已缓存的动画
            val svgaEntity = if (TextUtils.equals("voice_souce_man.svga", url)) {
                manVoiceSourceSvgaEntity
            } else if (TextUtils.equals("voice_souce_woman.svga", url)) {
                womanVoiceSourceSvgaEntity
            } else {
                null
            }
            // A cache hit plays at once without parsing and sets the same tag as a successful
            // decode.
            if (svgaEntity != null) {
                view.videoItem = svgaEntity
                view.startAnimation()
                view.setTag(R.id.tag_svg_loading, true)
                return
            }
            parse.decodeFromAssets(url, callback, null)
        }
    }

    private fun initParser(svgaParser: SVGAParser) {
        svgaParser.fileDownloader = AsyncSvgaUrlLoader()
    }

    private class VoiceSvgaLoadCallback(
        svgaView: SVGAImageView,
        var type: Int,
        voiceSouceSVGView: VoiceSouceSVGView
    ) : SVGAParser.ParseCompletion {

        /**
         * Soft references let both views be reclaimed while a decode is pending. Once one is
         * cleared, get() returns null and the steps using it are skipped.
         */
        var svgaViewRef: SoftReference<SVGAImageView>? = SoftReference(svgaView)
        var voiceViewRef: SoftReference<VoiceSouceSVGView>? = SoftReference(voiceSouceSVGView)

        override fun onComplete(videoItem: SVGAVideoEntity) {

            // Only the first entity decoded for each type is stored. A second load of the same
            // asset that finishes later does not replace it, but it still plays.
            when (type) {
                1 -> {
                    if (voiceViewRef?.get()?.manVoiceSourceSvgaEntity == null) {
                        voiceViewRef?.get()?.manVoiceSourceSvgaEntity = videoItem
                    }
                }
                2 -> {
                    if (voiceViewRef?.get()?.womanVoiceSourceSvgaEntity == null) {
                        voiceViewRef?.get()?.womanVoiceSourceSvgaEntity = videoItem
                    }
                }
            }
            svgaViewRef?.get()?.videoItem = videoItem
            svgaViewRef?.get()?.startAnimation()
            svgaViewRef?.get()?.setTag(R.id.tag_svg_loading, true)
        }

        override fun onError() {
            svgaViewRef?.get()?.setTag(R.id.tag_svg_loading, false)
        }
    }
}
