/*
 * Receives a downloaded chat-bubble image file from Glide and shows it in the child of the bubble
 * container at the given index. The file is decoded once. A bitmap with a valid nine-patch chunk
 * becomes that child's stretchable background and fixes the container at 78x38dp; any other bitmap
 * is set as the ImageView's content. DressUpAdapter builds this target only for index 0, after
 * checking that child is an ImageView.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx
import java.io.File
import java.io.FileInputStream

/**
 * 气泡背景
 */
class BubbleFileTarget(
        private val index: Int,
        private val adapter: DressUpAdapter,
        private val holder: DressUpAdapter.ViewHolder
): CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // If the file does not decode to a bitmap, the result is null and the views are left
        // untouched.
        val bitmap = FileInputStream(resource).use { inputStream -> BitmapFactory.decodeStream(inputStream) } ?: return
        if (bitmap.ninePatchChunk != null && NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index).layoutParams.width = dpToPx(adapter.context, 78)

            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.width = dpToPx(adapter.context, 78)
            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).layoutParams.height = dpToPx(adapter.context, 38)

            val drawable = NinePatchDrawable(adapter.context.resources, bitmap, bitmap.ninePatchChunk, Rect(), null)
            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index).background = drawable
        } else {
            (holder.rootView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView).setImageBitmap(bitmap)
        }
    }

    /**
     * The body is empty, so whatever was last drawn stays in place when the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
