/*
 * Shows system messages in rows built from im_system_message_item. Each item's content field holds
 * JSON, which is parsed into SystemMessageContentBean. The parsed fields decide which parts of the
 * row appear: title, body text, small picture, big picture, party card and the go-to-web group.
 * Parsing and binding sit inside nested runCatching blocks, so any exception is swallowed and the
 * row stays only partly bound. Whole-row and big-picture taps go to listener objects that receive
 * the holder, a flag saying whether "MBPlayLiveRoomActivity" is on the app's activity name stack,
 * the parsed bean, the adapter and the raw item.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.IMSystemMessage
import com.ixvavel.sixninexiu.bean.SystemMessageContentBean
import com.ixvavel.sixninexiu.common.util.GsonUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.tencent.qcloud.tim.uikit.utils.TimeUtils

class NewSystemMessageAdapter constructor(val context: Context?) :
    BaseQuickAdapter<IMSystemMessage.DataBean.ListBean, NewSystemMessageAdapter.ViewHolder>(R.layout.im_system_message_item) {

    /**
     * Looks up every child view once when the holder is created, so convert does not call
     * findViewById again for each row.
     */
    class ViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {
        val contentView: TextView = itemView.findViewById(R.id.tv_system_msg_content)
        val titleView: TextView = itemView.findViewById(R.id.tv_system_msg_title)
        val partyContentView: TextView = itemView.findViewById(R.id.tvPartyContent)
        val partyDateView: TextView = itemView.findViewById(R.id.tvPartyDate)
        val partyNameView: TextView = itemView.findViewById(R.id.tvPartyName)
        val partyHeadView: ImageView = itemView.findViewById(R.id.ivPartyHead)
        val timeView: TextView = itemView.findViewById(R.id.tv_system_msg_time)
        val picInnerView: ImageView = itemView.findViewById(R.id.iv_system_msg_pic_inner)
        val partyGroup: Group = itemView.findViewById(R.id.groupParty)
        val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_system_msg_container)

        val bigImgGroup: Group = itemView.findViewById(R.id.group_big_img)
        val bigImgView: ImageView = itemView.findViewById(R.id.iv_big_img)

        val gotoWebGroup: Group = itemView.findViewById(R.id.group_goto_web)
        /**
         * Holds the action label, which the party branch sets to "点击参与".
         */
        val actionView: TextView = itemView.findViewById(R.id.textView16)
    }

    override fun convert(helper: ViewHolder?, item: IMSystemMessage.DataBean.ListBean?) {
        val jsonContent = item?.content
        // A JSON parse failure or a null field access here is caught, so it does not crash the
        // list.
        kotlin.runCatching {
            val systemMessageContentBean = GsonUtils.fromJson2(jsonContent, SystemMessageContentBean::class.java)
            helper?.let {
                kotlin.runCatching {
                    // This binding only ever hides or shows views in one direction and never
                    // restores them. Making the holder non-recyclable keeps those changes from
                    // carrying over into another message's row.
                    it.setIsRecyclable(false)
                    // send_time is in seconds and is multiplied by 1000 to get milliseconds. For
                    // example "1000" becomes 1000000. A missing send_time becomes 0.
                    it.timeView.text =
                        TimeUtils.getTime((systemMessageContentBean.send_time?.toLong() ?: 0L) * 1000)
                    val roomActivityName = "MBPlayLiveRoomActivity"
                    // A null activity name stack counts as not being in the live room.
                    val isMineLive = ZalvoTiaApplication.getInstance().activityNameStack?.contains(roomActivityName) ?: false

                    if (systemMessageContentBean.content.isEmpty()) {
                        it.contentView.setVisibleOrGoneSafe(false)
                    } else {
                        it.contentView.text = systemMessageContentBean.content
                    }
                    if (systemMessageContentBean.title.isEmpty()) {
                        it.titleView.setVisibleOrGoneSafe(false)
                    } else {
                        it.titleView.text = systemMessageContentBean.title
                    }

                    // With no big picture, img_url is loaded into the small picture view and the
                    // party group is made visible. With a big picture, only the big-picture group
                    // is shown and it gets a tap listener.
                    if (systemMessageContentBean.big_img_url.isEmpty()) {
                        ImageLoader.loadUrlFullCache(context, systemMessageContentBean.img_url, it.picInnerView)
                        it.partyGroup.setVisibleOrGoneSafe(true)
                    } else {
                        it.bigImgGroup.setVisibleOrGoneSafe(true)
                        ImageLoader.loadUrlWithCrossFade(context, systemMessageContentBean.big_img_url, it.bigImgView)
                        // 点击图片
                        it.bigImgView.setOnClickListener(
                            LiveImageClickListener(it, isMineLive, systemMessageContentBean, this, it, item)
                        )
                    }
                    // 没有小图或已有大图时隐藏小图
                    if (systemMessageContentBean.img_url.isEmpty() || systemMessageContentBean.big_img_url.isNotEmpty()) {
                        it.picInnerView.setVisibleOrGoneSafe(false)
                    }


                    // A null custom_content skips both the go-to-web group and the party card. The
                    // null is still passed to the row's click listener.
                    val customContentBean = systemMessageContentBean.custom_content
                    if (customContentBean != null) {
                        kotlin.runCatching {
                            // The go-to-web group appears for click_type 1, 2 or 4, or whenever
                            // the message has a non-empty url, even if the click_type is
                            // different.
                            if (customContentBean.click_type == 1 ||
                                    customContentBean.click_type == 2 ||
                                    customContentBean.click_type == 4 ||
                                    !TextUtils.isEmpty(systemMessageContentBean.url)) {
                                it.gotoWebGroup.setVisibleOrGoneSafe(true)
                            }

                            //判断派对信息
                            if (!customContentBean?.anchor_nickname.isNullOrEmpty() &&
                                !customContentBean?.party_topic.isNullOrEmpty() &&
                                !customContentBean?.party_starttime.isNullOrEmpty()
                                && customContentBean?.celebration_type != null && customContentBean.celebration_type?.toInt()!! > 0
                            ) {
                                // A party card needs a non-empty anchor nickname, party topic and
                                // start time, and a celebration_type that converts to an int above
                                // 0. A celebration_type that converts to 0 keeps the plain title
                                // and body layout. When the card is shown, it replaces the title
                                // and body.
                                it.partyGroup.setVisibleOrGoneSafe(true)
                                it.contentView.setVisibleOrGoneSafe(false)
                                it.titleView.setVisibleOrGoneSafe(false)

                                it.actionView.text = "点击参与"
                                it.partyContentView.text = customContentBean.party_topic
                                it.partyDateView.text = customContentBean.party_starttime
                                it.partyNameView.text = customContentBean.anchor_nickname
                                ImageLoader.loadUrlFullCache(
                                    mContext,
                                    customContentBean.anchor_headimage,
                                    it.partyHeadView
                                )

                                // The party image is loaded into the same small picture view that
                                // may already have been hidden earlier.
                                ImageLoader.loadUrlFullCache(
                                    context,
                                    customContentBean.party_image,
                                    it.picInnerView
                                )
                            }
                        }
                    }

                    // 整个item的点击事件
                    it.containerLayout.setOnClickListener(
                        SystemMessageLinkClickListener(it, isMineLive, customContentBean, systemMessageContentBean, this, it, item)
                    )

                    // Every row gets top padding SizeUtils.dp2px(25f). Only the row at layout position 0 also
                    // gets bottom padding SizeUtils.dp2px(80f).
                    if (it.layoutPosition == 0) {
                        it.containerLayout.setPadding(0,SizeUtils.dp2px(25f),0,SizeUtils.dp2px(80f))
                    }else{
                        // Other rows get their bottom padding set back to 0, so each row's padding
                        // depends only on its own position.
                        it.containerLayout.setPadding(0,SizeUtils.dp2px(25f),0,SizeUtils.dp2px(0f))
                    }
                }

            }
        }
    }
}
