/*
 * Serves frame animation files from the ".frame/" folder and downloads any file that is missing.
 * openFrameStream returns a stream only for a file that exists and is not empty. Otherwise it
 * starts a background download and returns null, so a caller gets the file only on a later call.
 * The companion object keeps one shared instance.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.svg.down.GiftFileDownManager
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * @描述: svga 资源下载管理工具类
 *
 */
class FrameResourceManager {
    private var svgaDownloader: GiftFileDownManager? = null
    private val className: String = SvgaResourceManager::class.java.simpleName

    private val frameDir: String = AppPaths.getInstance().getFilePath(".frame/")

    /**
     * 获取file 中的字节数
     */
    fun getAvailableBytes(file: File): Long {
        // Returns 0 when the file is missing, after creating it empty. Otherwise available()
        // serves as the byte count.
        var available: Long = 0
        var fin: FileInputStream? = null
        try {
            if (!file.exists())
                file.createNewFile()
            else {
                fin = FileInputStream(file)
                available = fin.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fin?.close()
            } catch (e: IOException) {
            }

        }
        return available
    }

    fun openFrameStream(frameID: String): FileInputStream? {
        try {
            val dest = File(frameDir, frameID)
            val parentPath = File(frameDir)

            // If the folder itself is missing, no download starts and the result is null.
            if (!parentPath.exists()) return null

            return when {
                // A file of 0 bytes, such as one left by getAvailableBytes, counts as missing and
                // is downloaded again.
                dest.exists() && getAvailableBytes(dest) > 0 -> FileInputStream(dest)
                else -> {
                    if (svgaDownloader == null) {
                        // The downloader is created on the first miss and reused for later misses.
                        svgaDownloader = GiftFileDownManager(AppGlobals.appContext)
                    }
                    svgaDownloader?.download(
                        DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/newSvga/head/") + frameID,
                        frameID, FrameDownloadCallback(this)
                    )
                    null
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    companion object {
        private var instance: FrameResourceManager? = null

        fun getInstance() = getOrCreateInstance()

        private fun getOrCreateInstance()= instance ?: FrameResourceManager().also { setInstance(it) }

        private fun setInstance(instance: FrameResourceManager?) {
            FrameResourceManager.instance = instance
        }

        fun getClassName(manager: FrameResourceManager) = manager.className
    }
}
