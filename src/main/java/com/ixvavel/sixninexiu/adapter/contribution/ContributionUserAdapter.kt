/*
 * Binds a list of ContributionTopUser rows into one shared row layout, choosing a look by type.
 * Types 1 and 2 show a ranked avatar with a label, a badge and a value pill. Type 4 shows the
 * love-letter binder group with the avatar centred on it. Any other type shows only the avatar,
 * plus the value pill when the price is non-zero. Holders are recycled, so each bind first resets
 * shared styling. Layout defaults are kept in view tags, the label text on tv_contribution_day and
 * the avatar's layout params on iv_contribution_day_user_avatar, and are restored whenever a row
 * must undo another row's changes.
 */
package com.ixvavel.sixninexiu.adapter.contribution

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ContributionTopUser
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getDrawableResId
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class ContributionUserAdapter(val context: Context,  var userList: List<ContributionTopUser>)  : RecyclerView.Adapter<ContributionUserAdapter.ViewHolder>() {
    /**
     * Callback that callers can set. This class does not invoke it. Each row's click goes to a
     * ContributionUserClickListener built with this adapter and the row's bean.
     */
    var userClickListener: ((ContributionTopUser)->Unit)? = null

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = userList[position]
        val ivAvatar = holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)
        // The default avatar drawable is used both while loading and when the URL fails.
        ImageLoader.loadUrlWithPlaceholderAndError(context, bean.head, ivAvatar, R.drawable.icon_default_avatar)
        // These three calls reset the value pill on every bind: formatted price, white text and a
        // translucent black background. The type and rank branches below then override them, so a
        // reused holder never keeps another row's pill colours unless the branch leaves them
        // alone.
        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.text = formatPrice(bean.price)
        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value).setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.backgroundColor =  Color.parseColor("#88000000")
        (ivAvatar.getTag(R.id.iv_love_letter_binder) as? ConstraintLayout.LayoutParams)?.let { ivAvatar.layoutParams = ConstraintLayout.LayoutParams(it) }

        // Types 1 and 2 share the ranked layout. Type 1 always gets the first-place look with a
        // fixed label, whatever its rank. Type 2 is styled by rank.
        if (bean.type == 1 || bean.type == 2) {
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<Group>(R.id.group_love_letter_binder)?.setVisibleOrGoneSafe(false)

            // The 1dp border is converted to pixels, and only this branch gives the avatar a
            // border. The other branches set the width to 0.
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderWidth(context.dpToPx(1).toFloat())
            val tvDay = holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)
            // The layout's own label text is saved once per holder, before type 1 overwrites it,
            // so a later type-2 bind can put it back.
            if (tvDay.getTag(R.id.tv_contribution_day) == null) tvDay.setTag(R.id.tv_contribution_day, tvDay.text)
            if (bean.type == 1) {
                holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FFEAA3"))
                holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.backgroundColor =  Color.parseColor("#CCFFDF70")
                holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.delegate?.run {
                    setBackgroundColor(Color.parseColor("#FFEDB8"), Color.parseColor("#FFEAAD"), Color.parseColor("#FFD55B"))
                }
                // The number text is cleared so that only the first-place badge drawable shows.
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.text = ""
                holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.text = "本月"
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.setBackgroundResource(R.drawable.icon_liveroom_contribution_first)
                // Darker text is needed here because the pill background was just made light gold.
                holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value).setTextColor(ContextCompat.getColor(context, R.color.color_69472e))
            } else {
                // Restores the saved label text, in case this holder last showed a type-1 row.
                tvDay.text = tvDay.getTag(R.id.tv_contribution_day) as? CharSequence
                // Ranks up to 3 get a badge found by name, for example rank 2 resolves
                // "ic_top_number_2". Larger ranks keep the white pill text set at the top.
                if (bean.rank <= 3) {
                    holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value).setTextColor(ContextCompat.getColor(context, R.color.color_69472e))
                    holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.setBackgroundResource(getDrawableResId(context, "ic_top_number_${bean.rank}"))
                    holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.text = ""
                }

                // Only ranks 1 to 3 set border and pill colours. Other ranks keep the translucent
                // black pill set at the top and take back the layout's bare badge, black border and
                // plain label, which a recycled holder may still carry from another row.
                when (bean.rank) {
                    1 -> {
                        holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FFE8E5"))
                        // 背景颜色
                        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.backgroundColor =  Color.parseColor("#CCF3CFCA")
                        // 渐变背景
                        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.delegate?.run {
                            setBackgroundColor(Color.parseColor("#E4B7B0"), Color.parseColor("#FFDFDA"), Color.parseColor("#E4B7B0"))
                        }
                    }
                    2 -> {
                        holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#D7E1FF"))
                        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.backgroundColor =  Color.parseColor("#CCD3D7E3")
                        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.delegate?.run {
                            setBackgroundColor(Color.parseColor("#B1BAD5"), Color.parseColor("#D6DEF5"), Color.parseColor("#B1BAD5"))
                        }
                    }
                    3 -> {
                        holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.parseColor("#FACFB2"))
                        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.delegate?.backgroundColor =  Color.parseColor("#CCD3A988")
                        holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.delegate?.run {
                            setBackgroundColor(Color.parseColor("#BE9574"), Color.parseColor("#F2C6A7"), Color.parseColor("#AE866C"))
                        }
                    }
                    else -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.background = null
                        holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderColor(Color.BLACK)
                        tvDay.background = null
                    }
                }
            }
        } else if (bean.type == 4) {
            // Type 4 shows the binder group and hides the label, number badge and value pill, so
            // the row is just the avatar over the binder image.
            holder.itemView.findViewById<Group>(R.id.group_love_letter_binder).setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day).setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number).setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value).setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderWidth(0f)
            // The avatar's layout params are saved only on the holder's first type-4 bind, as a
            // copy taken before any re-pointing, so the saved value is always the layout's
            // original.
            if (ivAvatar.getTag(R.id.iv_love_letter_binder) == null) ivAvatar.setTag(R.id.iv_love_letter_binder, ConstraintLayout.LayoutParams(ivAvatar.layoutParams as ConstraintLayout.LayoutParams))
            // The params are changed in place. They pin all four sides of the avatar to
            // iv_love_letter_binder, which centres it on that view, until the restore at the top
            // of the next bind.
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar).layoutParams.let { p ->
                (p as ConstraintLayout.LayoutParams).startToStart = R.id.iv_love_letter_binder
                p.endToEnd = R.id.iv_love_letter_binder
                p.topToTop = R.id.iv_love_letter_binder
                p.bottomToBottom = R.id.iv_love_letter_binder
            }
        } else {
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setVisibleOrGoneSafe(true)
            holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day)?.setVisibleOrGoneSafe(false)
            // The value pill shows only when the price is non-zero. For example, a price of 0
            // hides it and a price of 5 shows "5".
            holder.itemView.findViewById<RoundTextView>(R.id.tv_contribution_day_value)?.setVisibleOrGoneSafe(bean.price != 0L)
            holder.itemView.findViewById<TextView>(R.id.tv_contribution_day_number)?.setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<Group>(R.id.group_love_letter_binder)?.setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<RoundedImageView>(R.id.iv_contribution_day_user_avatar)?.setBorderWidth(0f)
        }

        // A new listener is made on every bind so that it holds the current bean. A reused holder
        // therefore reports the row it now shows, not an earlier one.
        holder.itemView.setOnClickListener(ContributionUserClickListener(this, bean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same layout and viewType is ignored, so all type differences are made
        // by showing and hiding views in onBindViewHolder.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_contribut_user_day, parent, false))
    }

    /**
     * Keeps no view references. Every lookup is a findViewById call during the bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Uses "w" for units of 10000. For example, 9999 gives "9999" and 25000 gives "2.5w". 1234567
     * gives 1234567 / 10000 = 123, and 123 > 100, so integer division gives "123w". 1009999 gives
     * 100, which is not > 100, so %.1f rounds 100.9999 to "101.0w". String.format uses the
     * device's default locale, so the decimal separator follows it.
     */
    private fun formatPrice(price: Long): String {
        return when {
            price < 10000 -> price.toString()
            price / 10000 > 100 -> "${price / 10000}w"
            else -> "${String.format("%.1f", price.toDouble() / 10000)}w"
        }
    }
}
