/*
 * A BGABanner adapter for HomeHotAdapter that fills each banner ImageView with an AdvertiseInfo's
 * focus picture. The picture is loaded with corners rounded by 8 dp, converted to pixels through
 * the adapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HotBannerImageLoader implements BGABanner.Adapter<ImageView, AdvertiseInfo> {
    final HomeHotAdapter adapter;
    final List list;

    @Override
    public void fillBannerItem(@Nullable BGABanner banner, @Nullable ImageView view, @Nullable AdvertiseInfo info, int position) {
        // A null view or a null info leaves the banner item untouched.
        if (view != null && info != null) {
            ImageLoader.loadRoundedUrl(adapter.mContext, info.getFocus_pic_url(), ViewFitterUtilKt.dpToPx(adapter.mContext, 8), view);
        }

    }

    HotBannerImageLoader(HomeHotAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }
}
