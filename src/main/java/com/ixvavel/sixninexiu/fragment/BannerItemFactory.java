package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.mzbanner.holder.HolderCreator;

class BannerItemFactory implements HolderCreator<TrueLoveFragment.BannerImageHolder> {

    final TrueLoveFragment owner;

    BannerItemFactory(TrueLoveFragment fragment) {
        owner = fragment;
    }

    @Override
    public TrueLoveFragment.BannerImageHolder createHolder() {
        // A new holder is made on each call, so no holder state is shared between items.
        return new TrueLoveFragment.BannerImageHolder();
    }
}
