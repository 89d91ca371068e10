/*
 * Handles taps on advert banner items. Quick repeat taps are ignored. The advert is looked up in
 * this listener's own list by position, and the action is chosen by its focus_type: 3 enters a
 * game, 4 builds an AdvertiseMent and opens it, and anything else starts AdvertiseActivity with
 * url, title and desc. Context and activity come from host.fragment.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.content.Intent
import android.view.View

import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AdvertiseMent
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter
import com.ixvavel.sixninexiu.view.banner.BGABanner

internal class BannerItemClickListener(
    private val banners: List<AdvertiseInfo>,
    private val host: AdvertiseBannerCallback,
) :
    BGABanner.Delegate<View, AdvertiseInfo> {
    override fun onBannerItemClick(
        view: BGABanner?,
        itemView: View?,
        model: AdvertiseInfo?,
        position: Int
    ) {
        if (CommonUtil.isQuickClick()) return
        // Uses the banners list and ignores the model argument. Because the modulo wraps the
        // index, position 7 with 3 banners picks index 1. The list must not be empty, since its
        // size is the divisor.
        val item = banners[position % banners.size]
        item?.let {
            val ctx = host.fragment.context
            when (it.focus_type) {
                3 -> {
                    NjGameCenter.enterGame(host.fragment.context,it.focus_link_url)
                }
                4 -> {
                    val ad = AdvertiseMent().apply {
                        download_url = it.download_url
                        package_name = it.package_name
                        open_name = it.open_name
                        link_url = it.focus_link_url
                        title = it.focus_title
                    }
                    NjGameCenter.openAdvertise(host.fragment.context,ad)
                }
                else -> {
                    // For all other focus_type values, the activity is started only if the
                    // fragment still has an activity.
                    val intent = Intent(ctx, AdvertiseActivity::class.java)
                    intent.putExtra("url", it.focus_link_url)
                    intent.putExtra("title", it.focus_title)
                    intent.putExtra("desc", it.focus_desc)
                    host.fragment.activity?.startActivity(intent)
                }
            }
        }
    }
}
