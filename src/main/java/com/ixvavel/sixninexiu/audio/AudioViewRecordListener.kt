/*
 * Passes recorder events to an AudioRecordView and uses its status to decide which updates apply:
 * a start event moves status 0 to 1, progress text is written only at status 1, and a finish event
 * stores the file path and seconds that the click listener later reads.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastUtils

class AudioViewRecordListener internal constructor(private val view: AudioRecordView, private val context: Context) :
    AudioRecordCallback {
    override fun onAudioRecordStart() {
        if (view.status == 0) {
            view.setStatus(1)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onAudioProgress(progress: Int) {
        if (view.status == 1) {
            val view: TextView = view.findViewById<TextView>(R.id.audioTvTime)
            view.text = "" + progress + "s"
        }
    }

    override fun onAudioFinish(isSuccess: Boolean, filePath: String?, duration: Int) {
        // A failed recording clears the stored path and seconds, so a later confirm tap reports a
        // file error.
        if (!isSuccess){
            view.recordSeconds = 0
            view.audioFilePath = ""
            view.setStatus(0)
            ToastUtils.showToastMessage(context.getString(R.string.audio_record_time_short))

        } else{
            view.recordSeconds = duration
            view.audioFilePath = filePath
            view.setStatus(2)
            // A tap while rightClickTag is 2 runs this handler, which only sets status 2 again.
            view.audioDeleteClick = {
              view.setStatus(2)
            }
        }
    }

    override fun onAudioInitFailed(msg: String) {
        view.setStatus(0)
    }
}
