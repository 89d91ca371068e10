/*
 * Bottom-anchored auction bid dialog. showDialog stores the goods id and the start, increment and
 * deposit prices, shows the dialog if it is hidden, then puts the compacted increment on both step
 * buttons and the start price in the amount field. submitData reads whatever the amount field
 * currently shows and posts it with the goods id, passing the response to BiddingBidCallback.
 * Clicks on submit and on the two step buttons go to listener classes that hold this dialog. When
 * the dialog stops, it closes any open margin-rule dialog and notifies bidShopInterface.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class BiddingShopBidDialog : BaseDialog {
    constructor(context: Activity) : super(context) {
        activityContext = context
    }

    val activityContext: Activity

    val THOUSAND = 1000L
    val TENTHOUSAND = 10000L
    val TENMILLION = 10000000L
    val A_HUNDRED_MILLION = 100000000L
    var bidShopInterface: BidShopInterface? = null

    override fun getContentView(): Int {
        return R.layout.dialog_bidding_shop_bid
    }

    private fun setTvPriceCompress(tv: TextView, price: Float) {
        if (price < 0) {
            return
        }
        // Prices of 10000 or more are shown in units of 万: 25000 gives 2.5 and shows "2.5万", while
        // 800 shows "800". A negative price leaves the text unchanged.
        if (price >= TENTHOUSAND) {
            tv.text = "${trimZero(price / TENTHOUSAND)}万"
        } else {
            tv.text = trimZero(price)
        }
    }

    var biddingMarginRuleDialog: BiddingMarginRuleDialog? = null

    interface BidShopInterface {
        fun onBidClosed()
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0F
    }

    override fun setDialogWith(): Float {
        return 1F
    }

    /**
     * Rounds half up to two decimals, then strips trailing zeros and avoids exponent notation, so
     * 12.50 gives "12.5" and 3.0 gives "3".
     */
    fun trimZero(price: Float): String {
        return BigDecimal(price.toDouble())
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
    }

    /**
     * submitData needs this set by showDialog first; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goodsId: String

    var incrbyPrice: String = ""
    var depositPrice: String = ""
    /**
     * refershPreice writes this only while the dialog is visible; showDialog neither reads nor
     * resets it.
     */
    var cache: String = "0.0"
    val df = DecimalFormat("0.00")

    override fun initEvents() {
        super.initEvents()
        // Each listener gets this dialog so it can read the prices and the views.
        findViewById<RoundTextView>(R.id.btn_submit).setOnClickListener(
            BiddingShopBidClickListener(
                this
            )
        )
        findViewById<RoundTextView>(R.id.tv_remove_price).setOnClickListener(BidPriceClickListener(this))
        findViewById<RoundTextView>(R.id.tv_add_price).setOnClickListener(BidIncrementClickListener(this))
    }

    override fun initView() {
        super.initView()
        val roundLinearLayout: RoundLinearLayout? = findViewById(R.id.ly_num)
        val shapeDelegate = roundLinearLayout?.delegate
        // Fills the amount box's rounded background with black at alpha 0x4D out of 0xFF; if
        // ly_num is absent, nothing changes.
        shapeDelegate?.solidColor = Color.parseColor("#4D000000")
    }

    var starPrice: String = ""

    override fun onStop() {
        super.onStop()
        // The margin-rule dialog is dismissed here so it does not stay on screen after this dialog
        // stops; the close callback then runs on every stop.
        if (biddingMarginRuleDialog != null) {
            if (biddingMarginRuleDialog!!.isShowing) {
                biddingMarginRuleDialog?.dismiss()
            }
        }
        bidShopInterface?.let {
            it.onBidClosed()
        }
    }

    /**
     * Updates made while the dialog is hidden are dropped.
     */
    fun refershPreice(starPrice: String) {
        if (this.isShowing == true) {
            this.cache = starPrice
        }
    }

    fun showDialog(goodsId: String, starPrice: String, incrbyPrice: String, depositPrice: String) {
        this.goodsId = goodsId
        this.starPrice = starPrice
        this.incrbyPrice = incrbyPrice
        this.depositPrice = depositPrice
        if (this.isShowing == false) {
            this.show()
        }

        // Empty strings become "0.0" so the toFloat calls below get a number; a non-numeric string
        // would still throw NumberFormatException.
        this.starPrice = if (TextUtils.isEmpty(starPrice)) "0.0" else starPrice
        this.incrbyPrice = if (TextUtils.isEmpty(incrbyPrice))  "0.0" else incrbyPrice
        this.depositPrice = if (TextUtils.isEmpty(depositPrice))  "0.0" else depositPrice

        // Both step buttons show the same increment: "5000" shows "5000" and "20000" shows "2万".
        val tvRemovePrice = findViewById<RoundTextView>(R.id.tv_remove_price)
        setTvPriceCompress(tvRemovePrice, this.incrbyPrice.toFloat())
        val tvAddPrice = findViewById<RoundTextView>(R.id.tv_add_price)
        setTvPriceCompress(tvAddPrice, this.incrbyPrice.toFloat())
        val tvNumPrice = findViewById<TextView?>(R.id.tv_num_price)
        tvNumPrice?.let {
            it.text = trimZero(this.starPrice.toFloat())
        }
    }

    fun submitData() {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("goods_id", this.goodsId)
        // The amount sent is the field's current text, which the step listeners may have changed,
        // not starPrice.
        val tvAddPrice = this.findViewById<TextView?>(R.id.tv_num_price)
        params.put("amount", tvAddPrice?.text.toString())
        client.getAsync(
            "https://api.live.example/shopMall/shopMall/submitAuctionPrice",
            params,
            BiddingBidCallback(this)
        )
    }

}
