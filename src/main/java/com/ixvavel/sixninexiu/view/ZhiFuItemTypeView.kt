/*
 * Shows one payment option whose look switches between selected and normal. setPayType stores the
 * type and shows that type's darker icon, its label and the normal background. setSelectedState
 * then sets the text colour, background, check mark and icon, choosing the icon from the stored
 * type. Both methods return this so calls can be chained, for example
 * setPayType(TYPE_ALI).setSelectedState(true).
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * 支付方式选择item View
 */
class ZhiFuItemTypeView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to TYPE_WECHAT, so calling setSelectedState before setPayType shows the TYPE_WECHAT
     * icons.
     */
    private var payType = TYPE_WECHAT

    companion object {
        const val TYPE_WECHAT = 0
        const val TYPE_ALI = 1
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_zhifu_type, this)
    }

    fun setSelectedState(isSelected: Boolean):ZhiFuItemTypeView {
        if (isSelected) {
            findViewById<TextView>(R.id.tvZhifu).setTextColor(resources.getColor(R.color.color_ff567b))
            setBackgroundResource(R.drawable.shap_item_zhifu_selected)
            findViewById<ImageView>(R.id.ivSelected).setVisibleOrGoneSafe(true)
        } else {
            findViewById<TextView>(R.id.tvZhifu).setTextColor(resources.getColor(R.color.color_999999))
            setBackgroundResource(R.drawable.shap_item_zhifu_normal)
            findViewById<ImageView>(R.id.ivSelected).setVisibleOrGoneSafe(false)
        }
        // A type other than the two constants leaves the icon as it is. Text colour, background
        // and check mark still follow isSelected.
        when(payType) {
            TYPE_WECHAT -> {
                if (isSelected) {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_wechat_selected)
                } else {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_wechat_darker)
                }
            }
            TYPE_ALI -> {
                if (isSelected) {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_ali_selected)
                } else {
                    findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_ali_darker)
                }
            }
        }
        return this
    }

    fun setPayType(type : Int):ZhiFuItemTypeView {
        payType = type
        // Resets to the unselected colour and background but leaves ivSelected alone. A check mark
        // shown earlier stays until setSelectedState(false) is called.
        findViewById<TextView>(R.id.tvZhifu).setTextColor(resources.getColor(R.color.color_999999))
        setBackgroundResource(R.drawable.shap_item_zhifu_normal)
        // For an unknown type, neither the icon nor the label is changed.
        when(type) {
            TYPE_WECHAT -> {
                findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_wechat_darker)
                findViewById<TextView>(R.id.tvZhifu).text = context.getString(R.string.zhifu_wechat)
            }
            TYPE_ALI -> {
                findViewById<ImageView>(R.id.ivZhifu).setImageResource(R.drawable.ic_pay_ali_darker)
                findViewById<TextView>(R.id.tvZhifu).text = context.getString(R.string.zhifu_ali)
            }
        }
        return this
    }


}
