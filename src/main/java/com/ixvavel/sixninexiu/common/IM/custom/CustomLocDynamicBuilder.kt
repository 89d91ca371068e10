/*
 * Builds the chat bubble for a shared dynamic. The message's JSON is parsed into ChatDynamicData
 * and a fresh layout is inflated. The numeric type then picks which of the image, video and voice
 * views are shown, and location, time and click handling are bound afterwards. Tapping the card
 * goes through LocDynamicClickListener. Tapping voice playback first asks DynamicRequests for the
 * dynamic's detail and plays only on success. Both failure paths report the message through
 * IOnPersonalDynamicClick.onDynamicDelete, and the finished view is added to the group last.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.DynamicRequests
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.common.util.gone
import com.ixvavel.sixninexiu.common.util.visible
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import kotlinx.android.synthetic.main.message_adapter_loc_dynamic.view.*

/**
 * 自定义动态消息
 */
class CustomLocDynamicBuilder {

    fun bindDynamicView(
        context: Context,
        parent: ICustomMessageViewGroup,
        json: String,
        info: MessageInfo,
        dynamicClick: IOnPersonalDynamicClick
    ) {

        // Empty JSON leaves the group untouched, because no view is inflated or added.
        if (TextUtils.isEmpty(json)) return
        val data = Gson().fromJson(json, ChatDynamicData::class.java)
        //开始动态获取view
        val view = LayoutInflater.from(context)
            .inflate(R.layout.message_adapter_loc_dynamic, null, false)

        // Only types 3, 4, 5 and 6 have branches. Any other value skips them all, so the media and
        // content views keep whatever visibility the layout declares.
        when (data.type) {
            //文本
            3 -> {
                // Every branch sets all three media views explicitly, so the result does not
                // depend on the layout's defaults.
                view.iv_chat_dynamic_image.gone()
                view.fl_chat_dynamic_video.gone()
                view.audio_chat_voice.gone()
                //展示内容
                view.tv_chat_dynamic_content.visible()

                view.tv_chat_dynamic_content.text =
                    SmileyManager.getInstance().buildSmileySpansWithText(data.content)
            }
            //图片
            4 -> {
                view.iv_chat_dynamic_image.visible()
                view.fl_chat_dynamic_video.gone()
                view.audio_chat_voice.gone()
                //展示内容
                view.tv_chat_dynamic_content.visible()

                // Corners are rounded by 4dp converted to pixels, and icon_personal_default_bg is
                // the fallback drawable.
                ImageLoader.loadRoundedUrlWithDefault(
                    context,
                    data.imageurl,
                    view.iv_chat_dynamic_image,
                    R.drawable.icon_personal_default_bg,
                    SizeUtils.dp2px(4f)
                )

                view.tv_chat_dynamic_content.text =
                    SmileyManager.getInstance().buildSmileySpansWithText(data.content)
            }
            //语音
            5 -> {
                // In the voice branch the text line collapses when content is empty, so a
                // voice-only dynamic shows just the player.
                view.iv_chat_dynamic_image.gone()
                view.fl_chat_dynamic_video.gone()
                //展示语音
                view.audio_chat_voice.visible()
                //展示内容
                if (TextUtils.isEmpty(data.content))
                    view.tv_chat_dynamic_content.gone()
                else {
                    view.tv_chat_dynamic_content.visible()
                    view.tv_chat_dynamic_content.text =
                        SmileyManager.getInstance().buildSmileySpansWithText(data.content)
                }

                // Without a voice URL no audio data is set, but the play callback below is still
                // installed.
                if (!TextUtils.isEmpty(data.voiceurl)) {
                    view.audio_chat_voice.setAudioData(data.voiceurl!!, data.duration)
                }

                // When id is null no request is made, so tapping play then does nothing at all.
                view.audio_chat_voice.onStartPlayClick = {
                    data.id?.toLong()?.run {
                        DynamicRequests.requestDynamicDetail(
                            this,
                            AppGlobals.currentUser?.token, onSuccess = {
                                view.audio_chat_voice.startPlayback()
                            },
                            onFailure = {
                                dynamicClick.onDynamicDelete(info)
                            })
                    }
                }

            }
            //视频动态
            6 -> {
                // The video branch shows both the image view, loaded from imageurl, and the video
                // frame.
                view.iv_chat_dynamic_image.visible()
                view.fl_chat_dynamic_video.visible()
                view.audio_chat_voice.gone()
                //展示内容
                view.tv_chat_dynamic_content.visible()

                ImageLoader.loadRoundedUrlWithDefault(
                    context,
                    data.imageurl,
                    view.iv_chat_dynamic_image,
                    R.drawable.icon_personal_default_bg,
                    SizeUtils.dp2px(4f)
                )

                view.tv_chat_dynamic_content.text =
                    SmileyManager.getInstance().buildSmileySpansWithText(data.content)
            }
        }

        //地区名
        if (!TextUtils.isEmpty(data.province)) {
            view.tv_chat_dynamic_loction.visibility = View.VISIBLE
            view.tv_chat_dynamic_loction.text = data.province
        } else {
            view.tv_chat_dynamic_loction.visibility = View.GONE
        }

        //动态发布时间
        if (!TextUtils.isEmpty(data.tm)) {
            // tm holds seconds and is scaled to milliseconds, so "90" becomes 90000. A non-numeric
            // tm makes toLong throw. When tm is empty, the time view keeps its layout text.
            view.tv_chat_dynamic_time.text = DateTimeUtils.formatDateTimeCn(data.tm!!.toLong() * 1000)
        }

        view.setOnClickListener(
            LocDynamicClickListener(
                data,
                context,
                info,
                dynamicClick
            )
        )

        parent.addMessageItemView(view)
    }

    companion object {
        /**
         * One shared builder is created lazily under a lock. The class has no fields, so sharing
         * it across bindings carries no state between messages.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CustomLocDynamicBuilder()
        }
    }
}
