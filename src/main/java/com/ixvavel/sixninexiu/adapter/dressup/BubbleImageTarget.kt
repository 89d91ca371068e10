/*
 * A Glide target that decodes a downloaded image file and shows it in one child of the holder's
 * bubble container, picked by index. When the decoded bitmap carries a valid nine-patch chunk, the
 * child and container get fixed dp sizes and the image becomes a stretchable background. Otherwise
 * the bitmap is set as the content of an ImageView child.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.view.dpToPx
import kotlinx.android.synthetic.main.item_dress_up.view.*
import java.io.File

class BubbleImageTarget(val index: Int, val adapter: DressUpTabAdapter, val holder: DressUpTabAdapter.DressUpViewHolder) : CustomTarget<File>() {

    /**
     * Nothing is reset when Glide clears the load, so whatever was last applied stays on the child
     * view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // The stream is closed by use, and if the file cannot be decoded, decodeStream gives null
        // and the child is left unchanged.
        val bitmap = resource.inputStream().use { BitmapFactory.decodeStream(it) } ?: return
        // The chunk is both present and checked as a valid nine-patch chunk before it is passed to
        // NinePatchDrawable.
        if (bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            //是九图
            val c = holder.view.cl_bubble_container.getChildAt(index)
            // For a 3.0 density, 78 dp becomes 234 px and 38 dp becomes 114 px.
            c.layoutParams.width = adapter.context.dpToPx(78)
            holder.view.cl_bubble_container.layoutParams.width = adapter.context.dpToPx(78)
            holder.view.cl_bubble_container.layoutParams.height = adapter.context.dpToPx(38)
            // The empty Rect gives the drawable zero padding.
            val ninePatchDrawable = NinePatchDrawable(adapter.context.resources, bitmap, bitmap.ninePatchChunk, Rect(), null)
            holder.view.cl_bubble_container.getChildAt(index).background = ninePatchDrawable
        } else {
            //普通图片
            val c = holder.view.cl_bubble_container.getChildAt(index)
            (c as ImageView).setImageBitmap(bitmap)
        }
    }
}
