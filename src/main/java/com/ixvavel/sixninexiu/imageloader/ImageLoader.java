/*
 * Forwards load and cancel calls to one replaceable strategy.
 */
package com.ixvavel.sixninexiu.imageloader;

import android.content.Context;

public final class ImageLoader {

    /**
     * Null until setStrategy is called, so load or cancel before then throws a
     * NullPointerException here.
     */
    ImageLoadStrategy strategy;

    public <T extends ImageRequest> void cancel(Context ctx, T request) {
        strategy.cancel(ctx, request);
    }

    public <T extends ImageRequest> void load(Context ctx, T request) {
        strategy.load(ctx, request);
    }

    public void setStrategy(ImageLoadStrategy strategy) {
        Preconditions.checkNotNull(strategy, "setLoadStrategy strategy = null");
        this.strategy = strategy;
    }

    public ImageLoadStrategy getStrategy() {
        return strategy;
    }
}
