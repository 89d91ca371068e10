/*
 * Holder factory for the love group banner. Each createHolder call returns a new
 * TrueLoveFragment.BannerHolder, so this page reuses the true love page's holder type.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.mzbanner.holder.HolderCreator;

class LoveGroupBannerHolderCreator implements HolderCreator<TrueLoveFragment.BannerHolder> {
    final LoveGroupFragment fragment;
    LoveGroupBannerHolderCreator(LoveGroupFragment trueLoveFragment2){
      this.fragment= trueLoveFragment2;
    }

    @Override
    public TrueLoveFragment.BannerHolder createHolder() {
        return new TrueLoveFragment.BannerHolder();
    }
}
