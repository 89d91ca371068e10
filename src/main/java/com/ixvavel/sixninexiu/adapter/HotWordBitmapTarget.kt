/*
 * Glide target that fits the hot-word image into a fixed 30dp height, scaling its width to keep
 * the bitmap's aspect ratio, and then displays the bitmap.
 */
package com.ixvavel.sixninexiu.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx

class HotWordBitmapTarget(
    private val owner: HotWordAdapter,
    private val holder: HotWordAdapter.HotWordViewHolder
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var height = dpToPx(owner.context, 30)
        // Width equals height times the bitmap's aspect ratio; a 200×50 bitmap with a 60px height
        // gives a width of 240px.
        val width = height.toDouble() * resource.width / resource.height
        holder.itemView.findViewById<ImageView>(R.id.iv_hot_word)?.layoutParams?.width = width.toInt()
        holder.itemView.findViewById<ImageView>(R.id.iv_hot_word)?.layoutParams?.height = dpToPx(owner.context, 30)
        holder.itemView.findViewById<ImageView>(R.id.iv_hot_word)?.setImageBitmap(resource)
    }
}
