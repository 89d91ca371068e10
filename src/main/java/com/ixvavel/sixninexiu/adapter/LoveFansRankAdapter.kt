/*
 * Binds a ranked list of true-love fans into RecyclerView rows, one item_reallove_fans_rank layout
 * per entry. onBindViewHolder picks the rank display from the position alone: the first three rows
 * show a medal drawable instead of a number, and later rows show the 1-based rank as text. Every
 * row also gets points, nickname, an avatar and a bottom margin that depends on whether it is the
 * last row. rankType is read only for the first row, so it must be set before that row is bound.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LoveFansListResult
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class LoveFansRankAdapter(mContext: Context, mFansList: ArrayList<LoveFansListResult.DataBean.RankListBean>) : RecyclerView.Adapter<LoveFansRankAdapter.RankViewHolder>() {
    private val context: Context = mContext
    /**
     * The list is stored by reference, so changes to the caller's ArrayList appear after a notify
     * call.
     */
    private var rankList: ArrayList<LoveFansListResult.DataBean.RankListBean> = mFansList
    var rankType = ""
    override fun getItemCount(): Int {
        return rankList.size
    }

    override fun onBindViewHolder(holder: RankViewHolder, i: Int) {
        val bean = rankList[i]
        // The badge icon comes from the entry's love level and tag style and is computed for every
        // row, though the first row in week mode does not use it.
        val levelBadge = DialogUtils.getTrueLoveLevelIcon(bean.loveLevel,1,false,bean.loveTagStyle)
        if (i == 0) {
            val drawable = context.resources.getDrawable(R.drawable.icon_reallove_fans_rank_1)
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its own
            // minimum width and height before it is attached.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).setCompoundDrawables(drawable, null, null, null)
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).text = ""
            holder.setIsRecyclable(false)
            // Only the first row switches between the plain level image (week ranking) and the
            // badge layout (any other rankType, including the empty default).
            if (rankType == "week"){
                holder.rootView.findViewById<ImageView>(R.id.iv_reallove_rank_lovelevel).setVisibleOrGoneSafe(true)
                holder.rootView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrGoneSafe(false)
            }else{
                holder.rootView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(bean.loveLevel,bean.badgeTitle,levelBadge)
                holder.rootView.findViewById<ImageView>(R.id.iv_reallove_rank_lovelevel).setVisibleOrGoneSafe(false)
                holder.rootView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrGoneSafe(true)
            }
        } else if (i == 1) {
            val drawable = context.resources.getDrawable(R.drawable.icon_reallove_fans_rank_2)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).setCompoundDrawables(drawable, null, null, null)
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).text = ""
            holder.rootView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(bean.loveLevel,bean.badgeTitle,levelBadge)
        } else if (i == 2) {
            val drawable = context.resources.getDrawable(R.drawable.icon_reallove_fans_rank_3)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).setCompoundDrawables(drawable, null, null, null)
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).text = ""
            holder.rootView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(bean.loveLevel,bean.badgeTitle,levelBadge)
        } else {
            // Rows from index 3 show their 1-based rank, e.g. i = 3 shows "4", and clear any medal
            // drawable left on a recycled holder.
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).text = (i + 1).toString()
            holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_number).setCompoundDrawables(null, null, null, null)
            holder.rootView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(bean.loveLevel,bean.badgeTitle,levelBadge)
        }
        holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_count).text = bean.points.toString()
        holder.rootView.findViewById<TextView>(R.id.tv_reallove_rank_nickname).text = bean.nickname
        // Only the last entry gets a 100dp bottom margin, e.g. with 5 entries only i = 4. Every
        // other row resets the margin to 0 so a recycled view does not keep it.
        if ((i + 1) == rankList.size) {
            val mView = holder.rootView.findViewById<ConstraintLayout>(R.id.cl_reallove_fans_rank)
            val marginParams = mView.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(0, 0, 0, SizeUtils.dp2px(100f))
        } else {
            val mView = holder.rootView.findViewById<ConstraintLayout>(R.id.cl_reallove_fans_rank)
            val marginParams = mView.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(0, 0, 0, 0)
        }
        // An entry whose nickname equals this fixed name gets a bundled mystery-head drawable
        // instead of a network load of headimage.
        if("神秘人".equals(bean.nickname)){
            holder.rootView.findViewById<ImageView>(R.id.iv_reallove_rank_avatar).setImageResource(R.drawable.sendgift_mystery_head_icon)
        }else{
            ImageLoader.loadHeadImage(context, bean.headimage, holder.rootView.findViewById(R.id.iv_reallove_rank_avatar))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RankViewHolder {
        return RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reallove_fans_rank, parent, false))
    }


    class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the inflated row; views are looked up on it by id at every bind rather than
         * cached.
         */
        val rootView = view
    }

}
