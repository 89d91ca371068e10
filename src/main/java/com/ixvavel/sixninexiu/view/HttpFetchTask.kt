/*
 * Runs a blocking OkHttp GET for url when executed, passing the response body's byte stream to
 * onSuccess, or a thrown IOException to onFailure after printing its stack trace; execute()
 * blocks, so run it off the UI thread.
 */
package com.ixvavel.sixninexiu.view

import java.io.IOException
import java.io.InputStream
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request

internal class HttpFetchTask(
    private val url: URL,
    private val onSuccess: (InputStream) -> Unit,
    private val onFailure: (IOException)->Unit
) : Runnable{

    override fun run() {
        val client= OkHttpClient()
        val request= Request.Builder().url(url).get().build()
        try {
            val response= client.newCall(request).execute()
            onSuccess(response.body()!!.byteStream())
        } catch (e: IOException) {
            e.printStackTrace()
            onFailure(e)
        }

    }
}
