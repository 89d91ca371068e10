package com.ixvavel.sixninexiu.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page and binds its data.
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
