/*
 * Runnable that makes a blocking HTTP GET with a fresh OkHttpClient and passes the body's byte
 * stream to onComplete, or passes an IOException to onFailure. SvgaUrlLoader starts it on a new
 * thread.
 */
package com.ixvavel.sixninexiu.view

import java.io.IOException
import java.io.InputStream
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request

class UrlStreamFetchRunnable(
    private val url: URL,
    private val onComplete: (InputStream) -> Unit,
    private val onFailure: (e: Exception) -> Unit
) : Runnable {
    override fun run() {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).get().build()
        try {
            val response = client.newCall(request).execute()
            // The body stream is handed to onComplete open, and this code never closes it.
            response.body()!!.byteStream().also {
                onComplete(it)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onFailure(e)
        }
    }
}
