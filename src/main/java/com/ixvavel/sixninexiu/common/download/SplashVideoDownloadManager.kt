/*
 * Caches splash-screen videos in the "splashcover" directory, one file per URL, named after the
 * URL's last path segment without its extension. getVideoFile returns the cached file with true
 * only when the file exists, is non-empty and AppConfig reports it as played. Otherwise it deletes
 * any file at that path, queues a download on the thread pool through DownloadManager, and returns
 * null with false. The shared instance is created lazily under synchronization.
 */
package com.ixvavel.sixninexiu.common.download

import android.text.TextUtils
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ThreadPoolManager
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class SplashVideoDownloadManager {

    val tag = "SplashVideoAdDownloadManager"
    /**
     * The same directory is used for both lookups and downloads, so the names built by
     * extractFileName must match in both places.
     */
    val cacheDir = AppPaths.getInstance().placeAt("splashcover")

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { SplashVideoDownloadManager() })
    }

    /**
     * 取得文件大小
     */
    fun getFileSize(file: File): Long {
        // Returns 0 when the file is missing or on an I/O error; otherwise returns the byte count
        // reported by available().
        var size: Long = 0
        var fis: FileInputStream? = null
        try {
            if (!file.exists()) {
                // A missing file is created empty as a side effect, so a later exists() check
                // passes while the size stays 0.
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                size = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
            }
        }

        return size
    }

    /**
     * 取得开屏文件
     */
    fun getVideoFile(videoUrl: String): Pair<File?, Boolean> {
        val fileName = extractFileName(videoUrl)
        val file = File(cacheDir, fileName)
        LogUtil2.log(tag, "$fileName-------------------${file.absolutePath}--------${AppConfig.getInstance().isSplashVideoPlayed(fileName)}")
        // All three conditions must hold. A file that exists but is not yet marked as played is
        // treated like a missing one and is downloaded again.
        if (file.exists() && getFileSize(file) > 0 && AppConfig.getInstance().isSplashVideoPlayed(fileName)) {
            return file to true
        } else {
            // 删除文件
            file.delete()
            val task = Runnable { downloadVideo(videoUrl, fileName) }
            ThreadPoolManager.getInstance().execute(task)
        }
        return null to false
    }

    fun downloadVideo(videoUrl: String, fileName: String) {
        // DownloadCompleteListener receives this manager, the URL and the file name, so completion
        // is handled for this exact cache entry.
        DownloadManager.getInstance().enqueueDownload(videoUrl, cacheDir, fileName, DownloadCompleteListener(this, videoUrl, fileName))
    }

    /**
     * 从url中获取文件名
     */
    private fun extractFileName(fileImgPath: String?): String {
        var fileName = ""
        if (!TextUtils.isEmpty(fileImgPath)) {
            // Takes the text between the last "/" and the last "." (or the end if no "." follows it). Example:
            // ".../ad/splash_01.mp4" gives "splash_01".
            val start = fileImgPath!!.lastIndexOf("/") + 1
            val dot = fileImgPath.lastIndexOf(".")
            // The dot >= start test ignores a dot in an earlier segment. For "cdn.host/a/video",
            // start is 11 and the dot is at 3, so the result is "video".
            fileName = fileImgPath.substring(start, if (dot >= start) dot else fileImgPath.length)
        }
        return fileName
    }

}
