package com.ixvavel.sixninexiu.common.util.gift

import android.util.LruCache
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

/**
 * SVGA 实体内存缓存（LRU，最多 30 项，值以软引用保存）
 */
class SvgEntityCache {
    /**
     * Holds at most 30 keys. An entity whose soft reference has been cleared under memory pressure
     * still takes up a slot.
     */
    var cache = LruCache<String, SoftReference<SVGAVideoEntity>>(30)

    fun clearCache() {
        cache.evictAll()
    }

    /**
     * Returns null both for an unknown key and for a key whose entity has already been reclaimed.
     */
    fun getEntity(key: String): SVGAVideoEntity? = cache.get(key)?.get()

    fun putEntity(key: String, entity: SVGAVideoEntity) {
        cache.put(key, SoftReference(entity))
    }

    companion object {
        /**
         * Created on the first getInstance call and reused after that.
         */
        private var instance: SvgEntityCache? = null
        fun getInstance(): SvgEntityCache = createInstance()
        private fun createInstance(): SvgEntityCache {
            if (instance == null) {
                instance = SvgEntityCache()
            }
            return instance!!
        }
    }
}
