/*
 * Sizes the lottery, pay and activity panels of UserReturnWelfareFragment's view in proportion to
 * the screen width from calcScreenWidth, so the layout scales with the device. Each panel gets a
 * width ratio and a height derived from that width, and each countdown and list gets a top margin
 * as a share of the width. requireView throws if the fragment has no view, so this must run while
 * the view exists.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.UserReturnCountTextView

class LayoutRunnable(
        private val userReturnWelfareFragment: UserReturnWelfareFragment
) : Runnable {

    override fun run() {
        //抽奖
        val llLottery = userReturnWelfareFragment.requireView().findViewById<RelativeLayout>(R.id.rlLottery)
        var layoutParams = llLottery.layoutParams
        // With a 1080 px screen: width 953, height 701.
        layoutParams.width = (userReturnWelfareFragment.calcScreenWidth() * 0.883F).toInt()
        layoutParams.height = (layoutParams.width * 0.736F).toInt()
        // Assigning the changed params back is what makes the view lay out again with the new
        // size.
        llLottery.layoutParams = layoutParams
        //抽奖倒计时
        val downTimeLottery =
            userReturnWelfareFragment.requireView().findViewById<UserReturnCountTextView>(R.id.tvLottryTimeDown)
        val lotteryMargin = downTimeLottery.layoutParams as? ViewGroup.MarginLayoutParams
        // 0.12 of a 1080 px screen gives a 129 px margin; the same ratio is used for all three
        // countdowns.
        lotteryMargin?.topMargin =
            (userReturnWelfareFragment.calcScreenWidth() * 0.12).toInt()
        downTimeLottery.layoutParams = lotteryMargin
        //支付
        val llPay = userReturnWelfareFragment.requireView().findViewById<RelativeLayout>(R.id.llPay)
        layoutParams = llPay.layoutParams
        layoutParams.width = (userReturnWelfareFragment.calcScreenWidth() * 0.883F).toInt()
        // At 1080 px: 953 wide, 1181 tall.
        layoutParams.height = (layoutParams.width * 1.240F).toInt()
        llPay.layoutParams = layoutParams
        //支付倒计时
        val payDownTime = userReturnWelfareFragment.requireView().findViewById<UserReturnCountTextView>(R.id.tvPayTimeDown)
        val payMargin = payDownTime.layoutParams as? ViewGroup.MarginLayoutParams
        payMargin?.topMargin =
            (userReturnWelfareFragment.calcScreenWidth() * 0.12).toInt()
        payDownTime.layoutParams = payMargin
        //支付数据列表
        var recyPay = userReturnWelfareFragment.requireView().findViewById<RecyclerView>(R.id.recyPay)
        val recyPayMargin = recyPay.layoutParams as? ViewGroup.MarginLayoutParams
        recyPayMargin?.topMargin =
            (userReturnWelfareFragment.calcScreenWidth() * 0.211F).toInt()
        recyPay.layoutParams = recyPayMargin
        //活动
        val activeLL = userReturnWelfareFragment.requireView().findViewById<RelativeLayout>(R.id.llActive)
        layoutParams = activeLL.layoutParams
        // At 1080 px: 956 wide, 1570 tall.
        layoutParams.width = (userReturnWelfareFragment.calcScreenWidth() * 0.886F).toInt()
        layoutParams.height = (layoutParams.width * 1.643F).toInt()
        activeLL.layoutParams = layoutParams
        //活动倒计时
        val activeDownTime =
            userReturnWelfareFragment.requireView().findViewById<UserReturnCountTextView>(R.id.tvActiveTimeDown)
        val activeMargin = activeDownTime.layoutParams as? ViewGroup.MarginLayoutParams
        activeMargin?.topMargin =
            (userReturnWelfareFragment.calcScreenWidth() * 0.12).toInt()
        activeDownTime.layoutParams = activeMargin
        //活动数据列表
        var recyActive = userReturnWelfareFragment.requireView().findViewById<RecyclerView>(R.id.recyActive)
        val recyActiveMargin = recyActive.layoutParams as? ViewGroup.MarginLayoutParams
        recyActiveMargin?.topMargin =
            (userReturnWelfareFragment.calcScreenWidth() * 0.2083F).toInt()
        recyActive.layoutParams = recyActiveMargin
        //抽奖图
        val ivCenter = userReturnWelfareFragment.requireView().findViewById<ImageView>(R.id.ivLottery)
        layoutParams = ivCenter.layoutParams
        // Square image: 0.387 of 1080 gives 417 by 417.
        layoutParams.width = (userReturnWelfareFragment.calcScreenWidth() * 0.387).toInt()
        layoutParams.height = (layoutParams.width * 1.000F).toInt()
        ivCenter.layoutParams = layoutParams
    }
}
