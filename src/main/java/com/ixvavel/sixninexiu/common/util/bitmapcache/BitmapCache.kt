/*
 * Caches blurred bitmaps by URL in an LRU of soft references, so the garbage collector may clear
 * entries under memory pressure. A cleared or missing entry is decoded again and stored back.
 */
package com.ixvavel.sixninexiu.common.util.bitmapcache

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.LruCache
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import java.lang.ref.SoftReference

class BitmapCache {
    // Holds at most 60 entries.
    private val bitmapCache = LruCache<String, SoftReference<Bitmap>>(4 * 15)


    fun clearCache() {
        bitmapCache.evictAll()
    }

    fun loadBitmap(context: Context, url: String): Bitmap? {
        var bitmap: Bitmap? = null
        // LruCache.get also marks the entry as most recently used.
        val reference = bitmapCache[url]
        if (reference != null) {
            bitmap = reference.get()
        }
        if (bitmap == null) {
            // A miss, or a reference cleared by the collector, triggers a fresh decode with 20 dp
            // converted to pixels.
            bitmap = ImageLoader.decodeBlurredBitmap(context, url, dpToPx(context, 20))
            bitmapCache.put(url, SoftReference(bitmap))
        }
        return bitmap
    }

    /**
     * Returns the text after the last slash, so "a/b/c.png" gives "c.png", and a URL without a
     * slash is returned whole.
     */
    fun getFileName(url: String): String {
        return if (TextUtils.isEmpty(url)) ""
        else try {
            url.substring(url.lastIndexOf("/") + 1, url.length)
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        /**
         * The first use creates the instance, and later uses return that same one.
         */
        val instance: BitmapCache by lazy { BitmapCache() }

        fun getOrCreateInstance(): BitmapCache {
            return instance
        }
    }


}
