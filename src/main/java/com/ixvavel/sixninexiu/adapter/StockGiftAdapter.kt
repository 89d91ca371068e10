/*
 * Shows each stock line as text in item_sock_gift rows, styled by the type given at construction.
 * Type 1 is left-aligned, color_999999 and 11sp. Any other value is centered, color_fabc0a and
 * 9sp.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class StockGiftAdapter(val type: Int, val context: Context, datas: ArrayList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sock_gift, datas) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

        val stockTv = helper?.getView<TextView>(R.id.stock_info_tv)
        stockTv?.text = item
        // Both branches set gravity, color and size on every bind, so a recycled row never keeps
        // the other style.
        if (type == 1){
            stockTv?.gravity = Gravity.START
            stockTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            stockTv?.textSize = 11F
        }else{
            stockTv?.gravity = Gravity.CENTER_HORIZONTAL
            stockTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_fabc0a))
            stockTv?.textSize = 9F
        }
    }


}
