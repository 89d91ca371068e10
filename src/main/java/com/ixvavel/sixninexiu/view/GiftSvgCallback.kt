/*
 * Handles the result of parsing the footer's gift SVGA animation. On success it plays the
 * animation in place of the static gift icon; on failure it falls back to that icon.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class GiftSvgCallback(private val footerView: MBLiveRoomFooterView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        footerView.findViewById<SVGAImageView>(R.id.iv_liveroom_svga).setVideoItem(videoItem);
        footerView.findViewById<SVGAImageView>(R.id.iv_liveroom_svga).setVisibility(View.VISIBLE);
        footerView.findViewById<SVGAImageView>(R.id.iv_liveroom_svga).startAnimation();
        // INVISIBLE rather than GONE keeps the icon's space, so the footer layout does not shift.
        footerView.findViewById<ImageView>(R.id.iv_liveroom_gift).setVisibility(View.INVISIBLE);
        // The flag is cleared only on success, so after an error it keeps its value.
        footerView.first = false
    }

    override fun onError() {
        footerView.findViewById<SVGAImageView>(R.id.iv_liveroom_svga).setVisibility(View.INVISIBLE);
        footerView.findViewById<ImageView>(R.id.iv_liveroom_gift).setVisibility(View.VISIBLE);
    }
}
