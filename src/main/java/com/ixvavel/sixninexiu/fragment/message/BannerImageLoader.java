/*
 * Fills each banner page with an advertisement's focus image. For a non-null ad it looks up the
 * iv_show image view in the page view and loads the picture into it, using the context of the
 * fragment held by callback. A null ad leaves the page untouched.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.jetbrains.annotations.Nullable;

final class BannerImageLoader<V extends View, M> implements BGABanner.Adapter<View, AdvertiseInfo> {


    /**
     * Gives access to the fragment whose context is used for image loading.
     */
    final AdvertiseBannerCallback callback;

    @Override
    public final void fillBannerItem(BGABanner bgabanner, View view, @Nullable AdvertiseInfo advertisementbean, int i) {
        if (advertisementbean != null) {
            ImageView imageView = null;
            // With no page view, imageView stays null and is still passed to the loader.
            if (view != null) {
                imageView = (ImageView) view.findViewById(R.id.iv_show);
            }
            ImageLoader.loadBannerImage(callback.fragment.getContext(), advertisementbean.getFocus_pic_url(), imageView);
        }
    }

    BannerImageLoader(AdvertiseBannerCallback advertisebannercallback) {
        super();
        callback = advertisebannercallback;
    }
}
