/*
 * Binds the home carousel: a null list hides the container, otherwise a new adapter, click
 * delegate and page listener are attached on every bind.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.xjj.R;

import java.util.List;

/**
 * 说明：轮播图
 */
public class BannerHolder extends BaseRecyclerViewHolder {

    private RoundAngleFrameLayout bannerContainer;
    private BGABanner banner;
    /**
     * Package-private so BannerImageLoader, BannerClickListener and BannerPageListener can read
     * the context and share the last selected page.
     */
    Context context;
    int currentPage;


    public BannerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        banner = itemView.findViewById(R.id.bg_banner);
        bannerContainer = itemView.findViewById(com.ixvavel.sixninexiu.R.id.ra_layout);
    }

    public void bindBanner(List<AdvertiseInfo> advertiseList) {
        if (advertiseList != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            BannerImageLoader bannerImageLoader = new BannerImageLoader(this);
            // Autoplay is on only when there are at least two ads; an empty but non-null list
            // still shows the container.
            banner.setAutoPlayAble(advertiseList.size() > 1);
            banner.setAdapter(bannerImageLoader);
            banner.setData(com.ixvavel.sixninexiu.R.layout.layout_for_banner, advertiseList, null);
            banner.setDelegate(new BannerClickListener(this, advertiseList));
            banner.setOnPageChangeListener(new BannerPageListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

}
