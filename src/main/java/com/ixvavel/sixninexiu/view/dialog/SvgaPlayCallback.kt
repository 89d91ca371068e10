/*
 * Parse callback that plays a decoded SVGA animation in the svgaImage view of a
 * NewUserTreasureChestDialog. On success the view is made visible, given the video item and
 * started. On failure only a log line is written.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaPlayCallback internal constructor(internal val dialog: NewUserTreasureChestDialog) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        dialog.findViewById<SVGAImageView>(R.id.svgaImage).visibility = View.VISIBLE
        // The item is set before startAnimation so that the animation started is this parsed item.
        dialog.findViewById<SVGAImageView>(R.id.svgaImage).setVideoItem(videoItem)
        dialog.findViewById<SVGAImageView>(R.id.svgaImage).startAnimation()
    }

    override fun onError() {
        // The view's visibility is left as it was.
        LogUtil2.log("newuser_interaction_open：error")
    }
}
