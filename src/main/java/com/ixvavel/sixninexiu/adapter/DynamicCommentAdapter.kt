/*
 * Binds dynamic comments: avatar, nickname with an optional manage-level icon, relative time,
 * content and a divider that is hidden on the last row. getUserLevelType maps toguardgid and
 * toisowner to 0, 1 or 2, and AppUtils turns that value into an icon. For replies, the content
 * comes from a string resource and applyManageLevelSpan either swaps MANAGE_LEVEL_PLACEHOLDER for
 * the icon or deletes it. It then returns where the highlight colour ends. Smiley spans are added
 * last, on top of the spans already built.
 */
package com.ixvavel.sixninexiu.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

/**
 * 动态评论列表适配器
 */
class DynamicCommentAdapter(data: MutableList<CommentData>, val mSmileyParser: SmileyManager) :
        BaseQuickAdapter<CommentData, DynamicCommentAdapter.DynamicCommentHolder>(R.layout.item_dynamic_comment, data) {
    companion object {
        private const val MANAGE_LEVEL_PLACEHOLDER = "[tomanagelevel]"
    }

    var commentClickListener: ((CommentData) -> Unit)? = null

    override fun convert(helper: DynamicCommentHolder?, item: CommentData?) {
        helper?.let { holder ->
            item?.let { commentData ->
                val ivHead = holder.avatarView
                val tvName = holder.tvNickName
                val tvTime = holder.tvTime
                val tvContent = holder.tvContent
                val divider = holder.dividerView

                val context = holder.itemView.context
                ImageLoader.loadHeadImage(context, commentData.headimage, ivHead)
                val name: String  = commentData.nickname

                // The icon beside the commenter's name is chosen from the comment's toguardgid and
                // toisowner fields.
                val iconRes = getUserLevelType(commentData)

                if(iconRes==0){
                    tvName.text=name
                }else{
                    val iconId=AppUtils.getDynamicManageLevelIcon(iconRes)
                    // Three spaces are appended and the image span covers only the last one. For
                    // "Amy" (length 3), the text is "Amy   " and the span covers index 5, which
                    // leaves two plain spaces before the icon.
                    val zhuanString="$name   "

                    val mBuilder= SpannableStringBuilder(zhuanString)
                    val imageSpan=ResizableImageSpan(context,iconId,0)
                    mBuilder.setSpan(imageSpan,name.length+2, name.length+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    tvName.text=mBuilder

                }


                tvTime.text = DateTimeUtils.getTimeAgo(commentData.curtime)
                val show:String

                // A touid of 0 means the comment is not a reply, so the content is shown
                // uncoloured.
                val commentSpan = if (commentData.touid == 0L) {
                    show = commentData.content
                    SpannableStringBuilder(show)
                } else {
                    show = context.getString(R.string.dynamic_comment_03, commentData.tonickname, commentData.content)
                    val mBuilder= SpannableStringBuilder(show)

                    // Mutates mBuilder in place: the placeholder is either removed or overlaid
                    // with the icon.
                    val index = applyManageLevelSpan(show, commentData, mBuilder)

                    // The colour span runs from index 2 up to the end index that
                    // applyManageLevelSpan returned.
                    mBuilder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.public_selece_textcolor)), 2, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    mBuilder
                }

                tvContent.text = mSmileyParser.buildSmileySpansWithText(commentSpan)

                // 点击事件
                holder.itemView.setOnClickListener(DynamicCommentClickListener(this, commentData))

                // Hides the divider only on the row at the last index of data.
                if (holder.layoutPosition == data.size - 1) {
                    divider.setVisibleOrGoneSafe(false)
                } else {
                    divider.setVisibleOrGoneSafe(true)
                }
            }
        }
    }

    // 替换或设置管理等级图标，返回着色结束位置
    private fun applyManageLevelSpan(full: String, comment: CommentData, commentSpan: SpannableStringBuilder?): Int {
        val iconA = full.indexOf(MANAGE_LEVEL_PLACEHOLDER)
        // End of the placeholder, exclusive. The constant is 15 characters long, so a placeholder
        // found at index 10 gives iconB = 25.
        val iconB = iconA + MANAGE_LEVEL_PLACEHOLDER.length


        // With no level, the placeholder text is deleted, so the colouring ends where the
        // placeholder used to start.
        if(getUserLevelType(comment)==0 ){
            commentSpan?.replace(iconA,iconB,"")
           return iconA
        }

        val resource=AppUtils.getDynamicManageLevelIcon(getUserLevelType(comment))
        commentSpan!!.setSpan(
            ResizableImageSpan(mContext,resource,0),
            iconA, iconB,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The colour is extended 2 characters past the icon. Continuing the example, this returns
        // 27.
        return iconB+2
    }


    /**
     * toguardgid takes precedence: any non-zero value gives 1 even when toisowner is 1. Otherwise
     * toisowner == 1 gives 2, and everything else gives 0.
     */
    private fun getUserLevelType(comment: CommentData): Int {

        comment.apply {

            if(toguardgid==0 && toisowner!=1){
                return 0
            }

            if (toguardgid!=0)
                return 1
            return if (toisowner == 1)
                2
            else
                0
        }
    }



    /**
     * Resolves the row's views once, when the holder is created, so that convert does not have to
     * look them up again.
     */
    inner class DynamicCommentHolder(view: View) : BaseViewHolder(view) {
        val avatarView = view.findViewById<ImageView>(R.id.itemIvAnchor)
        val tvNickName = view.findViewById<TextView>(R.id.itemTvNickName)
        val tvTime = view.findViewById<TextView>(R.id.itemTvTime)
        val tvContent = view.findViewById<TextView>(R.id.itemTvContent)
        val dividerView = view.findViewById<View>(R.id.itemViewDivider)
    }
}
