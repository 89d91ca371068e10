/*
 * Fills each banner page by loading the advertisement's focus picture into that page's ImageView,
 * using the Context given at construction. The ChannelManager reference is stored but never read
 * here.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class BannerImageLoader implements BGABanner.Adapter<View, AdvertiseInfo> {
    final ChannelManager manager;
    final Context context;

    BannerImageLoader(ChannelManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        // A null model returns early and leaves the item view untouched, so it keeps whatever
        // image it showed before.
        if (model == null) {
            return;
        }
        // The item layout is expected to hold an ImageView with the id iv_show, and the image is
        // loaded into it.
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_show);
        ImageLoader.loadBannerImage(this.context, model.getFocus_pic_url(), imageView);
    }
}
