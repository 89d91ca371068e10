/*
 * Forwards a tap to the adapter's onVoiceActionListener with the bound position, action code 2,
 * the content and the holder's AudioItemView. The view is looked up by ID when the tap happens,
 * not at construction, and nothing happens if the listener is unset.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.CustomGreetBean

internal class GreetVoiceClickListener(
    private val owner: CustomGreetAdapter,
    private val position: Int,
    private val content: CustomGreetBean.DataBean.ContentBean,
    private val voiceHolder: CustomGreetAdapter.GreetViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onVoiceActionListener?.invoke(
            position,
            2,
            content,
            voiceHolder.view.findViewById<AudioItemView>(R.id.avi_content_voice)
        )
    }
}
