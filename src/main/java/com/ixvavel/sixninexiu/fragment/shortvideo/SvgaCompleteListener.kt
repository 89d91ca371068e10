/*
 * Receives the result of decoding the focus-head SVGA asset. On success it stores the entity on
 * the fragment and shows it in the anchor head view if that view still exists; on error it only
 * logs.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.AnchorHeadView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaCompleteListener(val fragment: ShortVideoLivingFragment) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil2.verboseTag("svgEntry : ", "svg is onComplete")
        fragment.svgaEntry = videoItem
        fragment.view?.findViewById<AnchorHeadView>(R.id.anchorHeadView)?.showVideo(fragment.svgaEntry)
    }

    override fun onError() {
        LogUtil2.verboseTag("svgEntry : ", "svg is onError")
    }
}
