/*
 * Downloads an image over HTTP on the thread that runs it, decodes it and crops it to a 600-pixel
 * circle with SvgaLoader.circleCrop. It then posts to the client handler, which sets the result as
 * the dynamic image for key. SvgaLoader.downloadBitmap submits it to the loader's executor.
 */
package com.ixvavel.sixninexiu.common.party

import android.graphics.BitmapFactory
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.opensource.svgaplayer.SVGADynamicEntity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class ImageDownloadTask(
    private val url: String,
    private val dynamicItem: SVGADynamicEntity,
    private val key: String
) : Runnable {

    override fun run() {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 20000
            connection.requestMethod = "GET"
            connection.connect()
            val inputStream = connection.inputStream
            val bitmap = BitmapFactory.decodeStream(inputStream)
            // A failed decode gives a null bitmap, and circleCrop then returns null, which the
            // posted block skips.
            val bit = SvgaLoader.circleCrop(bitmap)
            // 回到主线程设置图片
            SixNineClient.getInstance().handler.post {
                if (bit != null) {
                    dynamicItem.setDynamicImage(bit, key)
                }
            }
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
