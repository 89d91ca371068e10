/*
 * Updates an AudioRecordView from playback callbacks: it switches the view's status when playback
 * is prepared and when its state changes, writes a seconds label on error, and shows a toast when
 * a state change reports an error.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtils

class AudioPlayViewListener internal constructor(private val view: AudioRecordView, private val context: Context) :
    AudioPlayCallback {

    override fun onPlayAt(path: String, time: Int) {

    }

    override fun onPlayPrepared(path: String) {
        view.setStatus(3)
    }

    override fun onPlayError(path: String, duration: Int) {
        val view: TextView = view.findViewById<TextView>(R.id.audioTvTime)
        // Shows the duration as a plain seconds label, so 12 becomes "12s".
        view.text = "" + duration + "s"
    }

    @SuppressLint("SetTextI18n")
    override fun onPlayStateChanged(path: String, error: Boolean) {
        if (error) {
            ToastUtils.showToastMessage(context.getString(R.string.audio_play_error))
        }
        // Status 2 is set whether or not an error was reported.
        view.setStatus(2)
    }
}
