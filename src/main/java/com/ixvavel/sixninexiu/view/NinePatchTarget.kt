/*
 * Glide target that decodes a downloaded image file into a bitmap. A bitmap carrying a valid
 * nine-patch chunk becomes the ImageView's stretchable background, and any other bitmap is set as
 * its image content.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

/** 加载图片文件, 点九图设为背景, 否则直接显示 */
class NinePatchTarget(
    private val imageView: ImageView,
    private val dressUpView: MyDressUpFrameView,
    private val scaleRef: Ref.FloatRef,
    private val position: Int
) : CustomTarget<File>() {
    /**
     * Nothing is cleared here, so a bitmap or background that was already set stays on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // If the file cannot be decoded, the load ends with no change to the view.
        val bitmap = FileInputStream(resource).use { BitmapFactory.decodeStream(it) } ?: return
        if (bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            // The empty Rect passes zero padding, so the background adds no inset to the view's
            // content.
            val ninePatchDrawable = NinePatchDrawable(
                dressUpView.context.resources,
                bitmap,
                bitmap.ninePatchChunk,
                Rect(),
                null
            )
            imageView.background = ninePatchDrawable
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }
}
