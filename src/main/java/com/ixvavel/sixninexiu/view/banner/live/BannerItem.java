package com.ixvavel.sixninexiu.view.banner.live;

/**
 * An entry of the live-room banner; its type picks the layout and binding.
 */
public interface BannerItem {
    int getType();
}
