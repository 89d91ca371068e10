/*
 * Handles taps on the recorder's confirm control, branching on the view's rightClickTag: 0 passes
 * the file to audioComplete and resets, 1 passes it and turns the control into a delete action,
 * and 2 runs audioDeleteClick. The file path and recordSeconds it reads are stored by the record
 * callback when recording finishes.
 */
package com.ixvavel.sixninexiu.audio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.view.setVisibleOrGone

internal class AudioRecordViewClickListener(private val view: AudioRecordView) : View.OnClickListener {

    override fun onClick(v: View?) {
        val file = view.audioFilePath;
        LogUtil2.debug("AudioRecordView >> ", file?:"file is null")

        if (view.rightClickTag == 0) {
            // An empty path or a duration of zero or less counts as a failed recording; in both
            // cases the recorder is stopped and the status is reset to 0.
            if (file.isNullOrEmpty() || view.recordSeconds <= 0) {
                ToastUtils.showToastMessage("录音文件出错")
            } else {
                file?.let { view.audioComplete?.invoke(it, view.recordSeconds) }
            }
            AudioRecordManager.stop()
            view.setStatus(0)
        } else if (view.rightClickTag == 1) {
            if (file.isNullOrEmpty() || view.recordSeconds <= 0) { //出错
                ToastUtils.showToastMessage("录音文件出错")
                AudioRecordManager.stop()
                view.setStatus(0)
            } else { //正常
                val isEmpty = file?.let {
                    // The tag moves to 2 before the callback runs, so a later tap goes to the
                    // delete branch.
                    view.rightClickTag = 2
                    // This is true only when audioComplete is unset, because the safe call then
                    // yields null; in that case the tag reverts to 1 and the recorder is reset.
                    view.audioComplete?.invoke(it, view.recordSeconds) == null
                } ?: true

                if (isEmpty) {
                    view.rightClickTag = 1
                    AudioRecordManager.stop()
                    view.setStatus(0)
                }

                if (view.rightImageSrc > 0){
                    view.findViewById<ImageView>(R.id.audioIvConfirm).setImageResource(view.rightImageSrc)
                    view.findViewById<TextView>(R.id.audioTvConfirm).text = "删除"
                }

                (view.findViewById<ImageView>(R.id.audioIvCancel).parent as View).apply {
                    visibility = View.INVISIBLE

                }
                view.findViewById<TextView>(R.id.audio_record_retry_tv).setVisibleOrGone(false)
                view.findViewById<TextView>(R.id.audio_record_send_tv).setVisibleOrGone(false)
            }
        } else if (view.rightClickTag == 2) {
            view.audioDeleteClick?.invoke()
        }
    }
}
