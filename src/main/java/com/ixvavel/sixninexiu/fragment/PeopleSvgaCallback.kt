/*
 * Plays the parsed SVGA animation in FairylandTreasureHuntFragment's peopleSvgaView with an empty
 * SVGADynamicEntity; parse errors are ignored, and a missing view skips playback.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class PeopleSvgaCallback(private val fragment: FairylandTreasureHuntFragment): SVGAParser.ParseCompletion {
    override fun onError() {
    }

    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        val options = SVGADynamicEntity()
        fragment.view?.findViewById<SVGAImageView>(R.id.peopleSvgaView)?.apply {
            setVideoItem(svgaVideoEntity, options)
            startAnimation()
        }
    }
}
