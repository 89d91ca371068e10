/*
 * Parse callback that stores a loaded SVGA animation in the OldUserBackGameDialog field chosen by
 * the file name given at construction. Parse errors are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class SvgaLoadCallback implements SVGAParser.ParseCompletion {
    final String fileName;
    final OldUserBackGameDialog dialog;


    SvgaLoadCallback(OldUserBackGameDialog dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        // Only the machine animation is displayed at once: it is set on svgaGame and held at frame
        // 0 without playing. The two egg animations are only kept, and unknown names are dropped.
        if (TextUtils.equals(fileName, "anim_niudan.svga")) {
            dialog.niudanEntity = videoItem;
            dialog.svgaGame.setVideoItem(videoItem);
            dialog.svgaGame.stepToFrame(0, false);
        } else if (TextUtils.equals(fileName, "anim_red_egg.svga")) {
            dialog.redEntity = videoItem;
        } else if (TextUtils.equals(fileName, "anim_yellow_egg.svga")) {
            dialog.yellowEntity = videoItem;
        }

    }
}
