/*
 * Fetches a plugin APK, installs it through RePlugin and reports the result to the caller as
 * RESULT_OK or RESULT_CANCELED. onCreate picks the URL from the "loadtype" extra and starts a
 * background thread. download streams the body into the plugin directory and posts progress and
 * the final result to the main thread through mainHandler. There, showProgress and fail check
 * isFinishing, and onDestroy drops any posts still queued.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ServerUrls
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.qihoo360.replugin.RePlugin
import com.zhongrun.zalvotia_base.utils.AppPaths
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads and installs the plugin a feature needs, then returns RESULT_OK to the caller.
 * "loadtype" 12 is the face-detection plugin, 13 the short-video plugin.
 */
class VideoDialogDownloadActivity : AppCompatActivity() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_dialog_download)
        setFinishOnTouchOutside(false)
        // Face detection falls back to a URL built from the configured domain when no APK URL is
        // set. Short video has no fallback, and any other or missing type gives null.
        val url = when (intent.getIntExtra(LOAD_TYPE, 0)) {
            LOAD_FACE -> ServerUrls.faceDetectionApkUrl
                ?: DomainConfigManager.getInstance().toOcxUrl(ServerUrls.FACE_DETECTION_URL)
            LOAD_SHORT_VIDEO -> ServerUrls.shortVideoApkUrl
            else -> null
        }
        if (url.isNullOrEmpty()) {
            fail()
            return
        }
        findViewById<TextView>(R.id.tvDownloadTip).setText(R.string.plugin_downloading)
        Thread { download(url) }.start()
    }

    private fun download(url: String) {
        // The file is named after the text after the URL's last slash, so a query string stays in
        // the name.
        val file = File(AppPaths.getInstance().getDirPath("plugin/"), url.substringAfterLast('/'))
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    mainHandler.post { fail() }
                    return
                }
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) {
                                // Progress is the integer percent of bytes read. With a total of
                                // 16384, one 8192-byte read gives 8192 * 100 / 16384 = 50. An
                                // unknown length of -1 posts no progress.
                                val percent = (done * 100 / total).toInt()
                                mainHandler.post { showProgress(percent) }
                            }
                        }
                    }
                }
            }
            // Installation counts as a success only when RePlugin returns a non-null result.
            val installed = RePlugin.install(file.absolutePath) != null
            mainHandler.post {
                if (installed) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    fail()
                }
            }
        } catch (e: Exception) {
            // Network, file and install exceptions all end in the same cancel path as a bad
            // response.
            mainHandler.post { fail() }
        }
    }

    private fun showProgress(percent: Int) {
        if (isFinishing) return
        findViewById<ProgressBar>(R.id.pbDownload).progress = percent
        findViewById<TextView>(R.id.tvProgress).text = "$percent%"
    }

    /**
     * Several posts can reach fail. The isFinishing check stops a later one from toasting or
     * setting the result again after the page has started to finish.
     */
    private fun fail() {
        if (isFinishing) return
        ToastUtils.showToast(getString(R.string.plugin_download_failed))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val LOAD_TYPE = "loadtype"
        const val LOAD_FACE = 12
        const val LOAD_SHORT_VIDEO = 13
    }
}
