package com.ixvavel.sixninexiu.common.util

import android.widget.ImageView
import com.ixvavel.sixninexiu.view.banner.BGABanner

/**
 * Pages of the anchor image banner shown over the video placeholder: each page loads one image
 * URL with the controller's context.
 */
internal class PlaceholderBannerAdapter(private val controller: BannerController) : BGABanner.Adapter<ImageView, String> {
    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
        val context = controller.context ?: return
        itemView ?: return
        ImageLoader.loadUrlWithCrossFade(context, model, itemView)
    }
}
