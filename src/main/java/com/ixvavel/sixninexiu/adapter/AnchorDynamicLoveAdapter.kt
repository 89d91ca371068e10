/*
 * Binds comment rows under an anchor's dynamic post: the commenter, an optional quoted reply,
 * action buttons and the content line. convert fills each row in order: avatar, reply block from
 * replyInfo, author badge, back and delete visibility, nickname with level icon, then content and
 * time. manageMode and the logged-in user decide the back and delete visibility, and displayMode
 * decides how content and time are formatted. getLevelType and getToLevelType map the commenter's
 * and the reply target's fields to an icon type, which buildNickname turns into an image span.
 * Click and long-click ids are registered last, so the host handles actions by view id.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.view.ResizableImageSpan

class AnchorDynamicLoveAdapter(context: Context, list: List<CommentData>?,
                               val mSmileyParser: SmileyManager,
                               val displayMode: Int,
                               val manageMode:Boolean
) : BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.item_anchor_dynamic_comment_whitebg, list) {
    /**
     * Holds the constructor context, used for avatar loading and level-icon spans; the author
     * badge span uses the base class's mContext instead.
     */
    val mode: Context = context
    private val MANAGE_LEVEL_TAG = "[managelevel]"
    private val toManageLevelTag = "[tomanagelevel]"
    private val toManageLevelTagLength = this.toManageLevelTag.length


    override fun convert(holder: BaseViewHolder?, data: CommentData?) {

        data?.let { data1 ->
            holder?.let { holder1 ->
                ImageLoader.loadUrlWithResPlaceholder(mode, data1.headimage, holder1.getView(R.id.iv_header), R.drawable.icon_head_default)
                // The reply block is hidden when there is no replyInfo or its commetid is empty.
                // Status 2 shows the name view with a deleted notice. Otherwise it builds the
                // nickname, an optional author badge, a separator and the smiley-parsed reply
                // content.
                if (data1.replyInfo != null) {
                        if (TextUtils.isEmpty(data1.replyInfo.commetid)) {
                            holder1.setGone(R.id.item_comment_line_view, false)
                            holder1.setGone(R.id.item_comment_name_tv, false)
                        } else {
                            if(data1.replyInfo.status == 2){
                                holder1.setGone(R.id.item_comment_line_view, true)
                                holder1.setGone(R.id.item_comment_name_tv, true)
                                val targetView = holder1.getView(R.id.item_comment_name_tv) as TextView
                                targetView.text = "该评论已删除"
                            }else{
                                holder1.setGone(R.id.item_comment_line_view, true)
                                holder1.setGone(R.id.item_comment_name_tv, true)

                                // The level comes from this comment's to* fields. A nonzero level
                                // switches the shown name from replyInfo.nickname to tonickname
                                // with its icon.
                                val level = getToLevelType(data1)
                                val spengBuilder1  = if(level == 0){
                                    SpannableStringBuilder(data1.replyInfo.nickname)
                                }else{
                                    buildNickname(data1.tonickname, level)
                                }
                                spengBuilder1.append("  ")
                                if (data1.replyInfo.isowner == 1) {
                                    spengBuilder1.append("[作者标识]")
                                    // The placeholder just appended is six characters long, so
                                    // start = length − 6 and the span covers exactly that
                                    // placeholder; changing the text means changing this offset.
                                    val start: Int = spengBuilder1.length - 6
                                    val end: Int = spengBuilder1.length
                                    spengBuilder1.setSpan(ResizableImageSpan(mContext, R.drawable.icon_video_comments_anchor, 1), start, end,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    spengBuilder1.append("  ")
                                }
                                spengBuilder1.append(":  ")
                                spengBuilder1.append(mSmileyParser.buildSmileySpansWithText(data1.replyInfo.content))

                                val targetView = holder1.getView(R.id.item_comment_name_tv) as TextView
                                targetView.text = spengBuilder1
                            }

                        }

                } else {
                    holder1.setGone(R.id.item_comment_line_view, false)
                    holder1.setGone(R.id.item_comment_name_tv, false)
                }
                // The author badge shows only when the commenter's isowner is 1.
                if (data1.isowner == 1) {
                    holder1.setGone(R.id.send_anchor_tag_tv, true)
                } else {
                    holder1.setGone(R.id.send_anchor_tag_tv, false)
                }


                // In manage mode the delete view is always shown. The back view is hidden only on
                // the user's own comment, and is left unchanged when no one is logged in.
                if (manageMode){
                    val loginUser = AppGlobals.currentUser
                    if (loginUser != null) {
                        if (TextUtils.equals(data1.uid.toString(), loginUser.uid.toString())) {
                            holder1.setGone(R.id.item_comment_back_tv, false)
                        } else {
                            holder1.setGone(R.id.item_comment_back_tv, true)
                        }
                    }
                    holder1.setGone(R.id.item_comment_delete_tv,true)
                }else{
                    // Outside manage mode, own comments show delete but not back, others' comments
                    // show back but not delete, and with no logged-in user both are hidden.
                    val loginUser = AppGlobals.currentUser
                    if (loginUser != null) {
                        val result = if (TextUtils.equals(data1.uid.toString(), loginUser.uid.toString())) {
                            holder1.setGone(R.id.item_comment_back_tv, false)
                            holder1.setGone(R.id.item_comment_delete_tv,true)

                        } else {
                            holder1.setGone(R.id.item_comment_back_tv, true)
                            holder1.setGone(R.id.item_comment_delete_tv,false)
                        }
                        // without a holder back from setGone both actions are hidden
                        if (result == null) {
                            holder1.setGone(R.id.item_comment_back_tv, false)
                            holder1.setGone(R.id.item_comment_delete_tv,false)
                        }
                    }else{
                        holder1.setGone(R.id.item_comment_back_tv, false)
                        holder1.setGone(R.id.item_comment_delete_tv,false)
                    }
                }



                // A type of 0 shows the plain nickname; any other type adds the matching level
                // icon through buildNickname.
                val type = getLevelType(data1)
                if(type == 0){
                    holder1.setText(R.id.send_name, data1.nickname)
                }else{
                    holder1.setText(R.id.send_name, buildNickname(data1.nickname, type))
                }

                // Mode 0 shows the content, or a fixed notice when it is empty, plus a relative
                // time from addtime. Mode 1 parses smileys and prints addtime as is. Any other
                // value sets neither view.
                if (displayMode == 0){

                    if (!TextUtils.isEmpty(data1.content)) {
                        holder1.setText(R.id.send_content, data1.content)
                    } else {
                        holder1.setText(R.id.send_content, "喜欢了这条动态")
                    }

                    holder1.setText(R.id.receive_time, DateTimeUtils.getTimeAgo(data1.addtime.toLong()))

                }else if(displayMode == 1){

                    val contentView= holder1.getView<TextView>(R.id.send_content)
                    setSmileyContent(data1, contentView)

                    holder1.setText(R.id.receive_time, "${data1.addtime}")

                }
                holder1.addOnClickListener(R.id.iv_header,R.id.send_name,R.id.send_anchor_tag_tv
                        , R.id.item_comment_back_tv,R.id.item_comment_delete_tv,R.id.item_comment_name_tv,R.id.send_content
                        ,R.id.item_anchor_dynamic_comment_layout)
                holder1.addOnLongClickListener(R.id.item_anchor_dynamic_comment_layout)

            }
        }
    }

    /**
     * Priority order: any nonzero toguardgid gives 1, even when toisowner is 1. toisowner 1
     * without a guard id gives 2. Everything else, including a null item, gives 0.
     */
    private fun getToLevelType(item: CommentData?) = if (item == null) {
        0
    } else if (item.toguardgid == 0 && item.toisowner != 1) {
        0
    } else if (item.toguardgid != 0) {
        1
    } else if (item.toisowner == 1) {
        2
    } else {
        0
    }

    private fun setSmileyContent(item: CommentData, textView: TextView) {
        val spengBuilder = SpannableStringBuilder(item.content)
        textView.text = mSmileyParser.buildSmileySpansWithText(spengBuilder)
    }

    private fun replaceLevelTag(content: String, item: CommentData?, spengBuilder: SpannableStringBuilder): Int {
        val start = content.indexOf(this.toManageLevelTag)
        val end = start + this.toManageLevelTagLength
        val type = this.getToLevelType(item)
        if (type == 0) {
            spengBuilder.replace(start, end, "")
            return start
        } else {
            val resId = AppUtils.getDynamicManageLevelIcon(this.getToLevelType(item))
            spengBuilder.setSpan(ResizableImageSpan(mode, resId, 0), start, end, 17)
            return end + 2
        }
    }

    /**
     * Same priority as getToLevelType but on the commenter's own fields. For example, guardgid 3
     * with isowner 1 gives 1, guardgid 0 with isowner 1 gives 2, and guardgid 0 with isowner 0
     * gives 0.
     */
    private fun getLevelType(item: CommentData?): Int {
        return if (item == null) {
            0
        } else {
            if (item.guardgid == 0 && item.isowner != 1) {
                0
            } else if (item.guardgid != 0) {
                1
            } else if (item.isowner == 1) {
                2
            } else {
                0
            }
        }
    }

    /**
     * Appends three spaces and puts the icon span on the third. For "Amy" the text is 6 long,
     * tag3start = 3 + 2 = 5 and tag3end = 6, so two spaces stay as a gap before the icon. type
     * picks the icon resource.
     */
    fun buildNickname(nickName: String,type: Int):SpannableStringBuilder{
        val spengBuilder = SpannableStringBuilder(nickName+"   ")
        val tag3start: Int = nickName.length + 2
        val tag3end: Int = tag3start + 1
        val resId = AppUtils.getDynamicManageLevelIcon(type)
        spengBuilder.setSpan(ResizableImageSpan(mode, resId, 0), tag3start, tag3end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spengBuilder
    }
}
