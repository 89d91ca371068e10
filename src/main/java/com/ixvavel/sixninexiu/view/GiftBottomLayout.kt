/*
 * Bottom bar of the gift panel. It holds the send layout, the balance labels and a charge button,
 * and it opens a detail dialog for the selected gift. A click on the info icon or text fetches
 * expiry info through RoomApiHelper, and GiftInfoDialog is shown only if giftBottomListener allows
 * it. The charge button opens ZhiFuFastCDialog. The dialog is created lazily and kept in
 * giftInfoDialog until reset dismisses and drops it. Reset also clears the listener, so the owner
 * must set giftBottomListener again after a reset before details can show.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.RoomGiftManager
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout

class GiftBottomLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Created on first use in showBackGift and reused after that; reset sets it back to null.
     */
    private var giftInfoDialog: GiftInfoDialog? = null

    /**
     * canShowGift is asked whether the detail dialog may open. While this is null, a successful
     * lookup shows nothing.
     */
    var giftBottomListener: GiftBottomListener? = null

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_gift_bottom, this)

        findViewById<ImageView>(R.id.gift_info_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.gift_info_tv)?.setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_charge_layout)?.setOnClickListener(this)
    }

    /**
     * 发送礼物布局
     */
    fun getSendLayout(): GiftSendLayout? {
        // Returns null when no descendant has the id gift_send_layout; otherwise a second lookup
        // returns the same view.
        if (findViewById<GiftSendLayout>(R.id.gift_send_layout) == null) {
            return null
        }
        return findViewById<GiftSendLayout>(R.id.gift_send_layout)
    }

    /**
     * 背包礼物
     */
    private fun showBackGift() {
        // When no gift is selected, nothing happens, not even the stat event.
        if (findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo != null) {
            StatisticsUtil.recordEventWithLog("999274")
            // The gid is sent as a string. The first lambda handles the response, and the second
            // handles a failure by showing a network toast.
            RoomApiHelper.getInstance().loadGiftExpireInfo("${findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo?.gid}", RoomGiftManager::class.java, { data, error ->
                if (data != null && data.code == 200 && data.data != null) {
                    // Any response that is not code 200 with data goes to the expired toast below.
                    // A good response with a refusing or absent listener is dropped without any
                    // message.
                    if (giftBottomListener != null && giftBottomListener?.canShowGift() == true) {
                        // 显示礼物详情
                        if (findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo != null) {
                            // The selection is read again after the request returns, so the dialog
                            // shows whichever gift is current at that moment.
                            if (giftInfoDialog == null) {
                                giftInfoDialog = GiftInfoDialog(mContext)
                            }
                            // A dialog that is already showing is left as it is, so repeated taps
                            // do not stack or refresh it.
                            giftInfoDialog?.let { infoDialog ->
                                if (!infoDialog.isShowing) {
                                    infoDialog.show(
                                        findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo,
                                        data.data
                                    )
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils2.showToast("该礼物已全部过期")
                }
            }, { _, _ ->
                ToastUtils2.showToast("网络异常，请稍后重试")
            })
        }
    }

    /**
     * 礼物详情资源
     */
    fun setGiftInfoVisible(visible: Boolean) {
        findViewById<TextView>(R.id.gift_info_tv)?.setVisibleOrGone(visible)
        findViewById<ImageView>(R.id.gift_info_iv)?.setVisibleOrGone(visible)
    }


    /** 余额与充值入口显隐 */
    fun setCoinViewsVisible(visible: Boolean) {
        // The balance icons, both amounts and the charge entry all take the same flag.
        findViewById<ImageView>(R.id.tv_jiubi_title)?.setVisibleOrGone(visible)
        findViewById<ImageView>(R.id.tv_jiudian_title)?.setVisibleOrGone(visible)
        findViewById<TextView>(R.id.tv_jiubi)?.setVisibleOrGone(visible)
        findViewById<TextView>(R.id.tv_jiudian)?.setVisibleOrGone(visible)
        findViewById<RoundLinearLayout>(R.id.ll_charge_layout)?.setVisibleOrGone(visible)
    }

    override fun onClick(v: View?) {
        if (mContext == null) return
        when (v?.id) {
            // These ids come from com.ixvavel.xjj.R, while the listeners were set on views found
            // through com.ixvavel.sixninexiu.R. Both must resolve to the same values for a click
            // to match.
            com.ixvavel.xjj.R.id.gift_info_iv, com.ixvavel.xjj.R.id.gift_info_tv -> {
                showBackGift()
            }
            //快钻充值
            com.ixvavel.xjj.R.id.ll_charge_layout -> {
                // When CommonUtil.isQuickClick returns true, this returns early, so neither the
                // dialog nor the stat event happens.
                if (CommonUtil.isQuickClick()) {
                    return
                }
                ZhiFuFastCDialog.startWithDismissListener(mContext,GiftBalanceDismissListener(this))
                StatisticsUtil.recordEventWithLog("90046")
            }
        }
    }

    /**
     * 重置
     */
    fun reset() {
        // Releases the send layout, drops the listener and dismisses the dialog, so the bar keeps
        // no listener or dialog from before the reset.
        findViewById<GiftSendLayout>(R.id.gift_send_layout)?.release()
        if (giftBottomListener != null) {
            giftBottomListener = null
        }
        giftInfoDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Set to null even when the dialog is not showing, so the next detail tap builds a new
            // dialog.
            giftInfoDialog = null
        }
    }

    /**
     * 刷新余额
     */
    fun refreshBalance() {
        // When there is no current user, the labels keep their old text. Otherwise money fills
        // tv_jiubi and tokencoin fills tv_jiudian, both shortened by formatAmountShort.
        AppGlobals.currentUser?.apply {
            findViewById<TextView>(R.id.tv_jiubi)?.text = AppUtils.formatAmountShort(money)
            findViewById<TextView>(R.id.tv_jiudian)?.text = AppUtils.formatAmountShort(tokencoin)
        }

    }

    /**
     * The owner implements this to refuse the detail dialog at the moment the expiry lookup
     * succeeds.
     */
    interface GiftBottomListener {
        fun canShowGift(): Boolean
    }

}
