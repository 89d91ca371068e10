/*
 * Parse callback that loads a parsed SVGA animation into mSvgaImage with an empty dynamic entity,
 * then moves it to frame 118 without playing it.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback(
    private val fragment: FairylandTreasureHuntFragment
) : SVGAParser.ParseCompletion {

    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        // This skips the work once the fragment's view is destroyed, because requireView would
        // throw.
        if (fragment.view == null) return
        val svgaDrawable = SVGADynamicEntity()
        fragment.requireView().findViewById<SVGAImageView>(R.id.mSvgaImage)
            .setVideoItem(svgaVideoEntity, svgaDrawable)

        fragment.requireView().findViewById<SVGAImageView>(R.id.mSvgaImage).stepToFrame(118, false)
    }

    /**
     * Parse errors are ignored, and the image view keeps its current content.
     */
    override fun onError() { }
}
