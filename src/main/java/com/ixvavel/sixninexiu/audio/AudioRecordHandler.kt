/*
 * Drives the status of an AudioRecordViewCopy from recorder events. A start moves status from 0 to
 * 1, and progress updates the seconds label only while status is 1. An init failure or an
 * unsuccessful finish resets status to 0. A successful finish first stores the duration and path
 * on the view, so both are set before the center animation's callback moves status to 2.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class AudioRecordHandler internal constructor(private val audioRecordView: AudioRecordViewCopy, private val context: Context) : AudioRecordCallback {

    override fun onAudioFinish(success: Boolean, path: String?, seconds: Int) {
        // On an unsuccessful finish, recordSeconds and audioPath keep their earlier values; only
        // the status and the toast change.
        if (!success) {
            audioRecordView.setStatus(0)
            ToastUtil2.showToastMessage(context.getString(R.string.audio_record_time_short))
            return
        }

        audioRecordView.recordSeconds = seconds
        audioRecordView.audioPath = path

        audioRecordView.playCenterAnimation {
            // Status moves to 2 inside the callback given to playCenterAnimation, not right
            // away.
            audioRecordView.setStatus(2)
        }
    }

    override fun onAudioInitFailed(msg: String) {
        audioRecordView.setStatus(0)
    }

    @SuppressLint("SetTextI18n")
    override fun onAudioProgress(progress: Int) {
        // Progress that arrives at any status other than 1 is dropped, so the label is not
        // overwritten after the recording has been reset or finished.
        if (audioRecordView.status == 1) {
            audioRecordView.findViewById<TextView>(R.id.audioTvTime).text = "${progress}s"
        }
    }

    override fun onAudioRecordStart() {
        // A start event is applied only from status 0; at any other status it is ignored.
        if (audioRecordView.status == 0)
            audioRecordView.setStatus(1)
    }
}
