/*
 * A Glide target that sets the loaded drawable as the background of the holder's cover layout.
 * Clearing does nothing, so the last background stays.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.item_dress_up.view.*

class DressUpCoverTarget(private val holder: DressUpTabAdapter.DressUpViewHolder) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.view.cl_dressup_cover.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
