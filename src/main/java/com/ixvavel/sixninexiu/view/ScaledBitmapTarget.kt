/*
 * Glide target that sizes an ImageView to the loaded bitmap's dimensions times a shared scale
 * factor before showing it.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

// 自定义 Target 来处理图像缩放
class ScaledBitmapTarget internal constructor(
    private val imageView: ImageView,
    private val frameView: MyDressUpFrameView,
    private val scaleRef: Ref.FloatRef,
    private val index: Int
) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // scaleRef is read when the image arrives, so a later change to the shared value still
        // applies; a 200x100 bitmap at scale 1.5 gives 300x150.
        imageView.layoutParams.width = (resource.width * scaleRef.element).toInt()
        imageView.layoutParams.height = (resource.height * scaleRef.element).toInt()
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(drawable: Drawable?) {

    }
}
