/*
 * Shows a dialog telling the user an auction was won, with the goods, a message and a payment
 * countdown. showDialog stores its arguments in the fields, shows the dialog if needed, fills the
 * views and starts the countdown. initEvents gives the cancel and make-order buttons listeners
 * that hold this dialog, so those listeners can read fields such as orderId.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.app.Activity
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/** 拍卖成功提示对话框
 *
 */
class AuctionSucceedDialog(val context: Activity) : BaseDialog(context) {

    /** The activity that shows the dialog, for Java callers. */
    val hostContext: Activity get() = context

    lateinit var goodsName: String
    lateinit var desc: String
    lateinit var icon: String
    /**
     * Payment time in minutes; showDialog multiplies it by 60 to get the countdown's starting
     * seconds.
     */
    var time = 0
    lateinit var orderId: String

    lateinit var ivCover: ImageView
    lateinit var tvName: TextView
    lateinit var tvRemind: TextView
    lateinit var tvCountdown: CountDownTextView


    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.CENTER)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_auction_succeed
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_result_cancel).setOnClickListener(SucceedDialogDismissListener(this))
        findViewById<TextView>(R.id.tv_result_makeorder).setOnClickListener(OrderDetailClickListener(this))
    }

    fun showDialog(
        goodsName: String,
        icon: String,
        desc: String,
        time: Int,
        orderId: String
    ) {
        this.goodsName = goodsName
        this.icon = icon
        this.desc = desc
        this.time = time
        this.orderId = orderId
        // A repeated call on a showing dialog skips show() but refreshes the views and starts the
        // countdown again with the new time.
        if (!isShowing) {
            show()
        }
        ivCover = findViewById(R.id.iv_result_goods_cover)
        tvName = findViewById(R.id.tv_result_goods_name)
        tvRemind = findViewById(R.id.tv_result_remind)
        tvCountdown = findViewById(R.id.tv_countdown)
        ImageLoader.loadRoundedUrlWithDefault(context, icon, ivCover, 0, CommonUtil.dpToPx(context, 4f))
        tvName.text = goodsName
        tvRemind.text = desc
        // Counts down from time*60 seconds, and the lambda splits the remaining seconds into
        // hours, minutes and seconds; for example, 3725 seconds gives 1 hour, 2 minutes and 5
        // seconds.
        tvCountdown.startCutDown("竞拍订单 支付倒计时：", "", time.toLong() * 60, "") { originSeconds ->
            val seconds = originSeconds.toInt() % 60
            val minutes = originSeconds.toInt() / 60 % 60
            // Hours are not wrapped, so a countdown longer than a day shows more than 24 hours.
            val hours = originSeconds.toInt() / 3600
            "${tvCountdown.padTwoDigits(hours)}时${
                tvCountdown.padTwoDigits(minutes)
            }分${tvCountdown.padTwoDigits(seconds)}秒"
        }
    }
}
