/*
 * Handles the parse result of an SVGA animation for BeSayHiDialog. When parsing succeeds, it
 * creates a dynamic entity and starts loading the dialog's headimage into it through
 * AvatarImageTarget. It then binds the parsed video and the entity to the mSvgaImage view and
 * starts playback. The slot is filled whenever the target receives the bitmap. With no headimage,
 * the animation plays without it. Parse errors are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class BeSayHiSvgaCallback(private val dialog: BeSayHiDialog) : SVGAParser.ParseCompletion {
    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        val dynamicEntity = SVGADynamicEntity()
        dialog.sayHiData?.headimage?.let {
            ImageLoader.loadBitmapIntoTarget(dialog, it, AvatarImageTarget(this, dynamicEntity))
        }
        dialog.findViewById<SVGAImageView>(R.id.mSvgaImage).setVideoItem(svgaVideoEntity, dynamicEntity)
        dialog.findViewById<SVGAImageView>(R.id.mSvgaImage).startAnimation()
    }

    override fun onError() {
    }

}
