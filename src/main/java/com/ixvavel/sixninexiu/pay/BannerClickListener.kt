/*
 * Handles clicks on the recharge banner. A logged-in user who has not charged yet gets the
 * first-recharge dialog. Anyone else, including a null user, gets the banner hidden and the header
 * shrunk to its short background.
 */
package com.ixvavel.sixninexiu.pay

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

internal class BannerClickListener(private val activity: ZhiFuActivity) :
    BGABanner.Delegate<ImageView, Banner?> {
    override fun onBannerItemClick(
        banner: BGABanner?,
        view: ImageView?,
        data: Banner?,
        position: Int
    ) {
        LogUtil2.log("ZhiFuActivity >> ", "点击 ${data?.act_url}")
        // Clicks on banners without an act_url do nothing beyond the log line.
        if (data?.act_url != null) {
            val user = AppGlobals.currentUser
            // isCharge != 1 is treated as not yet charged, so 0 or any other value opens the
            // dialog.
            if (user != null && user.isCharge != 1) {
                val firstRechargeNewDialog = FirstRechargeNewDialog(
                    activity,
                    null,
                    false
                )
                firstRechargeNewDialog.show()
                StatisticsUtil.recordEventWithLog("999164")
            } else {
                // Once the banner is gone, the header is resized to screen width by 0.504 of that
                // width. For example, 1080 px gives a height of 544 px.
                activity.findViewById<BGABanner>(R.id.bgaBanner).setVisibleOrGoneSafe(false)
                val constraintHead = activity.findViewById<ConstraintLayout>(R.id.constraintHead)
                constraintHead.setBackgroundResource(R.drawable.bg_zhifu_top_short)
                val layoutParams = constraintHead.layoutParams
                layoutParams.width = activity.widthScreen
                layoutParams.height = ScaleByRatioFunction(layoutParams.width)
                constraintHead.layoutParams = layoutParams
            }
        }
    }
}
