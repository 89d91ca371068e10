/*
 * Completes the storage upload. When the JSON reply has success set to true and a non-empty
 * photourl, the URL and the dialog's audioDuration are passed to onRecordVoiceSucceed, and then
 * dismissDialog and dismiss are both called. A reply that fails these checks ends with the failure
 * toast.
 */
package com.ixvavel.sixninexiu.audio

import android.text.TextUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import org.json.JSONException
import org.json.JSONObject

internal class QiniuUploadHandler(private val dialog: AudioRecordDialog) : UpCompletionHandler {
    override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
        // A null response closes the loading dialog and shows a failure toast.
        if (response == null) {
            dialog.dismissDialog()
            ToastUtils.showToast("音频上传失败，请重试")
            return
        }
        try {
            if (!response.optBoolean("success")) {
                dialog.dismissDialog()
                ToastUtils.showToast("音频上传失败，请重试")
                return
            }
            // getString throws JSONException when photourl is absent, and the catch below turns
            // that into the same failure toast.
            val audioQiNiuUrl = response.getString("photourl")
            // An empty URL leaves the handler with no callback, no toast and no dismissal.
            if (!TextUtils.isEmpty(audioQiNiuUrl)) {
                dialog.onRecordVoiceSucceed?.invoke(audioQiNiuUrl, dialog.audioDuration)
                dialog.dismissDialog()
                dialog.dismiss()
            }
        } catch (e: JSONException) {
            dialog.dismissDialog()
            ToastUtils.showToast("音频上传失败，请重试")
            e.printStackTrace()
        }
    }
}
