/*
 * Keeps one audio item's views in step with playback. The prepared callback marks the item as
 * playing and starts its wave animation. Countdown reports arrive through onPlayError and rewrite
 * the time and listen labels. onPlayStateChanged puts all of them back to their idle state.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.common.util.ToastUtils

class AudioItemPlayListener internal constructor(private val itemView: AudioItemView, private val context: Context) : AudioPlayCallback {

    override fun onPlayPrepared(path: String) {
        itemView.audioPlayStatus?.invoke(true)
        val audioWaveView = itemView.findViewById<AudioVoiceWaveView>(com.ixvavel.sixninexiu.R.id.audioWaveView)
        audioWaveView.startWave()
    }

    /**
     * Receives the remaining whole seconds from the countdown tick listeners, not an error, so the
     * time label counts down, for example 2" then 1" then 0".
     */
    override fun onPlayError(path: String, progress: Int) {
        val tvAudioTime = itemView.findViewById<TextView>(com.ixvavel.sixninexiu.R.id.tvAudioTime)
        tvAudioTime.text = "$progress\""

        val tvAudioListen = itemView.findViewById<TextView>(com.ixvavel.sixninexiu.R.id.tvAudioListen)
        tvAudioListen.text = "正在试听"
    }

    @SuppressLint("SetTextI18n")
    override fun onPlayStateChanged(path: String, playError: Boolean) {
        itemView.audioPlayStatus?.invoke(false)
        if (playError) ToastUtils.showToastMessage(context.getString(com.ixvavel.sixninexiu.R.string.audio_play_error))

        val audioWaveView = itemView.findViewById<AudioVoiceWaveView>(com.ixvavel.sixninexiu.R.id.audioWaveView)
        audioWaveView.stopWave()

        val tvAudioTime = itemView.findViewById<TextView>(com.ixvavel.sixninexiu.R.id.tvAudioTime)
        tvAudioTime.text = "${itemView.audioTime}\""

        val tvAudioListen = itemView.findViewById<TextView>(com.ixvavel.sixninexiu.R.id.tvAudioListen)
        tvAudioListen.text = "点击试听"
    }

    override fun onPlayAt(path: String, progress: Int) {
    }
}
