// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// told which clickable image key (SVGADynamicEntity.setClickArea) was tapped.
package com.opensource.svgaplayer;

public interface SVGAClickAreaListener {
    void onClick(String clickKey);
}
