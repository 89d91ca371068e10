/*
 * Receives SVGAParser results for the head of SvgaQueuePlayer's queue. On success it wraps the
 * entity in a drawable, lets the listener adjust the dynamic entity, and starts playback on the
 * attached view. On failure it drops the head and tries the next entry.
 */
package com.ixvavel.sixninexiu.common.util.livegift;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Parse callback of {@link SvgaQueuePlayer}: plays the parsed animation, or skips
 * to the next queued one on error.
 */
class SvgaLoadCallback implements SVGAParser.ParseCompletion {

    final SvgaQueuePlayer owner;

    SvgaLoadCallback(final SvgaQueuePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(final SVGAVideoEntity videoEntity) {
        final SVGADynamicEntity svgaDynamicEntity = new SVGADynamicEntity();

        final SVGADrawable svgaDrawable = new SVGADrawable(videoEntity, svgaDynamicEntity);

        if (this.owner.callback != null) {
            // The listener runs before the drawable is set and started. It gets the name still at
            // the queue head, which onFinished removes later.
            this.owner.callback.onLoaded(this.owner.queue.getFirst(), svgaDynamicEntity);
        }

        // The player's view must be attached through attachView before parsing completes.
        this.owner.view.setImageDrawable(svgaDrawable);
        this.owner.view.startAnimation();
    }

    @Override
    public void onError() {
        // The failing head is removed so it is not decoded again. With an empty queue, the current
        // frame is shown instead.
        if (this.owner.queue.size() > 0) {
            this.owner.queue.removeFirst();
            this.owner.playNext();
        } else {
            this.owner.showFrame();
        }
    }
}
