/*
 * Lets a user record, upload and delete a voice signature while a rotating list of prompt texts is
 * shown. When a recording completes, audioFinish stores its path and duration and starts a chain
 * of steps: fetch an upload token, push the file through the application's Qiniu upload manager,
 * then post the returned URL and duration to register the signature. Every failure along that
 * chain dismisses the shared loading dialog and shows a toast. initDatas loads the prompt list and
 * the user's existing signature to set the record view's state. The profile call is registered
 * with SingletonHttpHelper so that onDestroy can cancel it.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils

import androidx.activity.ComponentActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.GetRankVoiceBaseBean
import com.ixvavel.sixninexiu.bean.GetRankVoiceBean
import com.ixvavel.sixninexiu.bean.UploadTokenResult
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.common.util.manager.Callbacks
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.SingletonHttpHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.qiniu.android.storage.UploadOptions

import java.io.File
import java.lang.ref.SoftReference

import kotlinx.android.synthetic.main.activity_audio_sign.*

import org.json.JSONException

class AudioSignActivity: BaseActivity() {
    companion object {
        const val UID = "uid"

        /**
         * A null context makes this a no-op, because both the intent and the start call go through
         * the safe call.
         */
        fun startActivity(context: ComponentActivity?, uid: Long) {
            context?.startActivity(Intent(context, AudioSignActivity::class.java).apply {
                putExtra(UID, uid)
            })
        }
    }

    /**
     * Read lazily from the launching intent, so it gives 0 when the extra is missing.
     */
    val uid: Long? by lazy { intent?.getLongExtra(UID, 0L) }
    /**
     * audioPath and audioDuration are set only by audioFinish, and upLoadAudioQINiu reads them
     * later when the token arrives.
     */
    var audioPath: String? = ""
    var audioDuration : Int = 0

    var mDialog: Dialog? = null
    var mCommonDialog: BaseDialog? = null
    /**
     * Holds the prompt list from getRandVoice. position is the index of the next prompt rankVoice
     * will show.
     */
    var rankVoiceBeans : MutableList<GetRankVoiceBean>? = null
    var position = 0

    /**
     * 获取上传token
     */
    private fun publicDynamicAudio(){
        // Step one of publishing: ask for an upload token for an mp3 file. Only the first token in
        // the response is used. The step goes on only if the status is 200, the data is non-empty,
        // and both key and token are non-empty; anything else ends the chain with a toast.
        val params = NSRequestParams()
        params.put("suffix", "mp3")
        params.put("type",2)
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/getUploadToken", params, object : OkHttpJsonResponseHandler<UploadTokenResult>() {
            override fun onFailure(statusCode: Int, errorMsg: String) {
                ToastUtils.showToast("语音签名发布失败")
                dismissDialog()
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UploadTokenResult?) {
                if(statusCode == 200 && response?.data != null && response.data.size>0){
                    val uploadToken = response.data[0]
                    if(!TextUtils.isEmpty(uploadToken.key) && !TextUtils.isEmpty(uploadToken.token)){
                        upLoadAudioQINiu(uploadToken.key,uploadToken.token)
                    }else {
                        ToastUtils.showToast("语音签名发布失败")
                        dismissDialog()
                    }
                }else {
                    ToastUtils.showToast("语音签名发布失败")
                    dismissDialog()
                }
            }

        })
    }

    /**
     * 添加语音签名
     */
    private fun addVoiceSignature(audioQiNiuUrl :String){
        // Last step of publishing. On code 200 the screen closes through finish(), which also sets
        // RESULT_OK, before the toast. The isFinishing checks skip UI work once the activity is
        // closing.
        showDialog()
        val params = NSRequestParams()
        params.add("voice_url", audioQiNiuUrl)
        params.add("voice_duration", audioDuration.toString())
        params.add("os", "1")
        SixNineClient.getInstance().postParams("https://api.liveshow.example/liaoliao/voicesignature/addVoiceSignature", params, object : OkHttpJsonResponseHandler<BaseResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (!isFinishing) {
                    dismissDialog()
                    ToastUtils2.showToast(errorMsg)
                }
            }

            override fun onSuccess(statusCode: Int, response: String?, message: String?, obj: BaseResultInfo?) {
                if (!isFinishing) {
                    dismissDialog()
                    if (obj != null && obj.code == 200) {
                        finish()
                        ToastUtils2.showToast("语音签名正在审核，请耐心等待~")
                    }else {
                        ToastUtils2.showToast("语音签名上传失败")
                    }
                }
            }
        })
    }

    /**
     * 上传音频到七牛云
     */
    private fun upLoadAudioQINiu(key: String, token: String) {
        // Re-checks the stored recording, so a call without a prior audioFinish, or with a deleted
        // file, ends the chain instead of uploading.
        if(TextUtils.isEmpty(audioPath) || audioDuration <= 0){
            dismissDialog()
            ToastUtils.showToast("音频上传失败，请重试")
            return
        }
        val file = File(audioPath!!)
        if(!file.exists()){
            dismissDialog()
            ToastUtils.showToast("音频上传失败，请重试")
            return
        }
        val params = HashMap<String, String>()
        // Custom variable "x:cat" with value "0" is sent with the upload. The other UploadOptions
        // arguments are left null or false.
        params["x:cat"] = "0"
        val uploadOptions = UploadOptions(params, null, false, null, null)
        // The completion callback gets the key, info and JSON response, and only the response is
        // read. Success needs "success" true and a non-empty "photourl". getString throws
        // JSONException when "photourl" is absent, and the catch below handles that.
        ZalvoTiaApplication.getUploadManager().put(file, key, token, { _, _, resp->
            if(resp != null){
                try {
                    if(resp.optBoolean("success")){
                        //获得上传音频在七牛云的路径
                        val audioQiNiuUrl=resp.getString("photourl")
                        if(TextUtils.isEmpty(audioQiNiuUrl)){
                            dismissDialog()
                            ToastUtils.showToast("音频上传失败，请重试")
                            // Leaves only the upload callback lambda, not the enclosing method.
                            return@put
                        }
                        addVoiceSignature(audioQiNiuUrl)
                    }else{
                        dismissDialog()
                        ToastUtils.showToast("音频上传失败，请重试")
                    }
                } catch (e: JSONException) {
                    dismissDialog()
                    ToastUtils.showToast("音频上传失败，请重试")
                    e.printStackTrace()
                }
            }else{
                dismissDialog()
                ToastUtils.showToast("音频上传失败，请重试")
            }

        },uploadOptions)
    }

    /**
     * 加载动画
     */
    private fun showDialog() {
        // No dialog is shown once the activity is finishing. Otherwise the loading dialog is
        // created once and then reused.
        if (isFinishing) {
            return
        }
        if (mDialog == null) {
            mDialog = AppUtils.createLoadingDialog(this, "正在发布...", false)
            mDialog?.show()
        } else {
            mDialog?.show()
        }
    }

    /**
     * finish() calls this before super.finish(), while isFinishing is still false, so the dialog
     * is really dismissed there.
     */
    private fun dismissDialog() {
        if (!isFinishing) {
            if (mDialog != null && mDialog!!.isShowing) {
                mDialog?.let {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Reports RESULT_OK on every exit: the back icon, a successful add and a successful delete.
     * Both dialogs are dismissed and released before super.finish().
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        dismissDialog()
        mDialog = null
        if (mCommonDialog != null && mCommonDialog!!.isShowing) {
            mCommonDialog?.let {
                it.dismiss()
            }
            mCommonDialog = null
        }
        super.finish()
    }

    override fun initDatas() {
        super.initDatas()
        // The prompt request and the profile request are started one after the other, and neither
        // waits for the other.
        getRandVoice()
        uid?.let {
            // The left click tag is always set to 1. An existing signature URL loads that audio
            // with right tag 2, the end flag and status 2. A missing URL, a non-200 code or
            // missing data gives right tag 1 and status 0.
            val call = ZalvoTiaRequestApi.getInstance().getUserIndex(0, it, SoftReference(Callbacks.PersonalInfoCallback {
                audio_sign_record_view.setLeftClickTag(1)
                if(it?.data != null && it.code == 200){
                    if(it.data.voice_signature_url != null && !TextUtils.isEmpty(it.data.voice_signature_url)){
                        audio_sign_record_view.setRightClickTag(2)
                        audio_sign_record_view.setRecordedAudio(it.data.voice_signature_url, it.data.voice_duration)
                        audio_sign_record_view.setEndFlag(true)
                        audio_sign_record_view.setStatus(2)
                    }else{
                        audio_sign_record_view.setRightClickTag(1)
                        audio_sign_record_view.setStatus(0)
                    }
                }else{
                    audio_sign_record_view.setRightClickTag(1)
                    audio_sign_record_view.setStatus(0)
                }
            }))

            // Registered under this class so onDestroy can cancel it.
            SingletonHttpHelper.getInstance().addCall(AudioSignActivity::class.java, call)
        }
    }

    override fun initEvents() {
        super.initEvents()
        audio_sign_back_iv.setOnClickListener {
            finish()
        }
        audio_sign_right_iv.setOnClickListener {
            AudioSignPromptActivity.startActivity(this)
        }
        // Each tap shows the next prompt, wrapping to the first after the last.
        audio_sign_refresh_tip_iv.setOnClickListener {
            rankVoice()
        }
        // A finished recording goes straight into the publish chain.
        audio_sign_record_view.audioComplete = { s, i ->
            audioFinish(s, i)
        }
        // The dialog is kept in mCommonDialog so finish() can dismiss it if it is still showing.
        audio_sign_record_view.audioDeleteClick = {
            mCommonDialog = CommonRemindDialog.create(this)
                    .setTitleText("确认删除当前录音吗？")
                    .setText("考虑一下", "确认")
                    .setOnClickCallback { type ->
                        if (!this.isFinishing) {
                            // 2 为确认按钮
                            if (type == 2) {
                                // The delete request carries no parameters. Success is judged by
                                // the HTTP status alone, not by a result code in the body.
                                SixNineClient.getInstance().getAsync("https://api.liveshow.example/liaoliao/voicesignature/deleteVoiceSignature", null, object : OkHttpJsonResponseHandler<BaseResultInfo>() {
                                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                                        ToastUtils2.showToast(errorMsg)
                                    }

                                    override fun onSuccess(statusCode: Int, response: String?, message: String?, obj: BaseResultInfo?) {
                                        if(statusCode == 200){
                                            // A successful delete closes the screen through
                                            // finish() and then resets the record view.
                                            finish()
                                            audio_sign_record_view.showConfirmState()
                                        }else {
                                            ToastUtils2.showToast( "删除语音失败")
                                        }
                                    }

                                })
                            }
                        }
                    }
        }
    }

    override fun initViews() {
        super.initViews()
        audio_sign_record_view.setLeftImageSrc(R.drawable.ic_audio_record)
        audio_sign_record_view.setRightImageSrc(R.drawable.ic_audio_cancel)
        // The view gets a reference to this activity.
        audio_sign_record_view.setActivity(this)
    }

    private fun audioFinish(path: String?, time: Int?) {
        // Empty paths and null or non-positive durations are ignored. For example, a time of 0
        // returns before the wave is stopped or anything is uploaded.
        if(TextUtils.isEmpty(path) || time == null || time <= 0){
            return
        }
        audio_sign_record_view.stopWave()
        audioPath = path
        audioDuration = time
        publicDynamicAudio()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_audio_sign)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the profile call was registered under this key. The token, upload, add, delete and
        // prompt requests are not cancelled here.
        SingletonHttpHelper.getInstance().cancelCalls(AudioSignActivity::class.java)
    }

    private fun getRandVoice(){
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/liaoliao/config/getRandVoice", null, object : OkHttpJsonResponseHandler<GetRankVoiceBaseBean>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (!isFinishing) {
                    ToastUtils2.showToast(errorMsg)
                }
            }

            // A non-empty list replaces the old one, and position resets so the first prompt is
            // shown at once.
            override fun onSuccess(statusCode: Int, response: String?, message: String?, obj: GetRankVoiceBaseBean?) {
                if (!isFinishing) {
                    if(obj?.data != null && obj.data.isNotEmpty()){
                        position = 0
                        rankVoiceBeans?.clear()
                        rankVoiceBeans = obj.data
                        rankVoice()
                    }else {
                        ToastUtils2.showToast("语音签名获取失败请重试")
                    }
                }
            }
        })
    }


    /**
     * Shows the prompt at position, then advances it. With 3 prompts and position 3, position
     * resets to 0, prompt 0 is shown and position becomes 1. With an empty list, 0 < 0 fails and
     * nothing is shown.
     */
    fun rankVoice(){
        rankVoiceBeans?.let {
            if(position >= it.size){
                position = 0
            }
            if(position<it.size){
                rankVoiceBeans?.let {
                    audio_sign_tip_title_tv.text = it[position].title
                    audio_sign_tip_content_tv.text = it[position].desc
                    // A music name is shown as —《name》, and the label is cleared when the name is
                    // empty.
                    if(!TextUtils.isEmpty(it[position].music_name)){
                        audio_sign_tip_name_tv.text = "—《"+it[position].music_name+"》"
                    }else {
                        audio_sign_tip_name_tv.text = ""
                    }
                    position++
                }
            }
        }
    }
}
