package com.ixvavel.sixninexiu.view

import java.io.InputStream
import java.net.URL

// 自定义网络请求下载
internal class AsyncSvgaUrlLoader : com.opensource.svgaplayer.p.b_2() {

    /**
     * Each call starts a new thread that receives the complete and failure callbacks.
     */
    override fun a(url: URL, complete: (inputStream: InputStream) -> Unit, failure: (e: Exception) -> Unit): () -> Unit {
        val thread = Thread(SvgaUrlDownloadTask(url, complete, failure))
        thread.start()
        return super.a(url, complete, failure)
    }
}
