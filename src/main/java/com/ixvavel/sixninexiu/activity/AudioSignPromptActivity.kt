/*
 * Shows a screen that explains how to record a voice signature. The back button closes it. On data
 * init it fetches introduction text from the server in the background and fills two text views
 * with it. When the request fails or the response has no data, it uses the built-in title and desc
 * instead. Both callbacks skip all view updates once the activity is finishing.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AudioSignIntroduceBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton

class AudioSignPromptActivity : BaseActivity() {

    // Shown when the server returns no introduction text
    val title = "想要获取更多曝光，现在通过语音\n签名来展示你娓娓动听的声音吧"
    /**
     * Fallback body text that goes with title. It is used both when the response has no data and
     * when the request fails.
     */
    val desc = "一、首先在录制时可以选择系统里的某一段歌词作为你展现声音的示范文案，当然也可以进行自由发挥\n" +
            "二、录制时长最好控制在5s-60s内，时间太短或太长都可能会影响你的录制体验\n" +
            "三、录制完成后，点击试听，如符合你对于声音的标准即可发布\n" +
            "四、发布后语音会进入到审核状态，请耐心等待，通过后就会展示在个人主页了哦~"

    companion object {
        /**
         * With a null activity nothing is started.
         */
        fun startActivity(activity: ComponentActivity?) {
            activity?.startActivity(Intent(activity, AudioSignPromptActivity::class.java))
        }
    }

    override fun setContentView() {
        setContentView(R.layout.fragment_audio_sign_prompt)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RippleImageButton>(R.id.audio_sign_prompt_back_iv).setOnClickListener {
            finish()
        }
    }

    override fun initDatas() {
        super.initDatas()
        val url = "https://api.showroom.example/liaoliao/config/introduce"
        SixNineClient.getInstance().getAsync(url, null, object : OkHttpJsonResponseHandler<AudioSignIntroduceBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AudioSignIntroduceBaseBean?) {
                // The response can arrive after the user has closed the screen. Returning here
                // keeps the callback from touching views of a finishing activity.
                if (isFinishing) {
                    return
                }
                if (response?.data != null) {
                    // The fallback is used only when data itself is null. If data is present but
                    // slave_title or desc is null, that text view shows an empty string instead.
                    findViewById<TextView>(R.id.audio_sign_prompt_tv1).text = response.data.slave_title ?: ""
                    findViewById<TextView>(R.id.audio_sign_prompt_tv2).text = response.data.desc ?: ""
                } else {
                    findViewById<TextView>(R.id.audio_sign_prompt_tv1).text = title
                    findViewById<TextView>(R.id.audio_sign_prompt_tv2).text = desc
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (isFinishing) {
                    return
                }
                findViewById<TextView>(R.id.audio_sign_prompt_tv1).text = title
                findViewById<TextView>(R.id.audio_sign_prompt_tv2).text = desc
            }
        })
    }
}
