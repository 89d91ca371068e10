// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// this stand-in plays no SVGA audio, so there is nothing to release.
package com.opensource.svgaplayer;

public final class SVGASoundManager {
    private SVGASoundManager() {
    }

    public static void release() {
    }
}
