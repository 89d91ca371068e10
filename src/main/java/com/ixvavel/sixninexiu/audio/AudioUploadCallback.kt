/*
 * Handles the reply to the upload-token request. A usable first token's key and token are passed
 * to the dialog's upLoadAudioQINiu. Every failed check, and a request failure, shows the same
 * toast and calls dismissDialog.
 */
package com.ixvavel.sixninexiu.audio

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils

class AudioUploadCallback internal constructor(private val dialog: AudioRecordDialog) :
    OkHttpJsonResponseHandler<UploadTokenResult>() {
    override fun onSuccess(i: Int, responseString: String, message: String, result: UploadTokenResult?) {
        // Rejects any code other than 200 and a null or empty token list; only the first entry is
        // used after this.
        if (i != 200 || result == null || result.data == null || result.data.size <= 0) {
            ToastUtils.showToast("音频上传失败，请重试")
            dialog.dismissDialog()
            return
        }
        val uploadToken = result.data[0]
        // Both key and token must be non-empty before the upload starts.
        if (TextUtils.isEmpty(uploadToken.key) || TextUtils.isEmpty(uploadToken.token)) {
            ToastUtils.showToast("音频上传失败，请重试")
            dialog.dismissDialog()
            return
        }
        dialog.upLoadAudioQINiu(uploadToken.key, uploadToken.token)
    }

    override fun onFailure(i: Int, errorMsg: String) {
        ToastUtils.showToast("音频上传失败，请重试")
        dialog.dismissDialog()
    }
}
