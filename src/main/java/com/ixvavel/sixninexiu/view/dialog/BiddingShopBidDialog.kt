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

/**
 * Bottom-sheet bid dialog. Call showDialog before any click handler or submitData runs, because
 * they read goodsId and the price strings it sets.
 */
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

    /**
     * Writes nothing for a negative price. From 10000 up the value is shown in 万 units, so 25000
     * shows as "2.5万" and 15 shows as "15".
     */
    private fun setTvPriceCompress(tv: TextView, price: Float) {
        if (price < 0) {
            return
        }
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
     * Rounds half-up to two decimals, then drops trailing zeros, so 12.50 gives "12.5", 3.0 gives
     * "3" and 1.005f gives "1" or "1.01" depending on the float's exact value.
     */
    fun trimZero(price: Float): String {
        return BigDecimal(price.toDouble())
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
    }

    lateinit var goodsId: String

    var incrbyPrice: String = ""
    var depositPrice: String = ""
    /**
     * This is the amount checked against the user's quota. The submit click overwrites it with
     * starPrice.
     */
    var cache: String = "0.0"
    val df = DecimalFormat("0.00")

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.btn_submit).setOnClickListener(
            BiddingShopBidDialog.BiddingShopBidClickListener(
                this
            )
        )
        findViewById<RoundTextView>(R.id.tv_remove_price).setOnClickListener(BiddingShopBidDialog.BidPriceClickListener(this))
        findViewById<RoundTextView>(R.id.tv_add_price).setOnClickListener(BiddingShopBidDialog.BidIncrementClickListener(this))
    }

    override fun initView() {
        super.initView()
        val roundLinearLayout: RoundLinearLayout? = findViewById(R.id.ly_num)
        val shapeDelegate = roundLinearLayout?.delegate
        shapeDelegate?.solidColor = Color.parseColor("#4D000000")
    }

    var starPrice: String = ""

    /**
     * onBidClosed fires on every stop, whether the bid was submitted or cancelled.
     */
    override fun onStop() {
        super.onStop()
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
     * This is ignored while the dialog is hidden, so the next showDialog is the only source of
     * prices then.
     */
    fun refershPreice(starPrice: String) {
        if (this.isShowing == true) {
            this.cache = starPrice
        }
    }

    /**
     * The fields are set before show() and normalised after it. The displayed values are always
     * rebuilt from the normalised strings.
     */
    fun showDialog(goodsId: String, starPrice: String, incrbyPrice: String, depositPrice: String) {
        this.goodsId = goodsId
        this.starPrice = starPrice
        this.incrbyPrice = incrbyPrice
        this.depositPrice = depositPrice
        if (this.isShowing == false) {
            this.show()
        }

        // Empty strings fall back to "0.0" so the toFloat calls below don't throw. A non-numeric
        // string still throws.
        this.starPrice = if (TextUtils.isEmpty(starPrice)) "0.0" else starPrice
        this.incrbyPrice = if (TextUtils.isEmpty(incrbyPrice))  "0.0" else incrbyPrice
        this.depositPrice = if (TextUtils.isEmpty(depositPrice))  "0.0" else depositPrice

        val tvRemovePrice = findViewById<RoundTextView>(R.id.tv_remove_price)
        // Both step buttons are labelled with the increment amount.
        setTvPriceCompress(tvRemovePrice, this.incrbyPrice.toFloat())
        val tvAddPrice = findViewById<RoundTextView>(R.id.tv_add_price)
        setTvPriceCompress(tvAddPrice, this.incrbyPrice.toFloat())
        val tvNumPrice = findViewById<TextView?>(R.id.tv_num_price)
        tvNumPrice?.let {
            it.text = trimZero(this.starPrice.toFloat())
        }
    }

    /**
     * The steps run in this order: login, then quota for starPrice plus deposit, then price
     * validity, then the margin rule dialog. Its confirm button either submits or goes to the
     * deposit purchase.
     */
    class BiddingShopBidClickListener(val dialog: BiddingShopBidDialog) : View.OnClickListener {
        override fun onClick(p0: View?) {
            if (!LiveBiddingManager.checkLogin(dialog.context)) {
                return
            }

            val tvCache = dialog.findViewById<TextView?>(R.id.tv_cache)
            tvCache?.let {
                // The quota check uses the start price, not the amount typed into tv_cache.
                dialog.cache = dialog.starPrice
                val data: LiveBiddingAmountInsufficientData = LiveBiddingAmountInsufficientData.build(dialog.cache,
                    dialog.depositPrice)
                if (!LiveBiddingManager.isQuotaSufficient(data)) {// 额度不足
                    val msg = "余额不足,请充值后参与竞拍！"
                    LiveBiddingManager.tryShowDialogGoToRecharge(dialog.activityContext, msg);
                } else {
                    val error = LiveBiddingManager.checkPriceValid(
                            dialog.context,
                            tvCache?.text?.toString(),
                            dialog.starPrice,
                            dialog.incrbyPrice
                    )
                    if (TextUtils.isEmpty(error)) {
                        val biddingMarginRuleDialog = BiddingMarginRuleDialog(dialog.activityContext)
                        biddingMarginRuleDialog.findViewById<Button>(R.id.btn_submit).setOnClickListener {
                            biddingMarginRuleDialog.dismiss()
                            // 是否已缴
                            if (LiveBiddingManager.isDepositPaid(
                                            dialog.goodsId)) {
                                // 已缴
                                dialog.submitData()
                            } else {
                                // 未缴
                                LiveBiddingManager.tryShowDialogGoToBuyDeposit(
                                        dialog, dialog.cache, dialog.incrbyPrice
                                )
                            }
                        }

                        biddingMarginRuleDialog.findViewById<TextView>(R.id.tv_bid_price_hint).text = "当前最高所需出价为"+dialog.cache
                        biddingMarginRuleDialog.show()
                    } else {
                        runOnUiThread(dialog.context, error);
                    }
                }
            }
        }
    }


    /**
     * This is the decrement step. It first raises tv_cache to at least starPrice. It then
     * subtracts one increment only if the result stays at or above starPrice. With start 100 and
     * increment 10, 120 becomes 110 and 105 stays 105.
     */
    class BidPriceClickListener(val dialog: BiddingShopBidDialog) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val numPriceView = dialog.findViewById<TextView?>(R.id.tv_num_price)
            // tv_num_price must exist and hold a number, or this throws.
            var numPrice = numPriceView?.text?.toString()?.toFloat()!!
            val newNumPrice =
                    if (numPrice < dialog.starPrice.toFloat()) dialog.starPrice.toFloat() else numPrice
            val cacheText = dialog.findViewById<TextView?>(R.id.tv_cache)
            cacheText?.let {
                val tvCache = cacheText.text.toString()?.toFloat()!!
                val newCache =
                        if (tvCache < dialog.starPrice.toFloat()) dialog.starPrice.toFloat() else tvCache
                it.text = dialog.trimZero(newCache)
            }
            if (newNumPrice - dialog.incrbyPrice.toFloat() >= dialog.starPrice.toFloat()) {
                numPrice = newNumPrice - dialog.incrbyPrice.toFloat();
            }
            numPriceView.text=dialog.trimZero(numPrice)
        }
    }

    /**
     * This is the increment step, capped at the current price times (1 + ratio). With ratio 0.2,
     * 100 becomes 110 with increment 10. With increment 30 it is clamped to 120 and a toast is
     * shown.
     */
    class BidIncrementClickListener(val dialog: BiddingShopBidDialog) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val numPriceView = dialog.findViewById<TextView?>(R.id.tv_num_price)
            numPriceView?.let {
                var numPrice = numPriceView.text.toString().toFloat()

                val config = NSConfig()
                // A zero or missing value gives a 20% cap. Otherwise the value is read as a
                // percent, so 15 gives 0.15.
                var limit = config.myMonthlyRanking?.toInt() ?: 0
                val ratio: Double = if (limit == 0) 0.2 else limit * 0.01
                val limitPrice: Float = (numPrice + (numPrice * ratio)).toFloat()
                val newCache = BigDecimal(limitPrice.toDouble())
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .stripTrailingZeros()
                        .toPlainString()
                        .toFloat()
                val sumPrice = numPrice + dialog.incrbyPrice.toFloat()
                // Both the shown price and tv_cache get the same string, so they stay in step.
                if (sumPrice <= limitPrice) {
                    val totalNum = BigDecimal(sumPrice.toDouble())
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .stripTrailingZeros()
                            .toPlainString()
                    numPriceView.text = totalNum
                    dialog.findViewById<TextView?>(R.id.tv_cache)?.let {
                        it.text = totalNum
                    }
                } else {
                    Toast.makeText(dialog.activityContext, "已超出竞拍上限", Toast.LENGTH_SHORT).show()
                    numPriceView.text = dialog.trimZero(newCache)
                    dialog.findViewById<TextView?>(R.id.tv_cache)?.let {
                        it.text = dialog.trimZero(newCache)
                    }
                }
            }
        }
    }

    /**
     * Loading opens before the request and is closed on both success and failure. Only a parsed
     * result with isResult closes the bid dialog.
     */
    class BiddingBidCallback(val dialog: BiddingShopBidDialog) : NSStringHttpResponseHandler() {
        override fun onPreExecute() {
            Loading.show(dialog.activityContext);
        }

        override fun onSuccess(response: String?) {
            super.onSuccess(response)
            Loading.dismiss();
            val data: ResultObjectData<BidShopReackResult>? = Gson().fromJson<ResultObjectData<BidShopReackResult>?>(
                response,
                object : TypeToken<ResultObjectData<BidShopReackResult>?>() {}.type
            )
            if (data != null && data.isResult) {
                runOnUiThread(dialog.context, "竞拍成功");
                dialog.dismiss()
            } else {
                // A null body or null msg shows an empty message.
                runOnUiThread(dialog.context, data?.msg?:"");
            }
        }

        override fun onFailure(error: String?) {
            Loading.dismiss();
            runOnUiThread(dialog.context, error?:"");
        }
    }

    /**
     * The amount sent is the text in tv_num_price, in trimZero's format, such as "110" or "12.5".
     */
    fun submitData() {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("goods_id", this.goodsId)
        val tvAddPrice = this.findViewById<TextView?>(R.id.tv_num_price)
        params.put("amount", tvAddPrice?.text.toString())
        client.getAsync(
            "https://api.live.example/shopMall/shopMall/submitAuctionPrice",
            params,
            BiddingShopBidDialog.BiddingBidCallback(this)
        )
    }

}
