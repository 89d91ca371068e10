/*
 * Adds nothing to ImagePreviewDialog; its one constructor forwards every argument unchanged to the
 * superclass.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The photo viewer (ImagePreviewDialog) under the name the dynamic lists extend.
 */
public abstract class PhotoViewerBase extends ImagePreviewDialog {

    /**
     * The parameter order must match ImagePreviewDialog's constructor, since each value is passed
     * straight through.
     */
    public PhotoViewerBase(ArrayList<ImageView> imageViews, RelativeLayout parent, Context context, int currentIndex,
                           int flag, ArrayList<String> photoUrls, String userId) {
        super(imageViews, parent, context, currentIndex, flag, photoUrls, userId);
    }
}
