/*
 * Holds a load's target view, source URL and requested size, with read-only access; the fields are
 * protected, so subclasses fill them.
 */
package com.ixvavel.sixninexiu.imageloader;

import android.widget.ImageView;

public class ImageRequest {

    protected ImageView imageView;

    protected String url;

    protected int height;

    protected int width;

    public int getHeight() {
        return height;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }
}
