/*
 * Runs on whatever thread executes it: it opens an HTTP GET to the URL, reads the whole response
 * body into memory and passes it to complete as a fresh stream. Any exception on the way goes to
 * failure, and the connection is closed in every case.
 */
package com.ixvavel.sixninexiu.view

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one SVGA file and hands its bytes to complete, or the error to failure.
 */
internal class SvgaUrlDownloadTask(
    private val url: URL,
    private val complete: (inputStream: InputStream) -> Unit,
    private val failure: (e: Exception) -> Unit
) : Runnable {
    override fun run() {
        var connection: HttpURLConnection? = null
        try {
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 20000
            connection.requestMethod = "GET"
            connection.connect()
            // Buffering the whole body means the stream given to complete stays readable after the
            // connection is closed in finally.
            val bytes = connection.inputStream.use { it.readBytes() }
            complete(ByteArrayInputStream(bytes))
        } catch (e: Exception) {
            // complete runs inside the try, so an exception it throws also ends up here.
            failure(e)
        } finally {
            connection?.disconnect()
        }
    }
}
