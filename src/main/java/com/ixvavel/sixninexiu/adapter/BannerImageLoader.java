/*
 * Fills each banner page by loading the advert's focus picture URL into its ImageView, with
 * corners rounded to 8 dp, converted to pixels for the adapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtil;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

/**
 * 约会
 */

class BannerImageLoader implements BGABanner.Adapter<ImageView, AdvertiseInfo> {
    final MakeFriendsAdapter adapter;

    BannerImageLoader(MakeFriendsAdapter makeFriendsAdapter) {
        super();
        adapter = makeFriendsAdapter;
    }

    @Override
    public void fillBannerItem(BGABanner bgabanner, ImageView imageView, @androidx.annotation.Nullable AdvertiseInfo AdvertiseInfo, int i) {
        // A null view or a null advert leaves the page untouched, and no image load is started.
        if ((imageView != null) && (AdvertiseInfo != null)) {
            ImageLoadUtil.loadRoundedUrl(adapter.context, AdvertiseInfo.getFocus_pic_url(), ViewFitterUtilKt.dpToPx(adapter.context, 8), imageView);
        }
    }
}
