/*
 * Plays a parsed SVGA animation in GiftWallInfoFragment's gift_wall_info_live_svga view, or shows
 * a static icon there if parsing fails. Both paths are skipped when the activity is null or
 * finishing, and do nothing if the view is gone.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class GiftWallInfoSvgaCallback(private val fragment: GiftWallInfoFragment) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val activity = fragment.activity
        if (null == activity || activity.isFinishing) {
            return
        }
        fragment.view?.findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)?.let { svga ->
            svga.setVideoItem(videoItem)
            svga.startAnimation()
        }
    }

    override fun onError() {
        val activity = fragment.activity
        if (null == activity || activity.isFinishing) {
            return
        }
        fragment.view?.findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)?.let { svga ->
            svga.setImageResource(R.drawable.icon_gift_live_gaming)
        }
    }
}
