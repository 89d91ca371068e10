/*
 * Glide target that decodes a downloaded image file into a bitmap and shows it on the ImageView. A
 * bitmap carrying a valid nine-patch chunk becomes the view's stretchable background, and any
 * other bitmap becomes its image content.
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

class DressUpFrameTarget(
    private val imageView: ImageView,
    private val dressUpFrame: DressUpFrameView,
    private val frameIndex: Int
) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // use closes the stream after decoding, and a file that does not decode to a bitmap ends
        // the callback without touching the view.
        val statusFrame = FileInputStream(resource).use { bis ->
            BitmapFactory.decodeStream(bis)
        } ?: return
        // An empty Rect is passed as padding, and no source name is given.
        if (statusFrame.ninePatchChunk?.let { chunk -> NinePatch.isNinePatchChunk(chunk) } == true) {
            imageView.background = NinePatchDrawable(
                dressUpFrame.context.resources, statusFrame,
                statusFrame.ninePatchChunk,
                Rect(), null
            )
        } else {
            imageView.setImageBitmap(statusFrame)
        }
    }

    /**
     * Nothing is reset here, so the view keeps the last frame when Glide clears the request.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
