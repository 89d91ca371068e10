/*
 * Lists the amount options as text rows through BaseQuickAdapter. Each row shows the bean's money
 * followed by "元", uses a selected or unselected color and background according to bean.selected,
 * and gets a click listener built from the adapter and holder.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.common.util.LogUtil2

class NewUserPayAdapter(
    context: Context,
    data: MutableList<NewUserGiftResultDataBean>,
    val selectListener: ((Int)->Unit)? = null
) : BaseQuickAdapter<NewUserGiftResultDataBean, BaseViewHolder>(
    R.layout.adapter_new_user_pay_title,
    data
) {
    override fun convert(holder: BaseViewHolder?, bean: NewUserGiftResultDataBean?) {
        if (holder == null || bean == null) {
            return
        }
        LogUtil2.logInfo("NewUserPayAdapter : ", "title : $bean")
        val view = holder.getView<TextView>(com.ixvavel.xjj.R.id.tvTitle)
        // The amount is written with its own toString followed by "元".
        view.text = bean.money.toString() + "元"
        // Both branches set the text color and the background, so a recycled row never keeps the
        // styling of its previous item.
        if (bean.selected) {
            val context = holder.itemView.context
            view.setTextColor(ContextCompat.getColor(context, R.color.color_ffddbb))
            view.setBackgroundResource(R.drawable.ic_new_user_item_selected)
        } else {
            val context = holder.itemView.context
            view.setTextColor(ContextCompat.getColor(context, R.color.color_a54f1f))
            view.setBackgroundResource(R.drawable.ic_new_user_item_unselected)
        }
        // A new listener is made on every bind, holding the adapter and the current holder.
        holder.itemView.setOnClickListener(NewUserPayClickListener(this, holder))
    }
}
