/*
 * Maps playback events onto an AudioRecordViewCopy. Prepared playback sets the view's status to 3.
 * A play-state change sets it back to 2 and shows a toast when it carries an error. An error event
 * writes the reported progress into the time label as whole seconds, for example 7 becomes "7s".
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class AudioPlayHandler internal constructor(private val audioRecordView: AudioRecordViewCopy, private val context: Context) : AudioPlayCallback {

    override fun onPlayPrepared(path: String) {
        audioRecordView.setStatus(3)
    }

    override fun onPlayError(path: String, progress: Int) {
        audioRecordView.findViewById<TextView>(R.id.audioTvTime).text = "${progress}s"
    }

    @SuppressLint("SetTextI18n")
    override fun onPlayStateChanged(path: String, isError: Boolean) {
        if (isError) {
            ToastUtil2.showToastMessage(context.getString(R.string.audio_play_error))
        }
        // Status 2 is set whether or not isError is true, so an error and a plain state change
        // leave the view in the same status.
        audioRecordView.setStatus(2)
    }

    override fun onPlayAt(path: String, percent: Int) {
    }
}
