/*
 * Binds short-video comments into item_anchor_dynamic_comment rows. For each comment, convert
 * loads the avatar and shows any quoted reply, either as a deleted notice or as nickname, optional
 * author badge and smiley-parsed content. It marks the anchor's own comments and fills name,
 * content and time according to type. It also sets reply and delete visibility from
 * showAnchorActions and the current user. Child clicks and long clicks are registered on the
 * holder, so the hosting screen handles them through the adapter's item-child listeners.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VideoCommentBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.view.ResizableImageSpan

/**
 * RecyclerView 中的评论Adapter
 */
class ShortVideoCommentAdapter(
    val context: Context,
    datas: List<VideoCommentBean.DataBean.CommentListBean>?,
    val smileyParser: SmileyManager,
    val type: Int,
    val anchorUid: String,
    val showAnchorActions: Boolean
) :
        BaseQuickAdapter<VideoCommentBean.DataBean.CommentListBean, BaseViewHolder>(R.layout.item_anchor_dynamic_comment, datas) {

    override fun convert(helper: BaseViewHolder?, item: VideoCommentBean.DataBean.CommentListBean?) {
        // A null holder or item leaves the row as it was last bound.
        if (null == helper || null == item) {
            return
        }
        ImageLoader.loadUrlWithResPlaceholder(
            context,
            item.headimage,
            helper.getView<View>(R.id.iv_header) as ImageView,
            R.drawable.icon_head_default
        )

        // 回复的评论信息
        if (null != item.replyInfo && !TextUtils.isEmpty(item.replyInfo.commetid) && item.replyInfo.status == 2) {
            // A reply with status 2 shows a deleted notice instead of its text. In this holder,
            // setGone(id, true) makes a view visible and false hides it.
            helper.setGone(R.id.item_comment_line_view, true)
            helper.setGone(R.id.item_comment, true)
            (helper.getView<View>(R.id.item_comment) as TextView).text = "该评论已删除"
        } else if (null != item.replyInfo && !TextUtils.isEmpty(item.replyInfo.commetid)) {
            helper.setGone(R.id.item_comment_line_view, true)
            helper.setGone(R.id.item_comment, true)
            // The quote is built as nickname, two spaces, an optional author badge, then ":  " and
            // the smiley-parsed reply content.
            val s = item.replyInfo.nickname
            val spannableString = SpannableStringBuilder(s)
            spannableString.append("  ")
            if (item.replyInfo.isowner == 1) {
                spannableString.append("[作者标识]")
                // The badge placeholder is six characters long, so the range from length - 6 to
                // length covers exactly it, and the image span draws over it.
                spannableString.setSpan(
                    ResizableImageSpan(mContext, R.drawable.icon_video_comments_anchor, 1),
                    spannableString.length - 6,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.append("  ")
            }
            spannableString.append(":  ")
            spannableString.append(smileyParser.buildSmileySpansWithText(item.replyInfo.content))
            (helper.getView<View>(R.id.item_comment) as TextView).text = spannableString
        } else {
            // With no reply, both the divider and the quote line are hidden.
            helper.setGone(R.id.item_comment_line_view, false)
            helper.setGone(R.id.item_comment, false)
        }

        // The uid is compared as a string, so anchorUid must use the same decimal form.
        if (TextUtils.equals(anchorUid, item.uid.toString())) {
            helper.setGone(R.id.send_anchor_tag_tv, true)
        } else {
            helper.setGone(R.id.send_anchor_tag_tv, false)
        }

        helper.setText(R.id.send_name, item.nickname)

        // Type 0 shows a fixed notice when the content is empty and a relative time. Type 1 runs
        // the content through smiley parsing and shows addtime as it is. Any other type leaves
        // these two views untouched.
        if (type == 0) {
            if (!TextUtils.isEmpty(item.content)) {
                helper.setText(R.id.send_content, item.content)
            } else {
                helper.setText(R.id.send_content, "喜欢了这条动态")
            }
            // addtime is a string, so it must parse as a Long.
            helper.setText(R.id.receive_time, DateTimeUtils.getTimeAgo(item.addtime.toLong()))
        } else if (type == 1) {
            setCommentContent(item, helper.getView<View>(R.id.send_content) as TextView)
            helper.setText(R.id.receive_time, "" + item.addtime)
        }

        // With showAnchorActions on, delete is always visible, and reply is hidden only on the
        // current user's own comments. With no logged-in user, the reply view keeps its previous
        // state.
        if (showAnchorActions) {
            val userinfo = AppGlobals.currentUser
            if (userinfo != null) {
                if (TextUtils.equals(item.uid.toString(), userinfo.uid.toString())) {
                    helper.setGone(R.id.item_comment_back_tv, false)
                } else {
                    helper.setGone(R.id.item_comment_back_tv, true)
                }
            }
            helper.setGone(R.id.item_comment_delete_tv, true)
        } else {
            val userinfo = AppGlobals.currentUser
            if (userinfo != null) {
                val viewHolder: BaseViewHolder?
                if (TextUtils.equals(item.uid.toString(), userinfo.uid.toString())) {
                    helper.setGone(R.id.item_comment_back_tv, false)
                    viewHolder = helper.setGone(R.id.item_comment_delete_tv, true)
                } else {
                    helper.setGone(R.id.item_comment_back_tv, true)
                    viewHolder = helper.setGone(R.id.item_comment_delete_tv, false)
                }
                if (viewHolder == null) {
                    helper.setGone(R.id.item_comment_back_tv, false)
                    helper.setGone(R.id.item_comment_delete_tv, false)
                }
            } else {
                // Without a logged-in user, neither reply nor delete is offered.
                helper.setGone(R.id.item_comment_back_tv, false)
                helper.setGone(R.id.item_comment_delete_tv, false)
            }
        }

        // These ids go to the adapter's child click listener, and the host tells them apart by
        // view id.
        helper.addOnClickListener(
            R.id.iv_header,
            R.id.send_name,
            R.id.send_anchor_tag_tv,
            R.id.item_comment_back_tv,
            R.id.item_comment_delete_tv,
            R.id.item_comment_name_tv,
            R.id.send_content,
            R.id.item_anchor_dynamic_comment_layout
        )
        // Long presses on the whole row or on the content text go to the child long-click
        // listener.
        helper.addOnLongClickListener(
            R.id.item_anchor_dynamic_comment_layout,
            R.id.send_content
        )
    }

    /**
     * 替换关键字
     *
     * @param newCommentBean
     * @param textView
     */
    private fun setCommentContent(
        newCommentBean: VideoCommentBean.DataBean.CommentListBean?,
        textView: TextView
    ) {
        // A null bean leaves the text view unchanged.
        if (newCommentBean != null) {
            val spannableString = SpannableStringBuilder(newCommentBean.content)
            textView.text = smileyParser.buildSmileySpansWithText(spannableString)
        }
    }


}
