/*
 * Binds a list of dynamic notices to RecyclerView rows, all inflated from one item layout.
 * onBindViewHolder fills in the sender's name, avatar and time. It then builds the content text
 * according to the notice's acttype, and hands off to bindMedia for the text preview or thumbnail
 * and to bindClickListener for the row tap. bindMedia sets the visibility of each media view on
 * every path, so a recycled row never keeps a view state from its previous item. The avatar and
 * row listeners are constructed with this adapter.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo
import com.ixvavel.sixninexiu.common.callback.ItemClickListener
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.qcloud.tim.uikit.utils.TimeUtils

/**
 * dynamicList is read by index on every bind, so the item count and positions follow whichever
 * list is currently assigned.
 */
class DynamicNoticeAdapter(val context: Context, var dynamicList: List<DynamicNoticeInfo>) :
    RecyclerView.Adapter<DynamicNoticeAdapter.DynamicNoticeViewHolder>() {
    /**
     * acttype is compared with typePlain, typeShare, typeText, typeSystem and typeLike, and
     * bindMedia compares extra.type with typeVideo, typeText and typePhoto. Some values coincide
     * (typeVideo and typeLike are both 5), so a constant's meaning depends on which field it is
     * checked against.
     */
    companion object {
        val typePlain = 1
        val typeShare = 2
        val typeText = 3
        val typeSystem = 4
        val typeLike = 5
        val typeImage = 1
        val typeVideo = 5
        val typePhoto = 10
    }

    /**
     * Assigned only through setOnItemClickListener; it stays null until that is called.
     */
    var itemClickListener: ItemClickListener<DynamicNoticeInfo>? = null
        private set
    /**
     * A single shared parser, used both to detect emoticons and to turn them into spans in the
     * content and preview text.
     */
    private val smileyParser = SmileyParser.getInstance()
    override fun getItemCount(): Int {
        return dynamicList.size
    }

    /**
     * A notice takes the text-preview path only when extra.type is not typeVideo and extra.image
     * is empty. Video notices always take the thumbnail path, even without an image, because they
     * load extra.portrait instead.
     */
    @SuppressLint("SetTextI18n")
    private fun bindMedia(
        position: Int,
        holder: DynamicNoticeViewHolder,
        info: DynamicNoticeInfo
    ) {
        if ((info.extra.type != typeVideo) && TextUtils.isEmpty(info.extra.image)) {
            holder.itemView.findViewById<RoundTextView>(R.id.tv_pic_number).setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<ImageView>(R.id.iv_dynamic_pic).setVisibleOrGone(false)
            holder.itemView.findViewById<LinearLayout>(R.id.ll_dynamic_video)
                .setVisibleOrGone(false)
            // When there is no dynamicContent, the preview text view is hidden, so the row shows
            // no media area at all.
            if (!TextUtils.isEmpty(info.extra.dynamicContent)) {
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic).visibility = View.VISIBLE
                var cm = "" + info.extra.dynamicContent
                val builder = SpannableStringBuilder(cm)
                // The preview is capped at two lines when it contains emoticons and at three lines
                // otherwise.
                if (smileyParser.containsSmiley(builder)) {
                    holder.itemView.findViewById<TextView>(R.id.tv_dynamic).maxLines=2
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_dynamic).maxLines=3
                }
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic).text =
                    smileyParser.buildSmileySpansWithText(
                        builder
                    )
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_dynamic).visibility = View.GONE
            holder.itemView.findViewById<RoundTextView>(R.id.tv_pic_number).setVisibleOrGoneSafe(false)
            holder.itemView.findViewById<ImageView>(R.id.iv_dynamic_pic).setVisibleOrGone(true)
            // Video uses the circular background with the voice icon overlay, and the portrait
            // falls back to the default image as both placeholder and error.
            if (info.extra.type == typeVideo) {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_dynamic_video).setVisibleOrGone(true)
                holder.itemView.findViewById<LinearLayout>(R.id.ll_dynamic_video)
                    .setBackgroundResource(R.drawable.shape_dynamic_share_circle)
                holder.itemView.findViewById<ImageView>(R.id.iv_dynamic_video)
                    .setImageResource(R.drawable.ic_dynamic_voice_icon)
                ImageLoader.loadUrlWithPlaceholderAndError(
                    context,
                    info.extra.portrait,
                    holder.itemView.findViewById(R.id.iv_dynamic_pic),
                    R.drawable.icon_personal_default_bg
                )
            } else if (info.extra.type == typeText || info.extra.type == typePhoto) {
                // typeText and typePhoto share the overlay, but with the rounded background and
                // play icon, and the image gets 8dp rounded corners.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_dynamic_video).setVisibleOrGone(true)
                holder.itemView.findViewById<LinearLayout>(R.id.ll_dynamic_video)
                    .setBackgroundResource(R.drawable.shape_dynamic_share_round)
                holder.itemView.findViewById<ImageView>(R.id.iv_dynamic_video)
                    .setImageResource(R.drawable.ic_dynamic_share_video_play)
                ImageLoader.loadRoundedUrlWithDefault(
                    context,
                    info.extra.image,
                    holder.itemView.findViewById<ImageView>(R.id.iv_dynamic_pic),
                    R.drawable.icon_personal_default_bg,
                    SizeUtils.dp2px(8f)
                )
            } else {
                // Any other type has no overlay, only the rounded image plus a count badge. For
                // example, photo_num 4 shows "+4", while 1 or 0 hides the badge.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_dynamic_video).setVisibleOrGone(false)
                ImageLoader.loadRoundedUrlWithDefault(
                    context,
                    info.extra.image,
                    holder.itemView.findViewById<ImageView>(R.id.iv_dynamic_pic),
                    R.drawable.icon_personal_default_bg,
                    SizeUtils.dp2px(8f)
                )
                if (info.extra.photo_num > 1) {
                    holder.itemView.findViewById<RoundTextView>(R.id.tv_pic_number).setVisibleOrGoneSafe(true)
                    holder.itemView.findViewById<TextView>(R.id.tv_pic_number).text =
                        "+" + info.extra.photo_num
                } else {
                    holder.itemView.findViewById<RoundTextView>(R.id.tv_pic_number).setVisibleOrGoneSafe(false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicNoticeViewHolder {
        return DynamicNoticeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ns_dynamic_notice_item,
                parent, false
            )
        )
    }

    /**
     * Header fields are set first for every row; the content and media are set only when acttype
     * matches one of the handled codes.
     */
    override fun onBindViewHolder(holder: DynamicNoticeViewHolder, position: Int) {
        val info = dynamicList[position]
        // When the IM SDK returns no profile for extra.fromuid, the name and avatar carried in the
        // notice's extra are used instead.
        val profile: TIMUserProfile? = TIMFriendshipManager.getInstance().queryUserProfile(info.extra.fromuid)
        if (profile != null) {
            ImageLoader.loadHeadImage(context, profile.faceUrl, holder.itemView.findViewById<ImageView>(R.id.iv_user_avatar))
            holder.itemView.findViewById<TextView>(R.id.tv_user_name).text = profile.nickName
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_user_name).text = info.extra.fromname
            ImageLoader.loadHeadImage(context, info.extra.fromheadimage, holder.itemView.findViewById<ImageView>(R.id.iv_user_avatar))
        }
        // send_time is multiplied by 1000, so it is treated as seconds and passed to getChatTime
        // as milliseconds.
        holder.itemView.findViewById<TextView>(R.id.tv_dynamic_sendTime).text = TimeUtils.getChatTime(false, info.send_time * 1000L)
        // A new listener is created on each bind, so a recycled row always opens the profile of
        // the notice it currently shows.
        holder.itemView.findViewById<ImageView>(R.id.iv_user_avatar).setOnClickListener(ProfileClickListener(this, info))
        // Text, share and like notices show content in grey 666666, with push_source, when
        // present, appended in smaller grey text.
        if (info.acttype == typeText || info.acttype == typeShare || info.acttype == typeLike) {
            holder.itemView.findViewById<TextView>(R.id.tv_dynamic_content).setTextColor(context.resources.getColor(R.color.color_666666))
            //内容后追加来源，来源用灰色小字显示
            if (!TextUtils.isEmpty(info.push_source)) {
                // The spans start at content.length and cover the "·" separator plus the source.
                // For example, content "ab" with source "xyz" gives "ab·xyz", and the spans cover
                // indices 2 to 6, leaving "ab" unstyled.
                val content = "${info.content}·${info.push_source}"
                val spannableString = SpannableStringBuilder(content)
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999))
                val sizeSpan = AbsoluteSizeSpan(SizeUtils.sp2px(13f))
                spannableString.setSpan(
                    foregroundColorSpan,
                    info.content.length,
                    info.content.length + info.push_source.length + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    sizeSpan,
                    info.content.length,
                    info.content.length + info.push_source.length + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic_content).text = spannableString
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic_content).text = info.content
            }
            bindMedia(position, holder, info)
            bindClickListener(position, holder, info)
        } else if (info.acttype == typePlain) {
            // The whole message is coloured 333333 before the emoticon spans are built; the guard
            // skips setSpan when the text is empty.
            var cm = "" + info.extra.msgContent
            val builder = SpannableStringBuilder(cm)
            val foregroundColorSpan =
                ForegroundColorSpan(context.resources.getColor(R.color.color_333333))
            if ((builder.length > 0)) {
                builder.setSpan(
                    foregroundColorSpan,
                    0,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            holder.itemView.findViewById<TextView>(R.id.tv_dynamic_content).text =
                smileyParser.buildSmileySpansWithText(builder)
            bindMedia(position, holder, info)
            bindClickListener(position, holder, info)
        } else if (info.acttype == typeSystem) {
            // When the reply's extra.uid matches the current user's uid, the fixed six-character
            // prefix is used, and the span 0..6 greys exactly that prefix.
            if (info.extra.uid == AppGlobals.currentUser?.uid.toString()) {
                val cm = "回复  我：" + info.extra.msgContent
                val builder = SpannableStringBuilder(cm)
                val foregroundColorSpan =
                    ForegroundColorSpan(context.resources.getColor(R.color.c_999999))
                builder.setSpan(
                    foregroundColorSpan,
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic_content).text =
                    smileyParser.buildSmileySpansWithText(builder)
            } else {
                // The prefix is four characters, so the span 0..4+name.length greys the prefix and
                // the name but not the colon or message. For example, a name of length 3 greys
                // indices 0 to 7.
                val cm = "回复  " + info.extra.name + "：" + info.extra.msgContent
                val builder = SpannableStringBuilder(cm)
                val foregroundColorSpan =
                    ForegroundColorSpan(context.resources.getColor(R.color.c_999999))
                builder.setSpan(
                    foregroundColorSpan,
                    0,
                    4 + info.extra.name.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.itemView.findViewById<TextView>(R.id.tv_dynamic_content).text =
                    smileyParser.buildSmileySpansWithText(builder)
            }
            bindMedia(position, holder, info)
            bindClickListener(position, holder, info)
        }

        // The divider is hidden only on the last row, and both branches are needed because a
        // recycled last-row view may later bind to a middle position.
        if (position == itemCount - 1) {
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }
    }

    /**
     * The listener captures the position and info at bind time; if the list shifts without a
     * rebind, it still reports the old values.
     */
    private fun bindClickListener(
        position: Int,
        holder: DynamicNoticeViewHolder,
        info: DynamicNoticeInfo
    ) {
        holder.itemView.setOnClickListener(
            DynamicNoticeClickListener(
                this,
                position,
                info
            )
        )
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener<DynamicNoticeInfo>) {
        itemClickListener = onItemClickListener
    }

    /**
     * The holder keeps no view references, so each bind looks its views up again with findViewById
     * on itemView.
     */
    class DynamicNoticeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }

}
