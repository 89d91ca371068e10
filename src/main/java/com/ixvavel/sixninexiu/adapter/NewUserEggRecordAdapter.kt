/*
 * Shows one new-user egg draw record per row. It writes giftnamestr into tvGiftInfo and tm into
 * tvData exactly as given, with no formatting. When the holder or item is null, the row is left
 * unbound.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean

class NewUserEggRecordAdapter(
    val context: Context,
    data: MutableList<NewUserEggLuckyDataBean>
) : BaseQuickAdapter<NewUserEggLuckyDataBean, BaseViewHolder>(
    R.layout.adapter_new_user_egg_record,
    data
) {
    override fun convert(helper: BaseViewHolder?, item: NewUserEggLuckyDataBean?) {

        if (helper != null && item != null) {

            helper.getView<TextView>(R.id.tvGiftInfo).text = item.giftnamestr
            helper.getView<TextView>(R.id.tvData).text = (item.tm)
        }
    }
}
