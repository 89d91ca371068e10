/*
 * Opens the attack-count popup above a bet view that is not yet selected, then stores the choice
 * and places the bet.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.common.util.DensityUtil2

class BetSelectClickListener(
    private val betSelectView: FairylandBetSelectView,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (betSelectView.isSelect) return

        val attackTimesArray = betSelectView.attackTimesArray

        attackTimesArray?.let {
            val times = AttackTimesPopup(context, it) {
                // Inside this lambda, it is the Int passed back by the popup, not the array.
                betSelectView.attackTimes = it
                betSelectView.placeBet()
            }
            // The negative offset moves the popup up past the anchor's top. For example, a 120px
            // anchor plus 102dp at 3x density (306px) gives an offset of -426.
            times.showAsDropDown(
                betSelectView,
                0,
                -(betSelectView.height + DensityUtil2.dpToPx(context, 102f))
            )
        }
    }
}
