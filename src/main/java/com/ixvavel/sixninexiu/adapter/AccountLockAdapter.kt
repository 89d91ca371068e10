/*
 * Binds AccountLockItem rows to the item_account_lock layout, showing the name, a completion icon,
 * and a tinted card background. Items with lock == 1 get a colour chosen by row position from a
 * fixed palette; all other items get a neutral grey.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountLockItem
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import androidx.core.content.ContextCompat

class AccountLockAdapter(data:List<AccountLockItem>) : BaseQuickAdapter<AccountLockItem,BaseViewHolder>(R.layout.item_account_lock,data) {

    /**
     * These five colours cycle by position. For example, row 7 gives 7 % 5 = 2, which selects
     * color_5bd81e.
     */
    private val lockColors = listOf(R.color.color_ff4179, R.color.color_266fff,
            R.color.color_5bd81e, R.color.color_268873f6, R.color.color_26fabc0a)

    override fun convert(holder: BaseViewHolder?, item: AccountLockItem?) {
        if (holder != null && item != null) {
            val nameView = holder.getView<TextView>(R.id.tvName)
            nameView.text = item.name

            val completeView = holder.getView<ImageView>(R.id.ivComplete)
            // Only lock == 1 counts as complete; 0 or any other value shows the uncomplete shape.
            completeView.setImageResource(if (item.lock == 1) {
                R.drawable.ic_account_info_complete
            } else {
                R.drawable.shape_info_uncomplete
            })

            if(item.lock == 1) {
                // The colour is applied through the layout's delegate rather than as the view's
                // own background.
                val background = holder.getView<RoundConstraintLayout>(R.id.constraintContainer).delegate
                background.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,lockColors[holder.layoutPosition % lockColors.size]))
            } else {
                // Both branches set a colour because holders are recycled; without this, a reused
                // locked row would keep its tint.
                val background = holder.getView<RoundConstraintLayout>(R.id.constraintContainer).delegate
                background.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.color_f5f5f5))
            }
        }
    }
}
