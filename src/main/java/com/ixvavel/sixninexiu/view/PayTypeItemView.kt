/*
 * Renders one payment option row, WeChat or Alipay, from an inflated layout by setting its icon,
 * name, install prompt and tip text. The constructor reads three styled attributes by index (0
 * icon, 1 option kind, 2 active flag), then calls setPayType and setPaySelect with values taken
 * from AppConfig, so AppConfig must be filled in before the view is inflated. A custom icon and
 * hidePromptAndCenter run afterwards, so they override what setPayType chose. Callers can later
 * reconfigure the row with setPayType, setPaySelect and setTips.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.config.AppConfig
import kotlinx.android.synthetic.main.layout_pay_type_item.view.*

class PayTypeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        const val WECHAT = 0
        const val ALIPAY = 1
    }

    // Last value given to setPayType; it is compared with AppConfig.wechatPaySelect to decide
    // which tip string is shown.
    private var type: Int = WECHAT

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pay_type_item, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayTypeItemView)
        val activeType = typedArray.getInt(1, ALIPAY)
        val isActive = typedArray.getBoolean(2, true)
        val iconSRC = typedArray.getResourceId(0, -1)
        typedArray.recycle()
        if (activeType == WECHAT) {
            setPayType(AppConfig.wechatPaySelect, isActive)
            // The check mark shows only when the AppConfig value is exactly 1; any other value,
            // including 0, hides it.
            if (AppConfig.wechatPaySelect == 1) {
                setPaySelect(true)
            } else {
                setPaySelect(false)
            }

        } else if (activeType == ALIPAY) {
            setPayType(AppConfig.alipaySelect, isActive)

            if (AppConfig.alipaySelect == 1) {
                setPaySelect(true)
            } else {
                setPaySelect(false)
            }

        }

        // -1 is the getResourceId default meaning no icon attribute was given; when one is given
        // it replaces the drawable setPayType set above.
        if (iconSRC != -1) {
            iv_pay_icon.setImageResource(iconSRC)
        }

        if (!isActive) {
            hidePromptAndCenter()
        }
    }

    // Stores payType, then sets the icon (active or plain variant), name and prompt for WECHAT or
    // ALIPAY; any other value leaves those views as they are. Returns the view so calls can be
    // chained.
    fun setPayType(payType: Int, isActive: Boolean): PayTypeItemView {
        type = payType
        when (payType) {
            WECHAT -> {
                if (isActive) {
                    iv_pay_icon?.setImageResource(R.drawable.active_fans_pay_wechat)
                } else {
                    iv_pay_icon?.setImageResource(R.drawable.icon_weichat)
                }
                tv_pay_name?.setText("微信支付")
                tv_pay_prompt?.setText("需安装微信客户端方可使用")
            }
            ALIPAY -> {
                if (isActive) {
                    iv_pay_icon?.setImageResource(R.drawable.active_fans_pay_ali)
                } else {
                    iv_pay_icon?.setImageResource(R.drawable.icon_alipay)
                }
                tv_pay_name?.setText("支付宝支付")
                tv_pay_prompt?.setText("需安装支付宝客户端方可使用")
            }
        }

        if (type == AppConfig.wechatPaySelect) {
            setTips(AppConfig.wechatPayTips)
        } else {
            setTips(AppConfig.alipayTips)
        }
        return this
    }


    fun hidePromptAndCenter() {
        tv_pay_prompt.setVisibleOrGone(false)
        tv_pay_name?.let {
            val tvayLayoutParams = it.layoutParams
            // The cast holds because the layout is inflated into this RelativeLayout; reassigning
            // layoutParams below makes the view lay out again with no top margin and centered
            // vertically.
            val tvpayLayoutParams = tvayLayoutParams as LayoutParams
            tvpayLayoutParams.topMargin = 0
            tvpayLayoutParams.addRule(CENTER_VERTICAL)
            it.layoutParams = tvayLayoutParams
        }

        tv_pay_tip?.let {
            val tvTipLayoutParams = it.layoutParams
            val tvTippayLayoutParams = tvTipLayoutParams as LayoutParams
            tvTippayLayoutParams.topMargin = 0
            tvTippayLayoutParams.addRule(CENTER_VERTICAL)
            it.layoutParams = tvTipLayoutParams
        }


    }

    fun setPaySelect(isSelect: Boolean) {
        iv_pay_checked.setVisibleOrGone(isSelect)
    }

    // Null or empty tips change nothing, so a tip that is already shown stays visible; this method
    // never hides it.
    fun setTips(tips: String?) {
        if (!TextUtils.isEmpty(tips)) {
            tv_pay_tip?.text = tips
            tv_pay_tip.setVisibleOrGone(true)
        }

    }
}
