package com.ixvavel.sixninexiu.view.mzbanner.holder;

/**
 * Makes a new holder for each banner page (the form some pages use; see MZHolderCreator).
 */
public interface HolderCreator<VH extends BannerViewHolder> {
    VH createHolder();
}
