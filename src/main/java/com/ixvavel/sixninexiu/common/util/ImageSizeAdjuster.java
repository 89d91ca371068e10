/*
 * Fresco controller listener that resizes a SimpleDraweeView to the loaded image's aspect ratio
 * while keeping the height in its layout params fixed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageSizeAdjuster extends BaseControllerListener<ImageInfo> {
    final ViewGroup.LayoutParams params;
    final SimpleDraweeView view;

    ImageSizeAdjuster(ViewGroup.LayoutParams layoutParams, SimpleDraweeView simpleDraweeView) {
        this.params = layoutParams;
        this.view = simpleDraweeView;
    }

    public void onFailure(String str, Throwable th) {
        th.printStackTrace();
    }

    /**
     * Width becomes image width times param height over image height, truncated by integer
     * division: a 200 by 100 image with a height of 50 gets width 100. params.height must be a
     * pixel size, not a match or wrap constant.
     */
    public void onFinalImageSet(String str, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        if (imageInfo != null) {
            int height = imageInfo.getHeight();
            int width = imageInfo.getWidth();
            ViewGroup.LayoutParams layoutParams = this.params;
            layoutParams.width = (width * layoutParams.height) / height;
            this.view.setLayoutParams(this.params);
        }
    }

    public void onIntermediateImageSet(String str, @Nullable ImageInfo imageInfo) {
    }
}
