/*
 * Binds SeeMeData visitor records to rows showing avatar, nickname, relative last-visit time,
 * description and visit count. A divider is hidden under the last row. A custom holder looks up
 * each child view once when it is created, and convert only fills them in. Each bind attaches a
 * SeeMeClickListener built from the adapter and that row's data.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SeeMeData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.common.util.ViewUtils

class AccountSeeMeAdapter(data:List<SeeMeData>): BaseQuickAdapter<SeeMeData,AccountSeeMeAdapter.AccountSeeMeHolder>(R.layout.item_account_see_me,data) {
    var clickCallback:((String)->Unit)? = null

    inner class AccountSeeMeHolder(view: View) : BaseViewHolder(view) {
        val avatarView: ImageView = view.findViewById(R.id.ivAnchor)
        val nickNameView: TextView = view.findViewById(R.id.tvNickName)
        val timeView: TextView = view.findViewById(R.id.tvTime)
        val infoView: TextView = view.findViewById(R.id.tvInfo)
        val countView: TextView = view.findViewById(R.id.tvCount)
        val dividerView: View = view.findViewById(R.id.viewDivider)
    }

    /**
     * The suppression covers the concatenated strings set on the time and count views.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: AccountSeeMeHolder?, data: SeeMeData?) {
        if (holder != null && data != null) {
            // A null or blank headimage falls back to the default drawable; setting it explicitly
            // stops a recycled row from showing the previous avatar.
            if (!data.headimage.isNullOrBlank()) {
                ImageLoader.loadHeadImage(holder.itemView.context,data.headimage,holder.avatarView)
            } else {
                holder.avatarView.setImageResource(R.drawable.icon_head_default)
            }
            holder.nickNameView.text = data.nickname
            holder.timeView.text = "最近访问 ${DateTimeUtils.getTimeAgo(data.visit_time)}"
            holder.infoView.text = data.desc
            // A visit_count of 3 is shown as "3次".
            holder.countView.text = "${data.visit_count}次"
            // With 5 items, only position 4 hides its divider. The else branch restores the
            // divider on recycled views that were last rows before.
            if (holder.layoutPosition == itemCount -1) {
                ViewUtils.setGone(holder.dividerView)
            }else {
                ViewUtils.setVisible(holder.dividerView)
            }

            // A new listener is created on every bind and replaces whatever listener the recycled
            // view had.
            holder.itemView.setOnClickListener(SeeMeClickListener(this,data))
        }
    }

}
