/*
 * Derives the alpha video's file name and cache location from the app-wide alphaVideoUrl.
 * getCachedFilePath joins the name from getFileName with the context's cache directory. It returns
 * an absolute path only when a non-empty file already exists there, and otherwise returns null.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.io.File

object MBLiveAlphaVideoHelper {
    const val TAG = "MBLiveAlphaVideoHelper >> :"
    fun getFileName(): String? {
        val url = ZalvoTiaApplication.alphaVideoUrl
        if (TextUtils.isEmpty(url)) {
            return null
        }
        // The name is the text after the last slash, so "a/b/v.mp4" gives "v.mp4". A URL with no
        // slash, or one ending in a slash, gives null.
        val lastLinkIndex = url.lastIndexOf("/")
        if (lastLinkIndex < 0) {
            return null
        }
        var fileName: String? = null
        if (lastLinkIndex + 1 < url.length) {
            fileName = url.substring(
                lastLinkIndex + 1
            )

            LogUtil2.a(TAG, "file name is : $fileName")
            fileName = url.substring(lastLinkIndex + 1)
        }
        return fileName
    }
    fun getVideoUrl(): String? {
        LogUtil2.a(TAG, "down load url : ${ZalvoTiaApplication.alphaVideoUrl ?: "empty"}")
        return if (TextUtils.isEmpty(ZalvoTiaApplication.alphaVideoUrl)) {
            null
        } else {
            ZalvoTiaApplication.alphaVideoUrl
        }
    }
    fun getOutputPath(context: Context): String {
        return context.cacheDir.path
    }
    fun getCachedFilePath(context: Context): String? {
        // A missing name means there is no URL, so there is nothing cached to look up.
        if (TextUtils.isEmpty(getFileName())) {
            return null
        }
        val file = File(getOutputPath(context), getFileName())
        return if (!file.exists()) {
            null
        } else {
            // A zero-length file counts as not cached.
            if (file.length() <= 0) {
                null
            } else {
                file.absolutePath
            }
        }
    }
}
