/*
 * Glide target that, once a bitmap has loaded, puts it into the given SVGA dynamic entity under
 * the image key img_17, so the animation draws that bitmap in that slot.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * 用户头像自定义目标
 */
class AvatarImageTarget(private val host: BeSayHiSvgaCallback, private val dynamicEntity: SVGADynamicEntity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        dynamicEntity.setDynamicImage(resource, "img_17")
    }

    override fun onLoadCleared(drawable: Drawable?) {
        // not implemented
    }
}
