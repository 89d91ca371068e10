/*
 * Gives the banner a new TrueLoveFragment.BannerHolder on each createHolder call; the factory
 * itself never reads the stored fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.mzbanner.holder.HolderCreator;

class BannerItemFactory implements HolderCreator<TrueLoveFragment.BannerHolder> {

    final TrueLoveFragment owner;

    BannerItemFactory(TrueLoveFragment fragment) {
        owner = fragment;
    }

    @Override
    public TrueLoveFragment.BannerHolder createHolder() {
        return new TrueLoveFragment.BannerHolder();
    }
}
