/*
 * A dialog that records a voice clip and then uploads it. When the embedded recording view reports
 * a finished clip, the dialog stores its path and duration, shows a loading dialog and requests an
 * upload token. upLoadAudioQINiu then sends the file through the application's upload manager with
 * QiniuUploadHandler. Failures close the loading dialog and show a toast, and dismissing the
 * dialog releases the recorder.
 */
package com.ixvavel.sixninexiu.audio

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.qiniu.android.storage.UploadOptions
import java.io.File

class AudioRecordDialog(private val context: Activity): BaseDialog(context) {

    /**
     * Computed on first use; 0 when resources or display metrics are unavailable.
     */
    val widthScreen by lazy {
        context.resources?.displayMetrics?.widthPixels ?: 0
    }

    private var audioPath = ""
    /**
     * Set only by the recording view's completion callback; uploads are refused while it is 0 or
     * less.
     */
    internal var audioDuration = 0

    private var mDilaog: Dialog? = null

    var onRecordVoiceSucceed: ((path: String, duration: Int) -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.dialog_audio_record
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()

        // The recording view gets the host activity before its status is set and its callback is
        // attached.
        findViewById<AudioRecordViewCopy>(R.id.audioRecordViewCopy).setActivity(context)

        // Posted so the width is applied after the container's first layout: 83% of the screen
        // width, truncated (1080 px gives 896).
        findViewById<RoundConstraintLayout>(R.id.llContainer).post(DialogWidthRunnable(this))

        findViewById<AudioRecordViewCopy>(R.id.audioRecordViewCopy).setStatus(0)
        // Each finished recording replaces the stored path and duration, then starts the token
        // request for that clip.
        findViewById<AudioRecordViewCopy>(R.id.audioRecordViewCopy).audioComplete = { path, duration ->
            LogUtil2.log("AudioRecordDialog : ", "path : $path , duration : $duration")
            audioPath = path
            audioDuration = duration
            getUploadAudioToken()
        }

        findViewById<ImageView>(R.id.iv_record_close)?.setOnClickListener {
            dismiss()
        }
    }

    private fun getUploadAudioToken() {
        showDialog()
        val params = NSRequestParams()
        params.put("suffix", "mp3")
        // Requests a token for an mp3 upload; the response goes to AudioUploadCallback, which
        // holds this dialog.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/tcmsg/tim/getUploadToken", params, AudioUploadCallback(this))
    }

    private fun showDialog() {
        if (context == null) return
        // The loading dialog is created once and shown again on later uploads.
        if (mDilaog == null) {
            mDilaog = DialogUtils.createLoadingDialog(context, "正在上传...", false)
            mDilaog?.show()
        } else {
            mDilaog?.show()
        }
    }

    fun dismissDialog() {
        if (context == null) return
        // Skips dismissal while the activity is finishing, when its windows are being torn down.
        if (context.isFinishing) return
        if (mDilaog != null && mDilaog!!.isShowing) {
            mDilaog!!.dismiss()
        }
    }

    fun getActivityContext(): Activity = context

    fun upLoadAudioQINiu(key: String, token: String) {
        LogUtil2.log("upLoadAudio : ", "key : $key")
        // Needs both a non-empty path and a positive duration, and then a file that exists. Each
        // failure closes the loading dialog and shows the same toast.
        if (!TextUtils.isEmpty(audioPath) && audioDuration > 0) {
            val file = File(audioPath)
            if (!file.exists()) {
                dismissDialog()
                ToastUtil2.showToast("音频上传失败，请重试")
                return
            }
            val params: MutableMap<String, String> = HashMap()
            // Keys starting with "x:" are custom upload variables, sent here with the value "0".
            params["x:cat"] = 0.toString()
            // No mime type, no CRC check and no progress or cancellation hooks.
            val options = UploadOptions(params, null, false, null, null)
            ZalvoTiaApplication.getUploadManager().put(file, key, token, QiniuUploadHandler(this), options)
        } else {
            dismissDialog()
            ToastUtil2.showToast("音频上传失败，请重试")
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including from the close button, so the recording view always
        // gets released.
        findViewById<AudioRecordViewCopy>(R.id.audioRecordViewCopy).release()
    }
}
