/*
 * Bottom-sheet payment dialog that lets the user pick a pay channel and then hands the order to
 * TranslucentPayActivity. The constructor is private, so instances are built only through show3.
 * initView sets the window to full width at the bottom, preselects a pay type, and wires the two
 * channel rows and the confirm button to listener objects that receive this dialog. pay() packs
 * rid, count, payType, formType, subtype and otherIdentity into Intent extras and dismisses the
 * dialog, and onDismiss may then send a broadcast depending on formType.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.config.AppConfig
import com.ixvavel.sixninexiu.view.PayTypeItemView

class PayDialog
private constructor(
        context: Context, val rid: Int, val count: Int = 1
        , val formType: Int = 0, val subtype: String? = "trueLove", val otherIdentity: String? = null)
    : BaseDialog(context, R.style.CustomBgTransparentDialog) {

    // -1 means no channel is chosen, and pay() returns without doing anything while it holds this
    // value.
    var payType = -1

    override fun getContentView(): Int {
        return R.layout.active_fans_pay_layout
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        // The attributes are copied out and widened to MATCH_PARENT. They are then assigned back
        // so the window applies the new width.
        var attributes = if (window != null) window.attributes else null
        if (attributes != null) attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Channel 1 is preselected, so payType is 155 before the user touches either row.
        selectPayType(1)
        val mPayWechatLoutl = findViewById<PayTypeItemView>(R.id.rl_wechat)
        mPayWechatLoutl?.setOnClickListener(PayWechatSelectListener(this))
        val mPayAlipayLayout = findViewById<PayTypeItemView>(R.id.rl_alipay)
        mPayAlipayLayout?.setOnClickListener(PayAlipaySelectListener(this))
        // A count of 1 gets the fixed "¥1.00" label. Any other count is shown as a whole number,
        // e.g. count 30 gives "确认支付 ¥ 30".
        if (count == 1) {
            val btnRecharge = findViewById<Button>(R.id.bt_recharge)
            btnRecharge?.text = "确认支付¥1.00"
        } else {
            val btnRecharge = findViewById<Button>(R.id.bt_recharge)
            btnRecharge?.text = "确认支付 ¥ $count"
        }
        val mRechargeButton = findViewById<Button>(R.id.bt_recharge)
        mRechargeButton?.setOnClickListener(PayConfirmClickListener(this))
    }

    fun selectPayType(payType: Int) {
        // The configured port is read first, then replaced by the fixed pay type
        if (payType == 0) {
            this.payType = AppConfig.portA
            if (this.payType == 0) {
                this.payType = 126
            }
            this.payType = 153
        } else {
            this.payType = AppConfig.portB
            if (this.payType == 0) this.payType = 110
            this.payType = 155
        }
    }

    fun pay() {
        val curUser = AppGlobals.currentUser
        // Users whose family_module equals 1 get the hint dialog instead of starting payment, and
        // this dialog stays open.
        if (curUser != null && curUser.family_module == 1) {
            val hintDialog = ParentsModleHintDialog(context)
            hintDialog.show()
        } else {
            if (payType == -1) return
            val intent = Intent(context, TranslucentPayActivity::class.java)
            val bundle = Bundle()
            // count travels as a String while the other numbers go as Ints, so the receiver must
            // read it with getString.
            bundle.putString("count", count.toString())
            bundle.putInt("type", payType)
            bundle.putInt("formType", formType)
            bundle.putInt("rid", rid)
            bundle.putString("subtype", subtype)
            bundle.putString("otherIdentity", otherIdentity)
            intent.putExtras(bundle)
            context?.startActivity(intent)
            ToastUtil2.showToastInContext(AppGlobals.appContext, "正在启动支付,请稍等...")
            // Dismissing here runs onDismiss, so the broadcast below also follows a started
            // payment.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        when(formType){
            // Only these three formType values send the broadcast. Neither show3's default of
            // 10001 nor the constructor default of 0 sends it.
            10002, 10003, 11004->{
                BroadcastHelper.getInstance().sendBroadcast("action_restart_dialog_msg")
            }
        }
    }

    override fun initDatas() {

    }

    companion object {
        const val Tag = "PayDialog : "
        const val OTHER_IDENTITY = "otherIdentity"

        /**
         * @param count  充值金额
         * @param rid  需要充值的人的id
         * @param formType  类型
         * @param subtype  参数对应的实体类名
         * @param otherIdentity 用于与h5沟通的另一部识别
         */
        fun show3(context: Context, rid: Int, count: Int = 1, formType: Int = 10001, subtype: String? = "trueLove", otherIdentity: String? = null) {
            val dialog = PayDialog(context, rid, count, formType, subtype, otherIdentity)
            dialog.show()
        }

    }

}
