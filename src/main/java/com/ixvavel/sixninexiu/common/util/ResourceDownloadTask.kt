/*
 * Runs on the thread pool to enqueue one download of down's URL into the owner's cache directory
 * under key. The download gets a LiveResDownListener that receives this task.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.LiveResDown
import com.ixvavel.sixninexiu.common.download.DownloadManager

internal class ResourceDownloadTask(val owner: LiveResDownCallback, val down: LiveResDown?, val key: String) : Runnable {
    override fun run() {
        DownloadManager.getInstance().enqueueDownload(
            down?.download_url,
            owner.pathProvider.cacheDir,
            key,
            LiveResDownListener(this))
    }
}
