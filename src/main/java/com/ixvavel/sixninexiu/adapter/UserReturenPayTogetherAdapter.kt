package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserReturnPayItem

/**
 * Recharge gifts of the returning-user page. Each row's button follows its status: 0 recharge,
 * 1 claim, anything else already claimed. A tap reports status, id and row position to
 * itemClickListener.
 */
class UserReturenPayTogetherAdapter(data: MutableList<UserReturnPayItem>) :
    BaseQuickAdapter<UserReturnPayItem, UserReturenPayTogetherAdapter.UserReturnTogetherHolder>(R.layout.item_user_return_pay, data) {

    var itemClickListener: ((Int, Int, Int) -> Unit)? = null

    fun setOnStatusClickListener(listener: (status: Int, id: Int, position: Int) -> Unit) {
        itemClickListener = listener
    }

    override fun convert(helper: UserReturnTogetherHolder?, item: UserReturnPayItem?) {
        if (helper == null || item == null) {
            return
        }
        helper.statusText.text = when (item.status) {
            0 -> "去充值"
            1 -> "领取"
            else -> "已领取"
        }
        helper.statusText.setOnClickListener(PayItemClickListener(this, item, helper))
    }

    inner class UserReturnTogetherHolder(view: View) : BaseViewHolder(view) {
        val statusText: TextView = view.findViewById(R.id.tvPayStatus)
    }
}
