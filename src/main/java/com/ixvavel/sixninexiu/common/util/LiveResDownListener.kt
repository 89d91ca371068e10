/*
 * Finishes a live resource download for a ResourceDownloadTask. Either outcome clears the download
 * URL's tag in ThreadPoolManager. On success the archive is unzipped beside itself and then
 * deleted. A good unzip records owner.key through setLivePushDownResVersion before calling
 * onUpToDate; a bad one deletes the whole target directory before calling onFailed.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.download.DownloadManager
import java.io.File

internal class LiveResDownListener(private val owner: ResourceDownloadTask) : DownloadManager.GiftDownRecordListener {
    override fun onDownloadSuccess(file: File) {
        ThreadPoolManager.getInstance().removeTag(owner.down?.download_url)
        val success = FileHelper.unzip(file.parent, file.name)
        LogUtil2.debug(owner.owner.pathProvider.tag, "parent = ${file.parent} name = ${file.name}  unzipSuccess = $success")
        FileHelper.deleteFile(File(file.parent, file.name))
        if (success) {
            AppConfig.getInstance().setLivePushDownResVersion(owner.key)
            owner.owner.onUpToDate?.invoke()
        } else {
            // Removing the folder also drops any partly unzipped files.
            FileHelper.deleteDir(File(file.parent))
            owner.owner.onFailed?.invoke()
        }
    }

    override fun onDownloading(currentSize: Long, totalSize: Long) {
    }

    override fun onDownloadFailed(e: Exception) {
        ThreadPoolManager.getInstance().removeTag(owner.down?.download_url)
        owner.owner.onFailed?.invoke()
        LogUtil2.debug(owner.owner.pathProvider.tag, "message${e.message}")
    }
}
