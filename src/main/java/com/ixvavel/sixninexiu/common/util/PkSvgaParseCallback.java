package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the parsed team PK icon animation in place of the team layout; onFinished swaps them
 * back. A failed parse clears svgaLoading so a later call can try again.
 */
class PkSvgaParseCallback implements SVGAParser.ParseCompletion {
    final ActionHandler owner;

    PkSvgaParseCallback(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (owner.svgaView == null) {
            owner.svgaLoading = false;
            return;
        }
        ViewUtils.setGone(owner.voiceTeamLayout);
        ViewUtils.setVisible(owner.svgaView);
        owner.svgaView.setVideoItem(videoItem);
        owner.svgaView.startAnimation();
    }

    @Override
    public void onError() {
        owner.svgaLoading = false;
    }
}
