/*
 * Fills each home banner page with its ad's focus picture, using the owning adapter's context.
 * Pages whose model is null are left as they are.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.jetbrains.annotations.Nullable;

final class HomeBannerImageLoader<V extends View, M> implements BGABanner.Adapter<View, AdvertiseInfo> {

    final HomeBannerAnchorAdapter owner;


    HomeBannerImageLoader(HomeBannerAnchorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void fillBannerItem(BGABanner banner, View itemView, @Nullable AdvertiseInfo model, int position) {
        if (model != null ){
            // A null item view gives a null image view to the loader instead of being skipped.
            ImageView imageView = itemView != null ? (ImageView)itemView.findViewById(R.id.iv_show) : null;
            ImageLoader.loadBannerImage(owner.getContext(), model.getFocus_pic_url(), imageView);
        }
    }
}
