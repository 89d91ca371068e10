package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandGameInfo
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * Bottom dialog with the round's four bet options (betOne..betFour). Each option takes its prize
 * from gameInfo.prizeconf in order; the bets already placed on the round's order are fetched on
 * every update and marked by BetRecordSyncListener.
 */
class FairylandTreasureHuntBetDialog(val mContext: Context, var gameInfo: FairylandGameInfo, val roomId: Int) :
    BaseDialog(mContext) {

    private val betViewIds = intArrayOf(R.id.betOne, R.id.betTwo, R.id.betThree, R.id.betFour)

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_treasure_hunt_bet
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener(BetDialogCloseListener(this))
    }

    override fun initDatas() {
        super.initDatas()
        updateInfo(gameInfo)
    }

    /**
     * Takes the newest game info. Before the dialog is first shown its views do not exist yet, so
     * only the info is kept; initDatas applies it.
     */
    fun updateInfo(info: FairylandGameInfo) {
        gameInfo = info
        val prizes = info.prizeconf ?: return
        val orderId = info.order_id ?: ""
        for (i in betViewIds.indices) {
            val betView = findViewById<FairylandBetSelectView>(betViewIds[i]) ?: return
            if (i < prizes.size) {
                betView.attackTimesArray = info.attack_times
                betView.updateBetView(prizes[i], roomId, orderId)
            }
        }
        if (orderId.isNotEmpty()) {
            ZalvoTiaRequestApi.getInstance().getBetByOrderId(orderId, BetRecordSyncListener(this))
        }
    }

    /**
     * Marks an option as bet (locking it) or free, with the attack count shown on it.
     */
    fun setBetViewSelect(betView: FairylandBetSelectView, select: Boolean, count: Int) {
        betView.isSelect = select
        betView.attackTimes = count
        betView.mBetInfo?.let { betView.updateBetView(it, betView.rid, betView.order_id) }
    }
}
