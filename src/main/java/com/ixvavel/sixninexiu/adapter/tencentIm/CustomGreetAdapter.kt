/*
 * Shows a list of greeting slots taken from customGreetBean.data.content, drawing each entry in
 * one of three row layouts: an empty slot with add-text and add-voice buttons, a text greeting, or
 * a voice greeting. getItemViewType picks the layout from say_content and say_type,
 * onCreateViewHolder inflates it, and onBindViewHolder fills it by repeating the same type test.
 * Taps go to listener objects built with the adapter, the position and the content item. The two
 * nullable function fields take the view type, position and item, and the voice variant also takes
 * the row's AudioItemView.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.CustomGreetBean
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class CustomGreetAdapter(val context: Context?, var customGreetBean: CustomGreetBean?) :
    RecyclerView.Adapter<CustomGreetAdapter.GreetViewHolder>() {

    companion object {

        //  空/增加
        const val TYPE_EMPTY = 0

        //  文本
        const val TYPE_TEXT = 1

        //  语音
        const val TYPE_VOICE = 2
    }

    /**
     * Callback that takes the row's view type, position and content item; it is null until outside
     * code assigns it.
     */
    var onContentActionListener: ((viewType: Int, position: Int, contentBean: CustomGreetBean.DataBean.ContentBean) -> Unit?)? =
        null
    /**
     * Same as the content callback, plus the row's AudioItemView so the receiver can work with
     * that row's player.
     */
    var onVoiceActionListener: ((viewType: Int, position: Int, contentBean: CustomGreetBean.DataBean.ContentBean, audioView: AudioItemView?) -> Unit?)? =
        null

    /**
     * A non-empty say_content makes a filled row: say_type 1 gives TYPE_VOICE (2) and any other
     * value gives TYPE_TEXT (1). A null or empty say_content gives TYPE_EMPTY. A null bean gives
     * 0, which is also TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        return customGreetBean?.let {
            val contentBean = it.data.content[position]
            if (!TextUtils.isEmpty(contentBean.say_content)) {
                if (contentBean.say_type == 1) {
                    TYPE_VOICE
                } else {
                    TYPE_TEXT
                }
            } else {
                TYPE_EMPTY
            }
        } ?: 0
    }

    /**
     * A null bean yields 0 rows, so the binding code never runs without data.
     */
    override fun getItemCount(): Int {
        return customGreetBean?.let {
            val contentList = it.data.content
            contentList.size
        } ?: 0
    }

    class GreetViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: GreetViewHolder, position: Int) {
        /**
         * The non-null assertion holds only because getItemCount is 0 whenever the bean is null.
         */
        val contentBean = customGreetBean?.data?.content!![position]

        /**
         * The type is worked out again from the position, so the branch taken here matches the
         * layout that onCreateViewHolder inflated for this row.
         */
        when (getItemViewType(position)) {
            TYPE_EMPTY -> {
                //  空布局
                holder.itemView.findViewById<TextView>(R.id.tv_content_empty_name).text =
                    (position + 1).toString()
                holder.itemView.findViewById<RoundFrameLayout>(R.id.fl_content_add_text)
                    .setOnClickListener(GreetTypeOneSecondClickListener(this, position, contentBean))
                holder.itemView.findViewById<RoundFrameLayout>(R.id.rl_content_add_voice)
                    .setOnClickListener(GreetTypeTwoSecondClickListener(this, position, contentBean))
            }
            TYPE_TEXT -> {
                // 文本问候语
                holder.itemView.findViewById<TextView>(R.id.tv_content_text_name).text =
                    (position + 1).toString()
                holder.itemView.findViewById<ImageView>(R.id.iv_content_text_edit)
                    .setOnClickListener(GreetTypeOneClickListener(this, position, contentBean))
                holder.itemView.findViewById<RoundTextView>(R.id.tv_content_text)?.also {
                    it.setOnClickListener(GreetTypeOneAltClickListener(this, position, contentBean))
                }
                // The clear icon of a text row gets a different listener class from the clear icon
                // of a voice row.
                holder.itemView.findViewById<ImageView>(R.id.iv_content_text_clear)
                    .setOnClickListener(GreetVoiceNullClickListener(this, position, contentBean))
                holder.itemView.findViewById<RoundTextView>(R.id.tv_content_text)
                    .setText(contentBean?.say_content)
            }
            TYPE_VOICE -> {
                // 语音问候语
                holder.itemView.findViewById<TextView>(R.id.tv_content_voice_name).text =
                    (position + 1).toString()
                holder.itemView.findViewById<ImageView>(R.id.iv_content_voice_edit)
                    .setOnClickListener(GreetTypeTwoClickListener(this, position, contentBean))
                holder.itemView.findViewById<ImageView>(R.id.iv_content_voice_clear)
                    .setOnClickListener(GreetVoiceClickListener(this, position, contentBean, holder))
                val audioItemView = holder.itemView.findViewById<AudioItemView>(R.id.avi_content_voice)
                // say_content is passed as the audio data and speech_tm is converted with toInt()
                // to give the length shown by the audio view.
                audioItemView.setAudioData(contentBean.say_content, contentBean.speech_tm.toInt())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreetViewHolder {
        // The else branch covers TYPE_EMPTY and any unknown type, so every view type gets a
        // layout.
        val view = when (viewType) {
            TYPE_TEXT -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_follow_hello_content_text, parent, false)
            }
            TYPE_VOICE -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_follow_hello_content_voice, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_follow_hello_content_empty, parent, false)
            }
        }
        return GreetViewHolder(view)
    }
}
