/*
 * Plays a parsed SVGA animation in an image view held by a soft reference. Nothing happens if the
 * reference is null or the view was collected, and parse errors are ignored.
 */
package com.ixvavel.sixninexiu.common.util

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

class SvgaImageCallback(val imageViewRef: SoftReference<SVGAImageView>?) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        imageViewRef?.get()?.setVideoItem(videoItem)
        imageViewRef?.get()?.startAnimation()
    }

    override fun onError() {
    }
}
