/*
 * Receives the SVGA parse result for the gift dialog. A success stores the parsed animation on the
 * dialog, while a parse error goes straight to showing the open-gift result.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class NewUserGiftBagVideoCallback(private val dialog: NewUserGiftBagDialog):SVGAParser.ParseCompletion {
    override fun onComplete(videoEntry: SVGAVideoEntity) {
        dialog.videoItem = videoEntry
    }

    override fun onError() {
        dialog.showOpenGiftResultContainer()
    }
}
