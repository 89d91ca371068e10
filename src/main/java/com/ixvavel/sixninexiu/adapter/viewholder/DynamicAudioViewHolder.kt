/*
 * Binds the audio part of a dynamic feed item. AudioItemView is shown with the voice URL and
 * duration when the item has one and hidden otherwise. Its play-status changes are passed to
 * statusListener together with the bound dynamic and position.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class DynamicAudioViewHolder(view: View, fromType: Int, isMe: Boolean) : DynamicViewHolder(view, fromType, isMe) {

    /**
     * Set by the owner; receives the dynamic, the Boolean play status and the adapter position.
     */
    var statusListener: ((Dynamic, Boolean, Int) -> Unit)? = null

    override fun bindContent(context: Context, dynamicInfo: Dynamic, position: Int) {
        val voiceUrl = dynamicInfo.voice_url
        if (voiceUrl.isNullOrBlank()) {
            rootView.findViewById<AudioItemView>(R.id.audioItemView).setVisibleOrGoneSafe(false)
        } else {
            rootView.findViewById<AudioItemView>(R.id.audioItemView).setVisibleOrGoneSafe(true)
            rootView.findViewById<AudioItemView>(R.id.audioItemView).setAudioData(voiceUrl, dynamicInfo.voice_duration)
        }
        // Reassigned on every bind, so a recycled holder reports the item it shows now and not an
        // earlier one.
        rootView.findViewById<AudioItemView>(R.id.audioItemView).audioPlayStatus = { status ->
            statusListener?.invoke(dynamicInfo, status, position)
        }
        // The time display is refreshed only for items that are not playing, so the progress of an
        // active playback is left alone.
        if (!dynamicInfo.isPlayAudio) {
            rootView.findViewById<AudioItemView>(R.id.audioItemView).updateTimeDisplay()
        }
    }

    override val variableLayout get() = R.layout.item_dynamic_audio

    override fun initVariableViews() {
    }

}
