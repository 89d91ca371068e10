/*
 * Glide target that sizes the dress-up cover ImageView from the loaded bitmap's aspect ratio and
 * then shows the bitmap; clearing the request leaves the image in place.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx

class CoverBitmapTarget(
        private val adapter: DressUpAdapter,
        private val holder: DressUpAdapter.ViewHolder
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Wide images get 74dp, the rest 54dp: a 150x90 bitmap (150 > 135) gets 74dp, and a
        // 120x100 one (120 < 150) gets 54dp.
        if (resource.width > resource.height * 1.5) {
            holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpToPx(adapter.context, 74)
        } else {
            holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpToPx(adapter.context, 54)
        }
        holder.rootView.findViewById<ImageView>(R.id.iv_dressup_cover).setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
