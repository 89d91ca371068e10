package com.ixvavel.sixninexiu.view.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.a.e_2
import com.bumptech.glide.request.b.f_2
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * 用户头像自定义目标
 */
class AvatarImageTarget(private val host: BeSayHiSvgaCallback, private val dynamicEntity: SVGADynamicEntity) : e_2<Bitmap>() {
    /**
     * Each loaded avatar bitmap replaces the "img_17" slot in the SVGA dynamic entity.
     */
    override fun a(resource: Bitmap, transition: f_2<in Bitmap>?) {
        dynamicEntity.setDynamicImage(resource, "img_17")
    }

    override fun b(drawable: Drawable?) {
        // not implemented
    }
}
