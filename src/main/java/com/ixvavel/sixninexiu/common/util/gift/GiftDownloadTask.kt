package com.ixvavel.sixninexiu.common.util.gift

import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.io.File

/**
 * 礼物图片下载任务（PNG 走 [DialogUtils.downloadFileIfEmpty]），开始时记录本次下载时间
 */
internal class GiftDownloadTask(
    private val loader: GiftResourceLoader,
    private val gid: String,
    private val v: String,
    private val cacheDir: File?
) : Runnable {
    init {
        // Stamped when the task is created, before the download begins, so the loader's
        // 30-second window counts from the start.
        loader.giftDownloadTimes[gid] = System.currentTimeMillis()
    }

    override fun run() {
        // For gid "12" and v "3", the URL ends in "mgift12.png?v=3" and the file is saved as
        // "mgift12_3".
        var url = DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/image/chat/mgift") + gid + ".png?v=" + v
        LogUtil2.debug("Url:$url")
        DialogUtils.downloadFileIfEmpty(cacheDir, url, "mgift" + gid + "_" + v)
    }
}
