/*
 * Fills one hall banner page by loading the ad's picture URL into the page's image view, taking
 * the context from the owning BannerViewHolder.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class HallBannerImageLoader implements BGABanner.Adapter<View, AdvertiseInfo> {

    HallBannerImageLoader(BannerViewHolder bannerViewHolder) {
        this.holder = bannerViewHolder;
    }

    final BannerViewHolder holder;

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        // A null model returns early, leaving the page's current image in place.
        if (model == null) {
            return;
        }
        ImageView imageView = itemView.findViewById(R.id.iv_show);
        ImageLoader.loadBannerImage(holder.context, model.getFocus_pic_url(), imageView);
    }
}
