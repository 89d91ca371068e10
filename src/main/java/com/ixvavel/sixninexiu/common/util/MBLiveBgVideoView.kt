/*
 * Plays a background video in a full-size child view, either from a local path or from a URL whose
 * file is cached in the live_video_bg directory. setVideoView keys the cache on the last path
 * segment of the URL. A non-empty cached file is played at once; otherwise BgVideoLoadTask is
 * queued on the shared pool through executeUnique, keyed by the URL. Construction starts
 * BgVideoCacheCleanTask and registers LoopPlayerListener and VideoErrorListener. Detaching runs
 * StopPlaybackRunnable through ThreadUtil.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.view.CustomVideoView
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class MBLiveBgVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var videoView: CustomVideoView = CustomVideoView(context)
    /**
     * lateinit, so reading url before either setter has run throws.
     */
    lateinit var url: String
    internal val tag = "MBLiveBgVideoView"

    @JvmField internal val cacheDir = AppPaths.getInstance().getPath("live_video_bg")

    init {
        initDownloadListener()
        videoView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
        addView(videoView)
        videoView.setOnPreparedListener(LoopPlayerListener)
        videoView.setOnErrorListener(VideoErrorListener(this))
    }

    private fun initDownloadListener() {
        ThreadPoolManager.getInstance().execute(BgVideoCacheCleanTask(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ThreadUtil.execute(StopPlaybackRunnable(this))
    }

    /**
     * Plays the path directly and skips the cache lookup entirely.
     */
    fun setVideoViewLocalUrl(url: String) {
        this.url = url
        videoView.setVideoPath(this.url)
        videoView.requestFocus()
        videoView.start()
    }

    fun setVideoView(url: String) {
        this.url = url
        loadVideo(this.url)
    }

    /**
     * Example: the url "a/b/bg.mp4" gives fileName "bg.mp4", so the cached file is
     * cacheDir/bg.mp4. Any exception while checking or queueing is printed and swallowed.
     */
    fun loadVideo(url: String) {
        val fileName = getFileName(url)
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return
        try {
            val file = File(cacheDir, fileName)
            // exists() is checked first, so getFileLength never creates a file on this path. A
            // zero-length cached file is fetched again instead of being played.
            if (file.exists() && getFileLength(file) > 0) {
                playFile(File(cacheDir, fileName))
            } else {
                ThreadPoolManager.getInstance().executeUnique(url, BgVideoLoadTask(this, url, fileName))
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun playFile(file: File) {
        // A missing file is ignored, and playback exceptions are swallowed, so the view may simply
        // stay blank.
        if (!file.exists()) return
        try {
            videoView.setVideoURI(Uri.fromFile(file))
            videoView.requestFocus()
            videoView.start()
        } catch (e1: Exception) {
        }
    }

    /**
     * "a/b/v.mp4" gives "v.mp4". A url with no slash is returned whole, and one ending in a slash
     * gives "", which loadVideo rejects.
     */
    fun getFileName(url: String): String {
        if (TextUtils.isEmpty(url)) return ""
        return url.substring(url.lastIndexOf("/") + 1)
    }

    fun getFileLength(file: File): Long {
        var fis: FileInputStream? = null
        var size: Long = 0
        try {
            // A missing file is created empty and reported with length 0
            if (!file.exists()) {
                file.createNewFile()
                return size
            }
            fis = FileInputStream(file)
            // Any FileNotFoundException or IOException leaves size at 0, which loadVideo treats
            // the same as an empty file.
            size = fis.available().toLong()
        } catch (e2: FileNotFoundException) {
            e2.printStackTrace()
        } catch (e2: IOException) {
            e2.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e1: IOException) {
            }
        }
        return size
    }
}
