/*
 * BGABanner adapter that logs each banner item's URL and loads it into the item's ImageView with
 * rounded corners.
 */
package com.ixvavel.sixninexiu.pay;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import org.jetbrains.annotations.Nullable;

public final class BannerImageLoader implements BGABanner.Adapter<ImageView, Banner> {

    final ZhiFuActivity activity;

    BannerImageLoader(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fillBannerItem(@Nullable BGABanner banner, @Nullable ImageView imageView, @Nullable Banner item, int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("展示 : ");
        String bannerUrl = null;
        // A null item still logs, with "null" appended as the URL, and passes a null URL on to the
        // loader instead of skipping.
        if (item != null) {
            bannerUrl = item.getBanner();
        }

        builder.append(bannerUrl);
        LogUtil2.debugWithTag("ZhiFuActivity >> ", builder.toString());
        // Only the image load needs a view; the log line is written even when imageView is null.
        if (imageView != null) {
            String url = null;
            if (item != null) {
                url = item.getBanner();
            }

            // The corner radius is 8 dp, converted to pixels for this activity's display.
            ImageLoader.loadRoundedUrl(activity, url, ViewFitterUtilKt.dpToPx(activity, 8), imageView);
        }
    }
}
