// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// playback events of an SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onStart() {
    }

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
