/*
 * Wraps ImagePreviewDialog for AnchorPhotoAdapter and keeps a link back to that adapter. Its
 * onInit hook works on state the adapter owns (contentFrame, previewOverlay and previewer), so the
 * dialog and the adapter share the lifecycle of one preview.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.common.util.ImagePreviewDialog;

import java.util.ArrayList;

/**
 * Passes every argument through to ImagePreviewDialog unchanged.
 */
class AnchorPhotoPreviewDialog extends ImagePreviewDialog {
    final AnchorPhotoAdapter owner;

    AnchorPhotoPreviewDialog(
            AnchorPhotoAdapter owner,
            ImageView imageView,
            ArrayList imageViews,
            RelativeLayout relativeLayout,
            Context context,
            int currentIndex,
            ArrayList photoInfos,
            int flag,
            String userId
    ) {
        super(
                imageView,
                imageViews,
                relativeLayout,
                context,
                currentIndex,
                photoInfos,
                flag,
                userId
        );
        // owner is assigned only after super() returns, so any use of it reached from the
        // superclass constructor would still see null.
        this.owner = owner;
    }

    @Override
    protected void onInit() {
        // Removes the preview from the container and drops both references, so a later preview
        // starts from null.
        this.owner.contentFrame.removeView(this.owner.previewOverlay);
        this.owner.previewOverlay = null;
        this.owner.previewer = null;
    }
}
