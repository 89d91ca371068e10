/*
 * Pluggable backend that starts and cancels image loads for one request type.
 */
package com.ixvavel.sixninexiu.imageloader;

import android.content.Context;

public interface ImageLoadStrategy<T extends ImageRequest> {

    void load(Context ctx, T request);

    void cancel(Context ctx, T request);
}
