/*
 * Renders each FirstRechangeNewBean as a price tab labelled with the price followed by 元, with a
 * badge on the 100 tab and gold or lilac colours depending on whether it is selected. A click on
 * any bound row goes to a TitleClickListener built from this adapter and the holder.
 * titleSelectListener is kept as a public property.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstRechangeNewBean
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class FirstRechargeNewTitleAdapter(mContext: Context, data: MutableList<FirstRechangeNewBean>, val titleSelectListener: ((Int) -> Unit)? = null)
    : BaseQuickAdapter<FirstRechangeNewBean, BaseViewHolder>(R.layout.adapter_first_recharge_new_title, data) {

    /**
     * mContext here is not the constructor parameter, which no member function can see; it
     * resolves to the member inherited from BaseQuickAdapter.
     */
    override fun convert(holder: BaseViewHolder?, bean: FirstRechangeNewBean?) {
        holder ?: return
        bean ?: return
        LogUtil2.log("NewUserPayAdapter : ", "title : $bean")
        val tvTitle = holder.getView<RoundTextView>(com.ixvavel.xjj.R.id.tvTitle)
        // For example, a price of 50 is shown as "50元".
        tvTitle.text = "${bean.price}元"
        holder.setVisible(R.id.bestWelcome, bean.price == 100)
        // Both branches set the text colour, gradient and stroke, so a recycled tab never keeps
        // the look of the previous row.
        if (bean.selected) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_964d06))
            tvTitle.delegate?.setGradientColor(ContextCompat.getColor(mContext, R.color.color_ffbe0d), ContextCompat.getColor(mContext, R.color.color_fef010))
            tvTitle.delegate?.setStrokeColor(ContextCompat.getColor(holder.itemView.context, R.color.themePrimary))
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_c0a4ff))
            tvTitle.delegate?.setGradientColor(ContextCompat.getColor(mContext, R.color.color_33bda7f2), ContextCompat.getColor(mContext, R.color.color_33bda7f2))
            tvTitle.delegate?.setStrokeColor(ContextCompat.getColor(holder.itemView.context, R.color.color_bda7f2))
        }
        holder.itemView.setOnClickListener(TitleClickListener(this, holder))
    }

}
