/*
 * Fills one family-hall banner page by loading the ad's picture URL into its image view, using the
 * context of the owning FamilyHallHolder.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class FamilyBannerImageLoader implements BGABanner.Adapter<View, AdvertiseInfo> {

    FamilyBannerImageLoader(FamilyHallHolder familyHallHolder) {
        this.holder = familyHallHolder;
    }

    final FamilyHallHolder holder;

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        // A null model returns without loading, so the page keeps its previous image.
        if (model == null) {
            return;
        }
        ImageView imageView = itemView.findViewById(R.id.iv_show);
        ImageLoader.loadBannerImage(holder.context, model.getFocus_pic_url(), imageView);
    }
}
