/*
 * Configures Glide for the whole app: applyOptions sizes the memory cache, bitmap pool and disk
 * cache, and registerComponents routes every GlideUrl to InputStream load through an OkHttp client
 * built with SslConfig's socket factory and hostname verifier.
 */
package com.ixvavel.sixninexiu.imageloader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.ixvavel.sixninexiu.common.OkHttpUrlLoader
import com.ixvavel.sixninexiu.common.net.SslConfig
import okhttp3.OkHttpClient
import java.io.InputStream

/*
 * 说明：全局设置 GlideModule 配置
 */
@GlideModule
class GlobalAppGlideModule : AppGlideModule() {

    /**
     * One eighth of the max heap, in bytes; a 256 MB heap gives 32 MB, used for both the memory
     * cache and the bitmap pool, so together they can take a quarter of the heap.
     */
    var memoryCacheSize = Runtime.getRuntime().maxMemory().toInt() / 8
    /**
     * 600 MiB, i.e. 629,145,600 bytes, kept in the "ldDiskCache" folder of the app's internal
     * cache directory.
     */
    var diskCacheSize = 600 * 1024 * 1024

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 配置内存缓存
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        // 配置Bitmap缓存池
        builder.setBitmapPool(LruBitmapPool(memoryCacheSize.toLong()))

        // 配置磁盘缓存
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "ldDiskCache", diskCacheSize.toLong()))

    }

    override fun isManifestParsingEnabled(): Boolean {
        // XML 清单配置解析 false 不解析 ：true 解析
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 默认的 Glide 使用 HttpUrlConnection 做网络访问
        // 这里需要修改成 OkHttp
        val okHttpClient = OkHttpClient().newBuilder()
            .sslSocketFactory(SslConfig.sslSocketFactory())
            .hostnameVerifier(SslConfig.getHostnameVerifier())
            .build()
        // replace drops Glide's default loaders for this model and data pair, so no image request
        // falls back to HttpUrlConnection.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))

    }

}
