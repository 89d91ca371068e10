/*
 * Bottom-sheet dialog for paying an auction deposit. showDialog stores the goods id and deposit
 * amount, shows the sheet and renders the price and rule text. The submit button sends the goods
 * id to the deposit endpoint, with the reply handled by BiddingMarginCallback. Tapping the rule
 * text opens BiddingMarginRuleInfoDialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import kotlinx.android.synthetic.main.dialog_bidding_margin_rule.*

/**
 * 竞拍  保证金交纳规则弹框
 */

class BiddingMarginRuleDialog(val activityContext: Activity) : BaseDialog(activityContext) {
    var bidDialog: BiddingMarginRuleInfoDialog? = null
    // Assigned only in showDialog, so calling submitData before showDialog throws an
    // uninitialized-property exception.
    lateinit var goodsId: String
    var depositPrice:String = ""

    override fun getContentView(): Int {
        return R.layout.dialog_bidding_margin_rule
    }

    override fun initEvents() {
        super.initEvents()
        iv_close.setOnClickListener {
            this.dismiss()
        }
        btn_submit.setOnClickListener { submitData() }
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    fun showDialog(goodsId: String, depositPrice:String) {
        this.goodsId = goodsId
        this.depositPrice = depositPrice
        // The guard stops a repeated call from showing the dialog twice, while the stored ids and
        // texts are still refreshed on every call.
        if (!isShowing) this.show()
        tv_price.text = "${depositPrice}九币"
        val msg = "竞拍结束后，落拍将退回保证金，拍中则在订单支付完成后退回保证金。具体规则遵循《保证金规则》"
        val ssb = SpannableStringBuilder(msg)
        // The span starts at the opening 《 and ends one past the closing 》, because the end index
        // is exclusive, so the whole title 《保证金规则》 is coloured and the rest of the sentence is
        // not.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF567B")),
            msg.indexOf("《"),
            msg.indexOf("》")+1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_rule.movementMethod = LinkMovementMethod.getInstance()
        tv_rule.text = ssb
        tv_rule.setOnClickListener {
            // A new info dialog instance is created on every tap.
            BiddingMarginRuleInfoDialog.create(activityContext).showDilog()
        }
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    fun submitData() {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("goods_id", goodsId)
        client.getAsync("https://api.liveshow.example/shopMall/shopMall/payDeposit",
            params,
            BiddingMarginCallback(this))
    }
}
