/*
 * Removes stale car effect files from the manager's gift directory as a Runnable. For each listed
 * gift it keeps only the file named after the current update time and deletes older files with
 * that gift's prefix. A null list or null entry is skipped.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import java.io.File

/**
 * 礼物缓存清理任务 — 清理过期的汽车特效资源缓存
 */
internal class GiftCacheCleanTask(
    private val manager: LiveCarVideoManager,
    private val mCarList: List<SvgGiftDownBean.DataBean.SvgaListBean>?
) : Runnable {

    override fun run() {
        mCarList?.let { list ->
            for (gift in list) {
                gift?.run {
                    // Only "gid_updatetime" is kept, e.g. "88_5". Other files whose names start with
                    // "gid_" are deleted.
                    val fileName = gid + "_" + updatetime
                    val cacheFile = File(manager.giftDir)
                    if (cacheFile.exists()) {
                        cacheFile.listFiles()?.let { files ->
                            for (file in files) {
                                if (!TextUtils.equals(fileName, file.name) && file.name.startsWith(gid + "_")) {
                                    if (file.exists()) file.delete()
                                }
                            }
                        }
                    }
                    // Runs for every gift, so a missing directory is created on the first entry
                    // and later listings can find it.
                    cacheFile.mkdirs()
                }
            }
        }
    }
}
