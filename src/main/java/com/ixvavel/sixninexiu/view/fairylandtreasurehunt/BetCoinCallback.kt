/*
 * Handles the result of a bet placed from a FairylandBetSelectView. On success it locks the view,
 * refreshes it and broadcasts the new balances; on failure it shows the message.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.os.Bundle
import com.ixvavel.sixninexiu.bean.CoinInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.manager.Callbacks
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

class BetCoinCallback(
    private val betSelectView: FairylandBetSelectView) : Callbacks.FairylandBetResultCallback {
    override fun onBetCoins(info: CoinInfo?) {
        // A null info is ignored, so the view stays selectable.
        info?.let {
            // Once isSelect is set, BetSelectClickListener ignores later taps on this view.
            betSelectView.isSelect = true
            FairylandTreasureHuntFragment.betPlaced = true
            betSelectView.mBetInfo?.let {
                betSelectView.updateBetView(it, betSelectView.rid, betSelectView.order_id)
            }
            val bundle = Bundle()
            bundle.putString("nineCoin", info.money)
            bundle.putString("shell", info.seashell.toString())
            BroadcastHelper.getInstance().sendBroadcast("action_faityland_treasure_hunt_update", bundle)
        }
    }

    override fun onBetFailed(code: Int, msg: String?) {
        ToastHelper.showToast(msg)
        // Every failure shows msg as a toast, and code 1005 also opens ZhiFuFastCDialog.
        if (code == 1005)
            ZhiFuFastCDialog.startWithDismissListener(betSelectView.context, PayDismissCallback())
    }
}
