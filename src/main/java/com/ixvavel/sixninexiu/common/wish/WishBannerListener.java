package com.ixvavel.sixninexiu.common.wish;

import com.ixvavel.sixninexiu.bean.WishInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

/**
 * Click listener for a vertical banner item. Each click that CommonUtil does not flag as a rapid
 * repeat invokes the manager's banner-click function, whatever item index is passed.
 */
final class WishBannerListener implements VerticalBannerView.BannerItemClickListener {
    final WishInfo info;
    final String text;
    final AnchorWishManager manager;

    @Override
    public final void onItemClick(int i) {
        if (!CommonUtil.isRapidClick()) {
            this.manager.getBannerClick().invoke();
        }
    }

    WishBannerListener(AnchorWishManager anchorWishManager, WishInfo wishInfo, String str) {
        this.manager = anchorWishManager;
        this.info = wishInfo;
        this.text = str;
    }
}
