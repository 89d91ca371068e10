package com.ixvavel.sixninexiu.view.mzbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
