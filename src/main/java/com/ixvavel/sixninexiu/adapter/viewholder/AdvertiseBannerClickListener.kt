/*
 * Handles taps on banner items by taking the ad from the list it was built with and routing on
 * that ad's focus_type. Type 3 enters a game through NjGameCenter.enterGame with the link URL.
 * Type 4 copies the download, package, open-name, link and title fields into a new AdvertiseMent
 * for NjGameCenter.openAdvertise. Every other value starts AdvertiseActivity with url, title and
 * desc extras.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AdvertiseMent
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter
import com.ixvavel.sixninexiu.view.banner.BGABanner

class AdvertiseBannerClickListener internal constructor(
    private val advertiseInfos: List<AdvertiseInfo>,
    private val context: Context
) : BGABanner.Delegate<View, AdvertiseInfo?> {
    override fun onBannerItemClick(
        banner: BGABanner?,
        view: View?,
        info: AdvertiseInfo?,
        position: Int
    ) {
        // A tap that CommonUtil.isQuickClick reports as too quick returns here, before any
        // navigation.
        if (CommonUtil.isQuickClick()) return
        // The banner position is wrapped into the list range, so advertiseInfos must be non-empty;
        // for example, 3 ads and position 7 give index 1. The info argument is not used.
        val advertise = advertiseInfos[position % advertiseInfos.size]
        if (advertise != null) {
            if (advertise.focus_type == 3) {
                NjGameCenter.enterGame(context, advertise.focus_link_url)
            } else if (advertise.focus_type == 4) {
                val advertiseMent = AdvertiseMent()
                advertiseMent.download_url = advertise.download_url
                advertiseMent.package_name = advertise.package_name
                advertiseMent.open_name = advertise.open_name
                advertiseMent.link_url = advertise.focus_link_url
                advertiseMent.title = advertise.focus_title
                NjGameCenter.openAdvertise(context, advertiseMent)
            } else {
                val intent = Intent(context, AdvertiseActivity::class.java)
                intent.putExtra("url", advertise.focus_link_url)
                intent.putExtra("title", advertise.focus_title)
                intent.putExtra("desc", advertise.focus_desc)
                context.startActivity(intent)
            }
        }
    }
}
