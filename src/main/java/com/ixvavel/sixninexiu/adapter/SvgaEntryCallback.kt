/*
 * Passes a finished SVGA parse to DynamicListAdapter.handleEntry along with the host adapter.
 * Parse errors are dropped, because onError is empty.
 */
package com.ixvavel.sixninexiu.adapter

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaEntryCallback constructor(private val host: DynamicListAdapter) : SVGAParser.ParseCompletion {
    override fun onError() {
    }

    override fun onComplete(entry: SVGAVideoEntity) {
        DynamicListAdapter.handleEntry(host, entry)
    }
}
