/*
 * Fills one home banner page by loading the ad's picture URL into the page's image view, using the
 * owning BannerHolder's context.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class BannerImageLoader implements BGABanner.Adapter<View, AdvertiseInfo> {

    BannerImageLoader(BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    final BannerHolder holder;

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        // A null model leaves the page untouched, keeping whatever image it already had.
        if (model == null) {
            return;
        }
        ImageView imageView = itemView.findViewById(R.id.iv_show);
        ImageLoader.loadBannerImage(holder.context, model.getFocus_pic_url(), imageView);
    }
}
