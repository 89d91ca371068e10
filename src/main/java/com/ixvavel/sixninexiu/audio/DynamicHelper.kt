/*
 * Records which dynamic ids the user has viewed, uploads them in batches and formats view counts
 * for display. recordView skips 0 and -1 and keeps each id at most once per calendar day by
 * checking a comma-joined list saved in ConfigPrefs. saveIdIfNew empties that list when isNewDay
 * sees a new date, and new ids are buffered in pendingIds. Once the buffer holds maxBatchSize ids,
 * reportViews posts them joined by commas.
 */
package com.ixvavel.sixninexiu.audio

import android.text.TextUtils
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.DateTimeUtils

object DynamicHelper {

    private const val maxBatchSize = 10

    const val maxViewCount = 10_000_000

    private const val LOG_TAG = "DynamicHelper : "

    /**
     * In-memory batch of ids not yet reported, created on the first recorded view.
     */
    var pendingIds : MutableList<String> ? = null

    /** Stores today's date and returns true when it differs from the stored one. */
    private fun isNewDay() : Boolean {
        val pre = ConfigPrefs.getInstance().dynamicRecordTime
        val cur = DateTimeUtils.formatDate(System.currentTimeMillis())
        if (TextUtils.isEmpty(pre)) {
            ConfigPrefs.getInstance().dynamicRecordTime = cur
            return true
        }else{
            LogUtil2.log(LOG_TAG,"pre : $pre , cur : $cur")
            if (pre != cur) {
                ConfigPrefs.getInstance().dynamicRecordTime = cur
                return true
            }
        }
        return false
    }

    fun recordView(dynamicId: Long){
        if (dynamicId == 0L || dynamicId == -1L) {
            return
        }
        val idStr = dynamicId.toString()
        if (pendingIds == null) {
            pendingIds = mutableListOf<String>()
        }
        if (saveIdIfNew(idStr)) {
            pendingIds?.add(idStr)
            // The check is for equality, so the report fires at the moment the batch reaches ten
            // entries.
            if ((pendingIds?.size ?: 0) == maxBatchSize) {
                reportViews()
            }
        }
    }


    /** Uploads the pending dynamic ids as viewed. */
    fun reportViews() {
        pendingIds?.let {
            if (it.isNotEmpty()) {
                LogUtil2.log(LOG_TAG,"reach max : $pendingIds")
                // Example: ids 5, 8 and 13 are sent as the single parameter "5,8,13".
                val data = pendingIds?.joinToString(",") ?: ""
                val params = NSRequestParams()
                params.put("dynamic_ids", data)
                SixNineClient.getInstance()
                    .postParams("https://api.liveapp.example/dynamic/dynamic/setViewNum", params, DynamicUploadCallback())
            }
        }
    }

    /**
     * Returns true and appends the id to the saved list when it was not yet seen today; a
     * duplicate returns false and leaves the list unchanged.
     */
    internal fun saveIdIfNew(newId : String) : Boolean {
        LogUtil2.log(LOG_TAG,"local data : 待加入数据 -> $newId")
        // The saved list is cleared on the first call of a new day, so the same id counts again
        // the next day.
        if (isNewDay()) {
            LogUtil2.log(LOG_TAG,"local data : 过期置空...")
            ConfigPrefs.getInstance().dynamicRecordData = ""
        }
        val localData = ConfigPrefs.getInstance().dynamicRecordData
        LogUtil2.log(LOG_TAG,"local data : $localData")
        val ids = mutableListOf<String>()
        if (localData.isNullOrBlank()) {
            LogUtil2.log(LOG_TAG,"local data : 加入数据成功...0")
            ids.add(newId)
            ConfigPrefs.getInstance().dynamicRecordData = ids.joinToString(",")
            return true
        }
        ids.addAll(localData.split(","))
        return if (ids.contains(newId)) {
            LogUtil2.log(LOG_TAG,"local data : 数据重复了")
            false
        }else{
            LogUtil2.log(LOG_TAG,"local data : 加入数据成功...1")
            ids.add(newId)
            ConfigPrefs.getInstance().dynamicRecordData = ids.joinToString(",")
            true
        }
    }

    /**
     * Truncates to one decimal in units of ten thousand: 123456 gives 12, and 3456/1000 gives 3,
     * so "12.3w"; 19999 gives "1.9w"; anything from maxViewCount up is capped at "999.99w+".
     */
    fun formatCount(count: Int): String {
        return when {
            count < 10000 -> count.toString()
            count >= maxViewCount -> "999.99w+"
            else -> "${count / 10000}.${(count % 10000) / 1000}w"
        }
    }
}
