/*
 * Runnable that deletes files in the video view's cache directory whose last change is more than
 * ten days old.
 */
package com.ixvavel.sixninexiu.common.util

import java.io.File

internal class BgVideoCacheCleanTask(private val view: MBLiveBgVideoView) : Runnable {
    override fun run() {
        val cacheDir = File(view.cacheDir)
        if (cacheDir.exists()) {
            val files = cacheDir.listFiles()
            if (files != null) {
                for (childFile in files) {
                    LogUtil2.debug(view.tag, "childFile = " + childFile.path)
                    // Integer division gives whole days, so a file aged 10 days and 23 hours
                    // counts as 10 and is kept, while one aged 11 days is deleted.
                    if ((System.currentTimeMillis() - childFile.lastModified()) / (1000 * 60 * 60 * 24L) > 10) {
                        childFile.delete()
                    }
                }
            }
        }
    }
}
