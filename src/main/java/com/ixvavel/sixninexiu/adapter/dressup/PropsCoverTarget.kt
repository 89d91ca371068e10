/*
 * A Glide target that writes the loaded drawable into the holder's cl_prop_cover. PropsAdapter
 * keeps each one on its view holder and clears it before the next bind.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.graphics.drawable.Drawable

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

// Uses the loaded drawable as the background of the prop cover
class PropsCoverTarget(private val holder: PropsAdapter.PropsViewHolder) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.view.findViewById<ConstraintLayout>(R.id.cl_prop_cover).background = resource
    }

    /**
     * Does nothing on clear, so the last background stays until a later bind replaces it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
