/*
 * Builds the chat bubble for a custom "dynamic" message from a JSON payload and adds it to the
 * message view group. bindDynamicMessage inflates a new layout for each call, fills the avatar,
 * the nickname and the smiley-processed text, then uses dynamicType to show at most one of the
 * voice player, the video cover or the picture grid. Taps on the container and on any picture tile
 * both go to openDynamicDetail, which opens the detail page in SubPageActivity. The shared
 * singleton keeps the last picture adapter in picAdapter, and each new grid replaces it.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

import org.json.JSONObject

class DynamicMsgManager {

    companion object {

        /**
         * These are the values of the JSON dynamicType field. Any value not matched in
         * bindDynamicMessage, including TYPE_OTHER, falls to the else branch, which hides every
         * media view.
         */
        const val TYPE_VIDEO = 10
        const val TYPE_PIC = 1
        const val TYPE_VOICE = 5
        const val TYPE_OTHER = 4

        /**
         * The instance is created lazily under a lock, so concurrent first calls still build only
         * one manager.
         */
        val instance: DynamicMsgManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){ DynamicMsgManager() }
    }

    /**
     * This is overwritten by every setupPicGrid call, so it refers only to the most recently built
     * grid.
     */
    private var picAdapter: MsgDynamicPicAdapter ?= null
    private val commonUtil = SmileyManager.getInstance()

    @SuppressLint("InflateParams")
    fun bindDynamicMessage(context: Context, parent: ICustomMessageViewGroup, json: String, info: MessageInfo) {
        // With an empty payload nothing is added to parent.
        if (TextUtils.isEmpty(json)) {
            return
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.message_adapter_dynamic, null, false)
        val ivAnchor = view.findViewById<ImageView>(com.ixvavel.xjj.R.id.ivAnchor)
        val tvNickName = view.findViewById<TextView>(com.ixvavel.xjj.R.id.tvNickName)
        val tvContent = view.findViewById<TextView>(com.ixvavel.xjj.R.id.tvContent)
        val voiceItem = view.findViewById<AudioItemView>(com.ixvavel.xjj.R.id.audioItemView)

        val videoItem = view.findViewById<RelativeLayout>(R.id.rlVideo)
        val ivVideoCover = view.findViewById<ImageView>(com.ixvavel.xjj.R.id.ivVideoCover)
        val tvVideoTime = view.findViewById<TextView>(com.ixvavel.xjj.R.id.tvVideoTime)

        val recy = view.findViewById<RecyclerView>(R.id.picRecy)
        val contentLayout = view.findViewById<ConstraintLayout>(R.id.dynamicContainer)

        // A parse failure aborts the rest of the binding, but the view is still added at the end,
        // partly filled and without a click listener.
        try {
            val jsonObject = JSONObject(json)
            // optString returns an empty string for a missing key, so the blank check skips the
            // image load.
            val headImageUrl = jsonObject.optString("dyHeadImageUrl")

            if (!headImageUrl.isNullOrBlank()) {
                ImageLoader.loadHeadImage(context, headImageUrl, ivAnchor);
            }
            val nickName = jsonObject.optString("nickName")
            tvNickName.text = nickName ?: ""
            val contentText = jsonObject.optString("contentText")

            tvContent.text = commonUtil.buildSmileySpansWithText(SpannableStringBuilder(contentText ?: ""))

            // Unlike the opt calls, getLong throws when the key is missing, which sends control to
            // the catch block.
            val dynamicId = jsonObject.getLong("dynamicId")
            // optInt returns 0 when the key is missing, and 0 lands in the else branch.
            when (jsonObject.optInt("dynamicType")) {
                TYPE_VOICE -> {
                    voiceItem.visibleOrGoneSafe(true)
                    videoItem.visibleOrGoneSafe(false)
                    recy.visibleOrGoneSafe(false)

                    val voiceUrl = jsonObject.optString("voiceUrl")
                    // A blank URL hides the voice view again, so the voice type can end up showing
                    // no media at all.
                    if (voiceUrl.isNullOrBlank()) {
                        voiceItem.visibleOrGoneSafe(false)
                    } else {
                        voiceItem.visibleOrGoneSafe(true)

                        voiceItem.setAudioData(voiceUrl, jsonObject.optInt("voiceDuration"))
                    }


                }
                TYPE_VIDEO -> {
                    voiceItem.visibleOrGoneSafe(false)
                    videoItem.visibleOrGoneSafe(true)
                    recy.visibleOrGoneSafe(false)

                    GlideEngine.loadCornerImage(ivVideoCover, jsonObject.optString("videoCover"), null)
                    val videoTime = jsonObject.optString("videoTime")
                    // The value is parsed as a double and truncated, so "12.7" is formatted from
                    // 12.
                    tvVideoTime.text = AppUtils.formatTime(AppUtils.parseDoubleSafe(videoTime).toInt())
                }
                TYPE_PIC -> {
                    voiceItem.visibleOrGoneSafe(false)
                    videoItem.visibleOrGoneSafe(false)
                    recy.visibleOrGoneSafe(true)

                    //绑定图片
                    recy?.run {
                        val picUrls = jsonObject.optString("picUrls")
                        setupPicGrid(context, recy, dynamicId, picUrls)
                    }
                }
                else -> {
                    voiceItem.visibleOrGoneSafe(false)
                    videoItem.visibleOrGoneSafe(false)
                    recy.visibleOrGoneSafe(false)
                }
            }

            contentLayout.setOnClickListener {
                openDynamicDetail(context, dynamicId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both log lines run whether or not parsing succeeded.
        LogUtil2.log("CustomDynamicChatMsgDraw : ", "json : $json")
        LogUtil2.log("CustomDynamicChatMsgDraw : ", "info : $info")

        parent.addMessageContentView(view)
    }

    /**
     * An id of -1 only shows a toast and does not navigate. Otherwise the activity receives the
     * fragment class under "CLASSFRAMENT", plus an id and a type of 0 in its extras.
     */
    fun openDynamicDetail(context: Context, dynamicId: Long) {
        if (dynamicId == -1L) {
            ToastUtils.showToast("动态审核中，无法操作！")
            return
        }

        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", DynamicDetailFragment::class.java)

        val bundle = Bundle()
        bundle.putLong("id", dynamicId)
        bundle.putInt("type", 0)

        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun setupPicGrid(context: Context,
                             recycler: RecyclerView,
                             dynamicId: Long,
                             picUrls: String) {

        // If this recycler already has an adapter and a layout manager, the call returns early, so
        // no second decoration is added and the data is not replaced.
        if (recycler.adapter != null && recycler.layoutManager != null) {
            return
        }

        // Kotlin's split always returns at least one element, so an empty string produces one item
        // with an empty URL and does not reach the return below.
        val split = picUrls.split(",")
        if (split.isEmpty()) {
            return
        }

        recycler.apply {

            // One or two pictures get 101dp tiles in 2 columns; three or more get 66dp tiles in 3
            // columns. For example, 4 URLs give a 3-column grid with one tile in the second row.
            val itemHeight = run {
                if (split.size > 2) {
                    dpToPx(context, 66)
                } else {
                    dpToPx(context, 101)
                }
            }

            val row = run {
                if (split.size <= 2) {
                    2
                } else {
                    3
                }
            }

            // Despite its name, row is the span count, meaning the number of columns.
            layoutManager = GridLayoutManager(context, row)

            // The decoration receives the picture count, not the column count, and it branches on
            // that count to pick its spacing layout.
            addItemDecoration(SpaceItemDecoration(split.size,
                dpToPx(context, 2)
            ))

            // Every tile opens the same detail page as the container.
            picAdapter = MsgDynamicPicAdapter(split, itemHeight)
            adapter = picAdapter
            picAdapter?.clickListener = {
                openDynamicDetail(context, dynamicId)
            }

        }
    }
}
