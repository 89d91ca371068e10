/*
 * Glide target that uses a downloaded drawable as the background of the head container in a
 * DressUpBuyDialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

/**
 * 商城-装扮- 购买时- 装扮头像下载回调
 */
class DressUpHeadTarget(private val dialog: DressUpBuyDialog) : CustomTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        val clHeadContainer = dialog.findViewById<FrameLayout>(R.id.cl_dressup_head_container)
        // findViewById is not null-checked, so the dialog's layout must hold this container.
        clHeadContainer.background = resource
    }

    /**
     * Nothing is reset here, so the drawable stays on the background after the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
