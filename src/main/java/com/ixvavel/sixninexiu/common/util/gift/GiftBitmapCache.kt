/*
 * Caches chat-line gift image spans by gift id and holds each one through a soft reference, so the
 * system can reclaim a span under memory pressure. On a miss, one fixed id decodes a bundled
 * drawable. Any other id loads its file from the zip cache directory and then always calls
 * GiftResourceLoader to download the image, even when the load succeeded.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.LruCache
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.GiftCacheManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import java.io.File
import java.lang.ref.SoftReference

class GiftBitmapCache {

    companion object {
        /** Created on first use; every caller shares it. */
        val instance: GiftBitmapCache by lazy { GiftBitmapCache() }

        fun getOrCreateInstance(): GiftBitmapCache {
            return instance
        }
    }

    /**
     * Without a sizeOf override, LruCache counts entries. So at most 60 spans are kept, and the
     * least recently used one is evicted first.
     */
    var cache: LruCache<String, SoftReference<ResizableImageSpan>> = LruCache(60)

    fun clearCache() {
        cache.evictAll()
    }

    fun getGiftBitmap(context: Context, giftId: String): ResizableImageSpan? {
        val resizableImageSpanSoftReference = cache.get(giftId)
        // A hit whose soft reference has been cleared counts as a miss, and the span is rebuilt.
        var resizableImageSpan = resizableImageSpanSoftReference?.get()
        if (resizableImageSpan == null) {
            if (TextUtils.equals(giftId, "-" + 2000765)) {
                val defaultBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_chat_cy)
                val defaultSpan = ResizableImageSpan(context, defaultBitmap, 1)
                cache.put(giftId, SoftReference<ResizableImageSpan>(defaultSpan))
                return defaultSpan
            }
            val imgUrl = GiftCacheManager.getInstance().getGiftPath(giftId)
            val cacheDir = AppUtils.getZipCacheDir()
            // File(parent, child) resolves the child under cacheDir. For example, id 12 with path
            // "a.png" gives "mgift12_a.png".
            val file = File(cacheDir, "/mgift" + giftId + "_" + imgUrl)
            // 图像加载
            val bitmap = ImageLoader.loadBitmapFromFile(context, file)
            // The span is built even when the bitmap is null. Such a span is returned but never
            // cached.
            resizableImageSpan = ResizableImageSpan(context, bitmap, 1)
            if (bitmap == null) {
                // An unreadable file is deleted and nothing is cached, so the next call tries
                // again from scratch.
                file.delete()
            } else {
                cache.put(giftId, SoftReference<ResizableImageSpan>(resizableImageSpan))
            }
            // 下载图像
            GiftResourceLoader.getInstance().downloadGiftImage(file, giftId, imgUrl)
        }
        return resizableImageSpan
    }
}
