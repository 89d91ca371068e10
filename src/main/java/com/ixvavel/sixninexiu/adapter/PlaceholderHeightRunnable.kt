/*
 * Sizes the bottom placeholder of a banner row to the height of its ll_parent layout minus 139 dp
 * converted by dpToPx. If that conversion gives 278 px, a 1000 px parent yields 722 px. The height
 * is read when this runs, so the result is meaningful only after the parent has been measured.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx

class PlaceholderHeightRunnable(val host: HomeBannerAnchorAdapter, val helper: HomeBannerAnchorAdapter.BannerViewHolder): Runnable {
    override fun run() {
        val placeholder = helper.rootView.findViewById<ImageView>(R.id.iv_placeholder_bottom)
        val layoutParams = placeholder.layoutParams
        val parentGroup = helper.rootView.findViewById<ConstraintLayout>(R.id.ll_parent)
        layoutParams.height = parentGroup.height - dpToPx(host.context, 139)
        placeholder.layoutParams = layoutParams
    }

}
