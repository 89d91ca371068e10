/*
 * Handles the response listing live resources. For each item it builds a resource_id_version name
 * and stops with onUpToDate when that name matches AppConfig's livePushDownResVersion. Otherwise
 * it clears pathProvider.cacheDir and schedules a ResourceDownloadTask on ThreadPoolManager. Null
 * or empty data and request failures call onFailed.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.LiveResDownBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import java.io.File

class LiveResDownCallback(
    val pathProvider: LiveResDownManager,
    val onUpToDate: (() -> Unit)? = null,
    val onFailed: (() -> Unit)? = null,
) : OkHttpJsonResponseHandler<LiveResDownBean?>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, rawData: String?, response: LiveResDownBean?) {
        val size = response?.data?.size
        if (size != null && size > 0) {
            Logger.printWithTag(pathProvider.tag, "size  = $size")
            // Null fields still format through the string template: resource_id 3 with version 7
            // gives 3_7, and a null item gives null_null.
            response?.data?.forEach { down ->
                val name = "${down?.resource_id}_${down?.version}"
                if (TextUtils.equals(name, AppConfig.getInstance().livePushDownResVersion)) {
                    Logger.printWithTag(pathProvider.tag, "name  = $name  livePushDownRes  = ${AppConfig.getInstance().livePushDownResVersion}")
                    //  已经是最新版本，不处理了
                    onUpToDate?.invoke()
                    // This return leaves onSuccess itself, not just the lambda, so items after a
                    // match are never examined.
                    return
                }
                // A failure while deleting or scheduling calls onFailed and the loop moves on to
                // the next item; executeUnique is keyed by download_url.
                try {
                    val dir = File(pathProvider.cacheDir)
                    //  执行之前删除之前的资源
                    FileHelper.deleteDir(dir)
                    //  执行新的资源下载动作
                    ThreadPoolManager.getInstance().executeUnique(down?.download_url, ResourceDownloadTask(this, down, name))
                } catch (e: Exception) {
                    onFailed?.invoke()
                }
            }
        } else {
            onFailed?.invoke()
        }
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
        onFailed?.invoke()
    }
}
