/*
 * Same handling as the file callback, for an animation parsed from a URL. A null owner context
 * stops both paths, success keeps the parsed item on RankAwardLoader's owner, and a pending result
 * decides whether anything is shown.
 */
package com.ixvavel.sixninexiu.common.util;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class RankAwardUrlLoadCallback implements SVGAParser.ParseCompletion {

    final RankAwardLoader owner;

    RankAwardUrlLoadCallback(RankAwardLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        if (owner.owner.context == null) {
            return;
        }
        owner.owner.videoItem = videoItem;
        if (owner.result != null) {
            // With a result pending, the layout and view are made visible before the item is set
            // and playback starts.
            ViewFitterUtilKt.setVisibleOrGoneSafe(owner.owner.centerLayout, true);
            ViewFitterUtilKt.setVisibleOrGoneSafe(owner.owner.centerView, true);
            owner.owner.centerView.setVideoItem(owner.owner.videoItem);
            owner.owner.centerView.startAnimation();
        }
    }

    @Override
    public void onError() {
        if (owner.owner.context == null) {
            return;
        }
        // Without the animation, the center views are hidden and postBoxResult delivers the result
        // directly.
        if (owner.result != null) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(owner.owner.centerView, false);
            ViewFitterUtilKt.setVisibleOrGoneSafe(owner.owner.centerLayout, false);
            owner.owner.postBoxResult(owner.result);
        }
    }
}
