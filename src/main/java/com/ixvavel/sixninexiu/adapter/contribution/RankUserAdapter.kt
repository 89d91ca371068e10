/*
 * Binds a list of UserBase records to a RecyclerView ranking list whose layout depends on the type
 * passed in. For the weekly contribution type, the first three users share one header row and each
 * later user gets its own row, so past the header an adapter position and a list index differ by
 * two. For other types, position and index are the same. Each user row is built from scratch on
 * every bind: avatar with optional frame, nickname, type-specific rank or online fields, a line of
 * image badges made of spans, a true-love badge and a pending-payment marker. userList and
 * payState are read at bind time, so changing them needs a RecyclerView notify call before the
 * rows update.
 */
package com.ixvavel.sixninexiu.adapter.contribution

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getDrawableResId
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

/**
 * anchorId is compared with each user's uid to mark the anchor's own row and badge. type is
 * matched against the LiveRoomUserFragment type constants to pick the row count, the header and
 * the per-row fields.
 */
class RankUserAdapter(
    val context: Context,
    val anchorId: Long,
    val type: Int,
    var userList: ArrayList<UserBase>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SPAN_PLACEHOLDER is two spaces. The first character carries an image span and the second is
     * the gap before the next badge, which is why the badge offset grows by 2 for each badge.
     */
    companion object {
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_HEAD = 2
        const val SPAN_PLACEHOLDER = "  "
    }

    /**
     * Only read when deciding whether ivWaitPay is shown. The value 0 allows the marker and any
     * other value hides it on the next bind.
     */
    var payState = 0

    var onUserClickListener: ((UserBase) -> Unit)? = null

    // 关闭监听
    var onCloseListener: (() -> Unit)? = null

    /**
     * Worked counts: weekly type with 10 users gives 10 - 3 + 1 = 8 rows, the header plus users at
     * indices 3 to 9. With 2 users it gives 1, a header alone. An empty weekly list falls to the
     * else branch and gives 0. Every other type gives one row per user.
     */
    override fun getItemCount(): Int {
        return if (type == LiveRoomUserFragment.TYPE_WEEK_CONTRIBUTION && userList.isNotEmpty()) {
            if (userList.size < 3) {
                1
            } else {
                // 头部显示前3名，其余每人一行
                userList.size - 3 + 1
            }
        } else {
            // 其他榜单
            userList.size
        }
    }

    /**
     * The header choice depends only on type and position, not on list size, so it relies on
     * getItemCount never asking for position 0 of an empty weekly list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (type == LiveRoomUserFragment.TYPE_WEEK_CONTRIBUTION && position == 0) VIEW_TYPE_HEAD else VIEW_TYPE_USER
    }

    /**
     * Views are inflated without attaching them to parent, because RecyclerView adds the returned
     * holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEAD) {
            val itemHeadView = LayoutInflater.from(context).inflate(R.layout.item_liveroom_user_rank_head, parent, false)
            HeadViewHolder(itemHeadView)
        } else {
            val itemUserView = LayoutInflater.from(context).inflate(R.layout.item_liveroom_user, parent, false)
            UserViewHolder(itemUserView)
        }
    }

    /**
     * 美化靓号
     */
    fun decorateBeautifulNumber(accountId: String?): String? {
        // Returns the id with the 靓号 prefix only for non-blank ids of 1 to 7 characters. For
        // example, "88888" becomes "靓号88888", while "12345678", null or "  " all give null.
        if (accountId.isNullOrBlank()) return null
        return if (accountId.length in 1..7) {
            "靓号$accountId"
        } else {
            null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header row: each of the three slots is filled and shown only when the list has that many
        // users, and hidden otherwise. Both branches set visibility explicitly because a reused
        // header view may still show an earlier state.
        if (getItemViewType(position) == VIEW_TYPE_HEAD) {
            holder as HeadViewHolder
            if (userList.isNotEmpty()) {
                ImageLoader.loadUrlWithPlaceholderAndError(
                    context, userList[0].headimage120 ,holder.itemView.findViewById(R.id.iv_rank_one), R.drawable.icon_head_default)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_one).text = userList[0].nickname
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_one).text = LiveRoomUserFragment.formatNumber(userList[0].totalprice)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_one).setOnClickListener(ContributionFirstClickListener(this))
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_one).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_one).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_one_bg).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_one).setVisibleOrGoneSafe(true)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_one).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_one).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_one_bg).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_one).setVisibleOrGoneSafe(false)
            }
            if (userList.size > 1) {
                ImageLoader.loadUrlWithPlaceholderAndError(
                    context, userList[1].headimage120 ,holder.itemView.findViewById(R.id.iv_rank_two), R.drawable.icon_head_default)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_two).text = userList[1].nickname
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_two).text = LiveRoomUserFragment.formatNumber(userList[1].totalprice)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_two).setOnClickListener(ContributionSecondClickListener(this))
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_two).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_two).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_two_bg).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_two).setVisibleOrGoneSafe(true)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_two).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_two).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_two_bg).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_two).setVisibleOrGoneSafe(false)
            }
            if (userList.size > 2) {
                ImageLoader.loadUrlWithPlaceholderAndError(
                    context, userList[2].headimage120, holder.itemView.findViewById(R.id.iv_rank_three), R.drawable.icon_head_default)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_three).text = userList[2].nickname
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_three).text = LiveRoomUserFragment.formatNumber(userList[2].totalprice)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_three).setOnClickListener(ContributionThirdClickListener(this))
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_three).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_three).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_three_bg).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_three).setVisibleOrGoneSafe(true)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count_three).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_three).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<ImageView>(R.id.iv_rank_three_bg).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.tv_nickname_three).setVisibleOrGoneSafe(false)
            }
        } else {
            holder as UserViewHolder
            // Weekly rows map position to index as position + 2. Position 1 reads index 3, the
            // first user after the header, and the last position (size - 3) reads index size - 1.
            // isLast is checked against the list index so the padding rule sees the real last
            // user.
            val user = if(type == LiveRoomUserFragment.TYPE_WEEK_CONTRIBUTION) {
                val index = position + 3 - 1
                val newUserList = userList[index]
                updateItemPadding(position, holder.itemView.findViewById(R.id.cl_user_container), index == userList.size - 1)
                newUserList
            } else {
                val newUserList = userList[position]
                updateItemPadding(position, holder.itemView.findViewById(R.id.cl_user_container), position == userList.size - 1)
                newUserList
            }

            holder.itemView.findViewById<TextView>(R.id.tv_nickname).text = user.nickname

            // 处理头像和头框
            val vHead = holder.itemView.findViewById<View>(R.id.iv_avatar)
            // If the layout's avatar is a plain RoundedImageView, a HeadBoxView is built at scale
            // 1.4 around that image. If the layout already holds a HeadBoxView, it is used as is.
            // Any other view gives null, and the later avatar calls are skipped through safe
            // calls.
            val headBox: HeadBoxView? = when (vHead) {
                is RoundedImageView -> {
                    HeadBoxView(context).apply {
                        setScale(1.4f)
                        setHeadImage(vHead)
                    }
                }
                is HeadBoxView -> vHead
                else -> null
            }

            // 头像加载
            if (user.nickname == "神秘人") {
                // Mystery-user rows load headimage120 with the mystery icon as placeholder and
                // error image. They skip the tag check and never load a frame.
                ImageLoader.loadUrlWithPlaceholderAndError(
                    context, user.headimage120, headBox?.iv_head,
                    R.drawable.sendgift_mystery_head_icon_new
                )
            } else {
                // The avatar's tag holds the URL last loaded into it. When it matches this user's
                // URL, both the image load and the frame load are skipped for this bind.
                if (headBox?.iv_head?.tag != null && headBox.iv_head?.tag == user.headimage120) {
                    //不加载
                } else {
                    // 加载真实头像
                    ImageLoader.loadUrlWithTagAndPlaceholder(
                        context, user.headimage120, headBox?.iv_head,
                        R.drawable.icon_head_default
                    )
                    headBox?.iv_head?.tag = user.headimage120

                    // 加载头框
                    if (!TextUtils.isEmpty(user.headframe)) {
                        headBox?.loadBoxImage(user.headframe)
                        // A row that shows a frame is marked not recyclable, so RecyclerView will
                        // not hand this holder to another position with the frame still on it.
                        holder.setIsRecyclable(false)
                    }
                }
            }

            // Online list: rank and contribution fields are hidden. tv_reallove is shown only on
            // the row whose uid equals anchorId, and the 靓号 label only for non-mystery users whose
            // id passes decorateBeautifulNumber.
            if (type == LiveRoomUserFragment.TYPE_ONLINE) {
                if (anchorId == user.uid) {
                    holder.itemView.findViewById<TextView>(R.id.tv_reallove).setVisibleOrGoneSafe(true)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_reallove).setVisibleOrGoneSafe(false)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_rank_count).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.txt_contribution).setVisibleOrGoneSafe(false)
                val beautifulNumber = decorateBeautifulNumber(user.accountid)
                if (!beautifulNumber.isNullOrBlank() && user.nickname != "神秘人") {
                    holder.itemView.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrGoneSafe(true)
                    holder.itemView.findViewById<TextView>(R.id.tvBeautifulNumber).text = beautifulNumber
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrGoneSafe(false)
                }
            } else {
                // Ranking lists: rank and contribution fields are shown, and the online-only
                // tv_reallove and 靓号 label are hidden, since the same row layout serves both
                // modes.
                holder.itemView.findViewById<TextView>(R.id.tv_rank_count).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<TextView>(R.id.txt_contribution).setVisibleOrGoneSafe(true)
                holder.itemView.findViewById<TextView>(R.id.tv_reallove).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrGoneSafe(false)
                holder.itemView.findViewById<TextView>(R.id.tv_contribution_count).text = LiveRoomUserFragment.formatNumber(user.totalprice)

                when (type) {
                    // Here position equals list index. Positions 0 to 2 get a coloured 2dp avatar
                    // border, a tinted container background and the drawable named ic_contribute_1
                    // to ic_contribute_3, with the rank text cleared. Later positions reset the
                    // border to 0, reset the container colours, drop the background and show
                    // position + 1 as text, so position 5 shows "6". Every property is set in both
                    // branches because rows are reused.
                    LiveRoomUserFragment.TYPE_DAY_CONTRIBUTION, LiveRoomUserFragment.TYPE_GAME_RANK -> {
                        if (position < 3) {
                            when (position) {
                                0 -> {
                                    (headBox?.iv_head as RoundedImageView).setBorderColor(ContextCompat.getColor(context, R.color.color_ffcc00))
                                }

                                1 -> {
                                    (headBox?.iv_head as RoundedImageView).setBorderColor(ContextCompat.getColor(context, R.color.color_93cfff))
                                }

                                2 -> {
                                    (headBox?.iv_head as RoundedImageView).setBorderColor(ContextCompat.getColor(context, R.color.color_ffae52))
                                }
                            }
                            (headBox?.iv_head as RoundedImageView).setBorderWidth(context.dpToPx(2).toFloat())
                            holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_user_container).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffeaea), ContextCompat.getColor(context, R.color.white))
                            holder.itemView.findViewById<TextView>(R.id.tv_rank_count).text = ""
                            holder.itemView.findViewById<TextView>(R.id.tv_rank_count).setBackgroundResource(getDrawableResId(context, "ic_contribute_${position + 1}"))
                        } else {
                            (headBox?.iv_head as RoundedImageView).setBorderWidth(context.dpToPx(0).toFloat())
                            holder.itemView.findViewById<RoundConstraintLayout>(R.id.cl_user_container).delegate.setBackgroundColor(-1, -1)
                            holder.itemView.findViewById<TextView>(R.id.tv_rank_count).text = "${position + 1}"
                            holder.itemView.findViewById<TextView>(R.id.tv_rank_count).background = null
                        }
                    }
                    else -> {
                        // For the weekly list, position + 3 equals list index + 1. Position 1 is
                        // index 3 and shows rank "4", following the three header users.
                        holder.itemView.findViewById<TextView>(R.id.tv_rank_count).text = (position + 3).toString()
                    }
                }
            }

            // 徽章拼接逻辑
            val sb = SpannableStringBuilder("")
            // Start offset of the next badge placeholder. Each badge appends two spaces and spans
            // [currentLength, currentLength + 1). For example, an anchor-tag and manager user gets
            // spans at 0..1 and 2..3. Badge order is anchor tag, manager, mystery icon, guard,
            // VIP, host or wealth level, then super rank.
            var currentLength = 0

            if (user.nickname != "神秘人" && anchorId == user.uid) {
                sb.append(SPAN_PLACEHOLDER)
                sb.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_chat_anchor_tag)), currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                currentLength += 2
            }

            // The manager badge needs managerLevel above 0 and is withheld from mystery users,
            // like every other badge except the mystery icon.
            if (user.nickname != "神秘人" && user.managerLevel > 0) {
                sb.append(SPAN_PLACEHOLDER)
                sb.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_user_manager)), currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                currentLength += 2
            }

            // 神秘人不显示守护、财富等级
            if (user.nickname == "神秘人") {
                // A mystery user's badge line holds only this icon, because every other badge
                // block checks that the nickname is not "神秘人".
                sb.append(SPAN_PLACEHOLDER)
                sb.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.mystery_level_icon)), currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                currentLength += 2
            }

            //守护
            if (user.nickname != "神秘人" && user.guardLevel > 0 && DialogUtils.getGuardLevelIcon(user.guardId.toLong(), user.guardLevel) != -1) {
                // The guard icon is looked up from guardId and guardLevel, and -1 means no icon.
                // In that case nothing is appended and the offset stays where it was.
                sb.append(SPAN_PLACEHOLDER)
                sb.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, DialogUtils.getGuardLevelIcon(user.guardId.toLong(), user.guardLevel))), currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                currentLength += 2
            }

            // VIP levels 1 to 3 map to their own drawables and the else arm covers 4. Any other
            // level adds no badge.
            if (user.nickname != "神秘人" && user.viplevel in 1..4) {
                sb.append(SPAN_PLACEHOLDER)
                sb.setSpan(when (user.viplevel) {
                    1 -> ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_one))
                    2 -> ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_two))
                    3 -> ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_three))
                    else -> ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_four))
                }, currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                currentLength += 2
            }

            // Only a non-mystery VIP level 4 user gets the color_ff567b nickname. Every other row
            // resets to color_333333 so a reused view does not keep the highlight.
            if (user.nickname != "神秘人" && user.viplevel == 4) {
                holder.itemView.findViewById<TextView>(R.id.tv_nickname).setTextColor(ContextCompat.getColor(context, R.color.color_ff567b))
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_nickname).setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
            if (user.nickname != "神秘人") {
                sb.append(SPAN_PLACEHOLDER)
                // Anchors (is_anchor == 1) get a host-level icon from creditlevel. Other users get
                // a wealth bitmap built from wealthlevel and uid, and wealthIcon is null when that
                // bitmap is null.
                val wealthIcon = if (user.is_anchor == 1) {
                    // 如果是主播
                    ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, DialogUtils.getHostLevelIcon(user.creditlevel)))
                } else {
                    // 普通用户的财富图标
                    val bitmap = DialogUtils.getUserLevelBitmap(context, user.wealthlevel, user.uid.toString())
                    bitmap?.let { ResizableImageSpan(context, it) }
                }
                // The span is attached and the offset advanced unless the user is an anchor with
                // anchor_level_show == 1. In that case the two spaces are left as plain text.
                if (!(user.is_anchor == 1 && user.anchor_level_show == 1)) {
                    sb.setSpan(wealthIcon, currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    currentLength += 2
                }
            }

            if (user.nickname != "神秘人") {
                // The super-rank icon needs a non-zero dan and grade and a lookup result other
                // than -1. It is the last badge, so the offset is not advanced after it.
                val superIconRes = DialogUtils.getSuperRankIcon(user.dan, user.grade, user.gradeStar)
                if (user.dan != 0 && user.grade != 0 && superIconRes != -1) {
                    sb.append(SPAN_PLACEHOLDER)
                    sb.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context.resources, superIconRes)), currentLength, currentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            sb.trim()
            // The TextView draws each image span in place of the space it covers, so the badge
            // line shows as a row of icons.
            holder.itemView.findViewById<TextView>(R.id.tv_badge_container).text = sb

            // The true-love badge shows only for non-mystery users with loveLevel above 0. Its
            // icon is looked up from the level and loveTagStyle, and the badge is explicitly
            // hidden otherwise for reused rows.
            if (user.nickname != "神秘人" && user.loveLevel > 0) {
                holder.itemView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrGoneSafe(true)
                val iconResId = DialogUtils.getTrueLoveLevelIcon(user.loveLevel, 1, false, user.loveTagStyle)
                holder.itemView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(user.loveLevel, user.loveTitle, iconResId)
            } else {
                holder.itemView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrGoneSafe(false)
            }

            // 当前登录账号是主播且 payState 为 0 时显示 ivWaitPay
            val currentLoginUser = AppGlobals.currentUser
            // ivWaitPay shows only when this row's user has first_recharge == 2, a logged-in user
            // exists and is an anchor, and payState is 0. If any of these fails, it is hidden.
            if (user.first_recharge == 2 && currentLoginUser != null && currentLoginUser.is_anchor == 1 && payState == 0) {
                holder.itemView.findViewById<ImageView>(R.id.ivWaitPay).setVisibleOrGoneSafe(true)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivWaitPay).setVisibleOrGoneSafe(false)
            }

            // 只点击这个 TextView 执行特殊操作
            holder.itemView.findViewById<TextView>(R.id.tv_reallove).setOnClickListener(ContributionMoreClickListener(this))
            // The column label is chosen per type: 心动值 for the game rank and 贡献值 for every other
            // type.
            if (type == LiveRoomUserFragment.TYPE_GAME_RANK) {
                holder.itemView.findViewById<TextView>(R.id.txt_contribution).text = "心动值"
            } else {
                holder.itemView.findViewById<TextView>(R.id.txt_contribution).text = "贡献值"
            }
            // The row listener is rebuilt on every bind with the current user, so a reused view
            // never keeps the previous user's click target.
            holder.itemView.setOnClickListener(ContributionUserInfoClickListener(this, user))
        }
    }

    /**
     * 更新 Item 的 padding
     * @param position 当前 item 的位置
     * @param view 需要更新的 item 视图
     * @param isLast 是否是最后一项
     */
    fun updateItemPadding(position: Int, view: View, isLast: Boolean) {
        // Adds 80dp of bottom padding only when position is above 2 and the row is the last user.
        // Otherwise padding is reset to 0 for reused views. For example, a weekly list of 10 users
        // puts the padding at position 7, while a weekly list of 4 users ends at position 1 and
        // gets none.
        if (position > 2 && isLast) {
            view.setPadding(0, 0, 0, context.dpToPx(80))
        } else {
            // 恢复默认 padding
            view.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Both holders only keep the root view. Child views are looked up with findViewById on every
     * bind instead of being cached here.
     */
    class HeadViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    class UserViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
