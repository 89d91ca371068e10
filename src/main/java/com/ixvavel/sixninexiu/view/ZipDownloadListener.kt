/*
 * Listener for a frame-archive download. On success it either reuses an already populated target
 * directory or unzips the archive into parentDir, then posts loading of frames from
 * parentDir/extra to the view. Every success path deletes the zip, and a failed unzip removes the
 * whole parentDir.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.FileHelper
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.io.File
import kotlin.jvm.internal.Ref

class ZipDownloadListener(
    private val view: FrameImageView,
    private val dirRef: Ref.ObjectRef<*>,
    private val parentDir: String,
    private val fileName: String,
    private val extra: String
) : DownloadManager.GiftDownRecordListener {
    override fun onDownloadFailed(e: Exception?) {
        // A failed download is only logged, and nothing retries it here.
        LogUtil2.b(view.TAG, "message" + e?.message)
    }

    override fun onDownloadSuccess(file: File?) {
        // If the target directory already holds files, the archive is deleted without unzipping
        // and the frames are loaded from it.
        if ((dirRef.element as File).exists() && (dirRef.element as File).isDirectory && (dirRef.element as File).listFiles().size > 0) {
            FileHelper.deleteRecursive(File(parentDir, fileName))
            // post queues the frame loading on the view's message queue instead of running it in
            // this callback.
            view.post { view.loadFramesFromDir(parentDir + File.separator + extra) }
            return
        }
        val success = FileHelper.unzipFile(parentDir, fileName)
        LogUtil2.b(view.TAG, "parent = $parentDir name = $fileName  unzipSuccess = $success")
        FileHelper.deleteRecursive(
            File(
                parentDir,
                fileName
            )
        ) // delete "xxx.zip" file
        if (success) {
            view.post { view.loadFramesFromDir(parentDir + File.separator + extra) }
        } else {
            // Removing parentDir also drops any partial unzip output, so a later download starts
            // from an empty directory.
            FileHelper.deleteRecursive(File(parentDir))
        }
    }

    override fun onDownloading(downloaded: Long, total: Long) {
    }
}
