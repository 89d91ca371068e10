/*
 * Hosts one SVGA player view and plays named animations in it. playSvga asks SvgaLoader to load
 * the animation with optional text and image replacements. When loading finishes, the lambda
 * attaches the result to the view and starts it. releaseSvga stops and clears the player, and it
 * also runs automatically when the view leaves the window.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SvgUpdateImageBean
import com.ixvavel.sixninexiu.bean.SvgUpdateTextBean
import com.opensource.svgaplayer.SVGAImageView

class CelebrationPartySvg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_celebration_party_svg, this)
    }

    /**
     * 播放SVGA
     */
    fun playSvga(svgName: String, textList: List<SvgUpdateTextBean>?, imageList: List<SvgUpdateImageBean>?) {
        // SvgaLoader takes the images before the texts, which is the reverse of this method's
        // parameter order.
        SvgaLoader.playSvga(svgName, imageList, textList) { videoEntity, dynamicItem ->
            findViewById<SVGAImageView>(R.id.svgFly).callback = SvgaLoader.EmptyAnimCallback()
            findViewById<SVGAImageView>(R.id.svgFly).setVideoItem(videoEntity, dynamicItem)
            findViewById<SVGAImageView>(R.id.svgFly).startAnimation()
        }
    }

    /**
     * 释放SVG
     */
    fun releaseSvga() {
        try {
            val mGVASurfaceView = findViewById<SVGAImageView>(R.id.svgFly)
            // The null check guards the case where the player view is not found.
            if (null != mGVASurfaceView) {
                mGVASurfaceView.stopAnimation()
                mGVASurfaceView.clear()
                mGVASurfaceView.callback = null
            }
        } catch (e: Exception) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing here stops the animation once the view is off screen.
        releaseSvga()
    }
}
