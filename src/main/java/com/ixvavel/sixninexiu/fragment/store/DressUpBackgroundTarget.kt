/*
 * Glide target that sets a loaded drawable as the background of the dialog's dress-up container.
 * Clearing the load does nothing.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.DressUpFrameView

class DressUpBackgroundTarget(private val dialog: MyDressUpDialog): CustomTarget<Drawable>(){
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // The !! throws if the dialog's layout has no view with this id.
        dialog.findViewById<DressUpFrameView>(R.id.cl_dressup_container)!!.apply {
            background = resource
        }
    }

}
