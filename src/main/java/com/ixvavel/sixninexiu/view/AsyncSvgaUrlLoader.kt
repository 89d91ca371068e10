package com.ixvavel.sixninexiu.view

import java.io.InputStream
import java.net.URL

// 自定义网络请求下载
internal class AsyncSvgaUrlLoader : com.opensource.svgaplayer.SVGAParser.FileDownloader() {

    /**
     * Each call starts a new thread that receives the complete and failure callbacks; the
     * returned cancel block does nothing.
     */
    override fun resume(url: URL, complete: (inputStream: InputStream) -> Unit, failure: (e: Exception) -> Unit): () -> Unit {
        val thread = Thread(SvgaUrlDownloadTask(url, complete, failure))
        thread.start()
        return {}
    }
}
