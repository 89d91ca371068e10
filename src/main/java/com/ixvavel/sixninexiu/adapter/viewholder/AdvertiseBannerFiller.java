/*
 * Fills each banner page by loading an AdvertiseInfo's focus picture into the page's iv_show image
 * view, using the context given at construction.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

final class AdvertiseBannerFiller implements BGABanner.Adapter<View, AdvertiseInfo> {
    final Context context;

    @Override
    public final void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo info, int position) {
        if (info != null) {
            // A null item view leaves imageView null, which is still passed on to ImageLoader; a
            // null info skips the page entirely.
            ImageView imageView = itemView != null ? itemView.findViewById(R.id.iv_show) : null;
            ImageLoader.loadBannerImage(this.context, info.getFocus_pic_url(), imageView);
        }
    }

    AdvertiseBannerFiller(Context context) {
        this.context = context;
    }
}
