/*
 * Glide target that sets the loaded drawable as the cover layout's background. DressUpAdapter
 * stores it in that layout's tag and clears it before loading another item's background, so a late
 * response cannot paint a recycled row.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

class CoverDrawableTarget(
        private val holder: DressUpAdapter.ViewHolder
): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.rootView.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
