/*
 * Glide request listener for a PhotoPreview that hides the preview's progress bar once loading
 * ends, whether the image arrived or the load failed. Both callbacks return false, so Glide still
 * carries on with its normal handling: setting the resource on the target on success, or showing
 * any error placeholder on failure.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PhotoPreviewLoadListener implements RequestListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoPreview preview;

    PhotoPreviewLoadListener(PhotoPreview photoPreview) {
        this.preview = photoPreview;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.preview.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.preview.progressBar.setVisibility(View.GONE);
        return false;
    }
}
