/*
 * Completion callback for parsing the VS SVGA animation in PkController. On success it sets
 * svgaPending, loads the parsed entity into vsSvgaView and starts it; on error it clears the flag
 * and shows the static game_pk_vs drawable in the same view instead.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class VsSvgaCallback implements SVGAParser.ParseCompletion {
    final PkController owner;

    VsSvgaCallback(PkController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        owner.svgaPending = true;
        owner.vsSvgaView.setVideoItem(videoItem);
        owner.vsSvgaView.startAnimation();
        LogUtil2.log("vsSvgaImageView ========== onComplete");
    }

    @Override
    public void onError() {
        owner.svgaPending = false;
        owner.vsSvgaView.setImageResource(R.drawable.game_pk_vs);
        LogUtil2.log("vsSvgaImageView ========== onError");
    }
}
