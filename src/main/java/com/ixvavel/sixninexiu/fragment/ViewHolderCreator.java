/*
 * Supplies banner view holders for TrueLoveFragment. Every createViewHolder call returns a new
 * BannerHolder, so no two calls share a holder.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.mzbanner.holder.MZHolderCreator;

class ViewHolderCreator implements MZHolderCreator<TrueLoveFragment.BannerHolder> {
    final TrueLoveFragment fragment;

    ViewHolderCreator(TrueLoveFragment trueLoveFragment) {
        this.fragment = trueLoveFragment;
    }

    @Override
    public TrueLoveFragment.BannerHolder createViewHolder() {
        return new TrueLoveFragment.BannerHolder();
    }
}
