/*
 * Bottom payment dialog driven by a WebPaySelecetBean: the confirm button shows the bean's
 * payCount. The two channel rows and the button get listener objects bound to this dialog. show
 * and dismiss both act only when the context is an Activity that is not finishing, so with any
 * other context the dialog never appears.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.widget.Button
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.WebPaySelecetBean
import com.ixvavel.sixninexiu.view.PayTypeItemView

class PaySelectDialog(val mContext: Context, val webPaySelecetBean: WebPaySelecetBean?) : BaseDialog(mContext) {
    /**
     * Holds -1 until a channel is picked. getPayType sets it to 155 for Alipay or 153 for WeChat.
     */
    var payType = -1

    override fun getContentView(): Int {
        return R.layout.active_fans_pay_layout
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<PayTypeItemView>(R.id.rl_alipay).setOnClickListener(PaySelectAlipayClickListener(this))
        findViewById<PayTypeItemView>(R.id.rl_wechat).setOnClickListener(PaySelectWechatClickListener(this))
        findViewById<Button>(R.id.bt_recharge).setOnClickListener(PaySelectClickListener(this))
    }
    override fun initView() {
        super.initView()
        // payCount is inserted as given, e.g. 6 becomes "确认支付¥6".
        findViewById<Button>(R.id.bt_recharge).text = "确认支付¥${webPaySelecetBean?.payCount}"
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    private fun getPayType(isSelectAlipay: Boolean) {
        payType = if (isSelectAlipay) {
            //支付宝
            alipayType
        } else {
            //微信
            wechatType
        }
    }

    val wechatType: Int
        get() = 153


    val alipayType: Int
        get() = 155


}
