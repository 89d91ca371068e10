/*
 * Shows FirstRechangeNewGiftBean gifts one per row, using the bean's desc as the name and loading
 * its pic into the gift image.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * des : 首充显示赠送礼物列表
 */
class FirstRechargeNewGetGiftAdapter(private val mContext: Context, data: MutableList<FirstRechangeNewGiftBean>) : BaseQuickAdapter<FirstRechangeNewGiftBean, BaseViewHolder>(R.layout.adapter_first_recharge_new_get_gift, data) {

    /**
     * Binding is skipped when the holder or the bean is null.
     */
    override fun convert(holder: BaseViewHolder?, bean: FirstRechangeNewGiftBean?) {
        if (holder != null && bean != null) {
            // The view ids come from com.ixvavel.xjj.R, not from this module's R.
            holder.setText(com.ixvavel.xjj.R.id.giftName, bean.desc)
            // Uses the no-disk-cache variant of ImageLoader with the adapter's stored context
            // rather than the row's context.
            ImageLoader.loadUrlNoDiskCache(mContext, bean.pic, holder.getView<ImageView>(com.ixvavel.xjj.R.id.giftIv))
        }
    }

    fun getAdapterContext(): Context {
        return mContext
    }
}
