/*
 * Keeps one OkHttp client behind a lazily created singleton and sends GET requests through it,
 * with the parameters in the query string. init builds the client once with a TLS factory over
 * SslConfig's trust manager. When the application flag is set, it also adds body logging, the
 * default hostname check and the system proxy. get2 builds the URL, bypasses the cache and
 * enqueues the call, so results reach only the given callback.
 */
package com.ixvavel.sixninexiu.common.net

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.qiniu.android.utils.StringUtils
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class DomainOkHttpManager {

    var client: OkHttpClient? = null

    companion object {
        private var instance: DomainOkHttpManager? = null

        /**
         * Synchronized so that concurrent first calls cannot build two managers, each with its own
         * client.
         */
        @Synchronized
        fun getInstance(): DomainOkHttpManager {
            if (instance == null) {
                instance = DomainOkHttpManager()
            }
            return instance as DomainOkHttpManager
        }
    }

    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        var sslContext: SSLSocketFactory? = null
        // A failure in building the TLS context, or in setting it on the builder, is only logged,
        // so the client is still built.
        try {
            val trustManager = SslConfig.getTrustManager()
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            sslContext = sc.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            builder.sslSocketFactory(sslContext)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了")
        }

        // 开启时输出请求日志，并走系统代理
        if (ZalvoTiaApplication.flagN) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(interceptor).hostnameVerifier(SslConfig.getHostnameVerifier())
            try {
                val host = android.net.Proxy.getDefaultHost()
                val port = android.net.Proxy.getDefaultPort()
                // A proxy is set only for a non-blank host and a positive port; otherwise the
                // builder keeps its default proxy choice.
                if (!StringUtils.isBlank(host) && port > 0) {
                    builder.proxy(
                        java.net.Proxy(
                            java.net.Proxy.Type.HTTP,
                            InetSocketAddress(host, port)
                        )
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return builder.build()
    }

    init {
        client = createClient()
    }


    /**
     * Pairs follow the HashMap's key order, and only values are URL-encoded: {a=1, b=x y} can give
     * url?a=1&b=x+y or url?b=x+y&a=1.
     */
    fun get2(url: String, params: HashMap<String, String>, callback: Callback?): Call? {
        var url = url
        val queryString = StringBuilder()
        // An exception while encoding, such as for a null value, ends the loop and keeps the pairs
        // already joined.
        try {
            val keys = params.keys
            var i = 0
            for (key in keys) {
                if (i > 0) {
                    queryString.append("&")
                }
                queryString.append(String.format("%s=%s", key, URLEncoder.encode(params[key], "utf-8")))
                i++
            }
        } catch (e: Exception) {
        }
        // An empty map still adds the ?, giving url?.
        url = String.format("%s?%s", url, queryString.toString())
        val request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url(url)
            .get()
            .build()
        // With no client, nothing is sent and null is returned.
        val call = client?.newCall(request)
        call?.enqueue(callback)
        return call
    }


}
