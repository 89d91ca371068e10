/*
 * Fills the message center's ad banner once advertisements arrive. With a non-empty list and the
 * banner view present, it shows the rounded frame around the banner. It then gives the banner an
 * image adapter, the item layout and the data. It also sets a click delegate bound to the same
 * list and a page-change listener.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

final class AdvertiseBannerCallback implements Callbacks.AdvertiseCallback {

    final MessageCenterFragment fragment;

    AdvertiseBannerCallback(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdvertises(List<AdvertiseInfo> advertiseInfos) {
        // A null or empty list, or a banner view that can't be found, leaves the frame as it was.
        if(advertiseInfos != null && advertiseInfos.size() > 0 && fragment._$_findCachedViewById(R.id.message_ad_banner) != null){
            ViewFitterUtilKt.setVisibleOrGone((RoundAngleFrameLayout) fragment._$_findCachedViewById(R.id.message_ad_framelayout), true);
            // The loader and click delegate get this callback, and through it the fragment. The
            // banner auto-plays only with more than one ad, so a single ad stays still.
            BannerImageLoader adapter = new BannerImageLoader<>(this);
            ((BGABanner) fragment._$_findCachedViewById(R.id.message_ad_banner)).setAutoPlayAble(advertiseInfos.size() > 1);
            ((BGABanner) fragment._$_findCachedViewById(R.id.message_ad_banner)).setAdapter(adapter);
            ((BGABanner) fragment._$_findCachedViewById(R.id.message_ad_banner)).setData(R.layout.layout_for_banner, advertiseInfos, null);
            ((BGABanner) fragment._$_findCachedViewById(R.id.message_ad_banner)).setDelegate(new BannerItemClickListener(advertiseInfos, this));
            ((BGABanner) fragment._$_findCachedViewById(R.id.message_ad_banner)).setOnPageChangeListener(new PageChangeListener());
        }
    }
}
