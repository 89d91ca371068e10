package com.ixvavel.sixninexiu.view

import com.opensource.svgaplayer.SVGAParser
import java.io.InputStream
import java.net.URL

class SvgaUrlLoader : SVGAParser.FileDownloader() {
    override fun resume(
        url: URL,
        complete: (inputStream: InputStream) -> Unit,
        failure: (e: Exception) -> Unit
    ): () -> Unit {
        // The blocking fetch runs on a new thread. The returned cancel function does nothing.
        Thread(
            UrlStreamFetchRunnable(
                url,
                complete, failure
            )
        ).start()
        return {}
    }
}
