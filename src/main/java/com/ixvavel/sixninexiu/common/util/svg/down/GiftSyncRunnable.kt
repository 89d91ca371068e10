/*
 * Background pass that compares the MP4 gift list with the manager's cache directory. For each
 * gift whose name is "gid_updatetime", it first deletes files from other versions of that gid. If
 * the current file is missing or empty, it adds the gift to pendingGifts. If the queue is not
 * empty after the loop, it enqueues one DownVideoWorker, and each finished download then enqueues
 * the next worker.
 */
package com.ixvavel.sixninexiu.common.util.svg.down

import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgGiftDownloadHelper
import java.io.File

internal class GiftSyncRunnable(private val manager: GiftVideoDownManager) : Runnable {

    override fun run() {
        // Holds the manager's monitor for the whole pass, so other code that locks on the manager
        // waits until the pass is done.
        synchronized(manager) {
            try {
                val currentGiftItem = SvgGiftDownloadHelper.ResourcePathUtils.getGiftBean()
                val bean = currentGiftItem
                val data = bean?.data
                val giftList = data?.mp4GiftList
                LogUtil2.debug(manager.tag, "  start  ")
                if (giftList != null) {
                    for (giftItem in giftList) {
                        giftItem ?: continue
                        // For example, gid 12 with updatetime 5 gives the cache name "12_5".
                        val format = "${giftItem.gid}_${giftItem.updatetime}"
                        val file = File(manager.cacheDir, format)
                        val wFile = File(manager.cacheDir)
                        if (wFile.exists()) {
                            wFile.listFiles()?.forEach {
                                // Deletes every other file whose name starts with the gid and "_", such as an
                                // older version "12_3".
                                if (!TextUtils.equals(format,it.name) && it.name.startsWith("${giftItem.gid}_") && it.exists()){
                                    it.delete()
                                }
                            }
                        }
                        // Because || short-circuits, getAvailableBytes runs only for files that
                        // exist, so this check never creates an empty placeholder file.
                        if (!file.exists() || FileSizeUtil.getAvailableBytes(file) <= 0) {
                            manager.pendingGifts.add(giftItem)
                        }
                    }
                    // New entries are added after whatever is already queued.
                    if (manager.pendingGifts.size > 0) {
                        // A single worker starts the chain, and it processes one gift per run.
                        val downWork = OneTimeWorkRequest.Builder(GiftVideoDownManager.DownVideoWorker::class.java).build()
                        WorkManager.getInstance(AppGlobals.appContext).enqueue(downWork)
                    }
                }
                LogUtil2.debug(manager.tag, "  start   size =  ${manager.pendingGifts.size}")
            } catch (e: Exception) {
                // An exception ends the pass early, and any gifts already added stay queued.
                LogUtil2.debug(manager.tag, "  sync failed  ${e.message}")
                e.printStackTrace()
            }
        }
    }
}
