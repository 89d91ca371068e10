/*
 * Starts a gift download into the ".gift/" folder only if no file named savePathName is already
 * there. runCatching swallows any exception from the check or the start, so callers never see a
 * failure. GiftFileDownloadCallback receives the name, the context and the URL.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import com.ixvavel.sixninexiu.common.util.svg.down.GiftFileDownManager
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File

object GiftDownloader {

    @JvmStatic
    fun downloadGift(
        context: Context?,
        downloadUrl: String,
        savePathName: String
    ) {
        runCatching {
            val parentPath =
                AppPaths.getInstance().getFilePath(".gift/")
            if (!File(parentPath, savePathName).exists()) {
                GiftFileDownManager(context)
                    .download(
                        downloadUrl,
                        savePathName,
                        GiftFileDownloadCallback(
                            savePathName,
                            context,
                            downloadUrl
                        )
                    )
            }
        }
    }
}
