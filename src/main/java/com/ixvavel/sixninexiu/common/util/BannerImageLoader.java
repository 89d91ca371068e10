/*
 * Fills each banner slide by loading its image URL into the slide's view, bypassing the disk
 * cache.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.jetbrains.annotations.Nullable;

public final class BannerImageLoader implements BGABanner.Adapter<View, String> {
    final ChannelManager manager;

    BannerImageLoader(ChannelManager manager) {
        this.manager = manager;
    }

    @Override // com.ixvavel.sixninexiu.view.banner.BGABanner.Adapter
    public void fillBannerItem(@Nullable BGABanner banner, @Nullable View liveView, @Nullable String imageUrl, int position) {
        // A null view or URL leaves the slide as it is.
        if (liveView == null || imageUrl == null) {
            return;
        }
        // The slide view must be an ImageView, or this cast throws ClassCastException.
        ImageLoader.loadUrlNoDiskCache(liveView.getContext(), imageUrl, (ImageView) liveView);
    }
}
