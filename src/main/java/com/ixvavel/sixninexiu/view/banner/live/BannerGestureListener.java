/*
 * Turns taps and long presses on the banner into item callbacks. Each looks up the page view at
 * the pager's absolute position and reports that position modulo the item count, so position 503
 * with 5 items reports index 3.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BannerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BannerView bannerView;

    BannerGestureListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (bannerView.adapter != null) {
            View currentItemView = bannerView.adapter.getItemView(bannerView.currentPosition);
            if (currentItemView != null && bannerView.onItemLongClickListener != null) {
                bannerView.onItemLongClickListener.onItemLongClick(bannerView.currentPosition % bannerView.items.size(), currentItemView);
            }
        }

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap is always consumed, even with no adapter or listener.
        if (bannerView.adapter == null) {
            return true;
        }
        View currentItemView = bannerView.adapter.getItemView(bannerView.currentPosition);
        if (currentItemView != null && bannerView.onItemClickListener != null) {
            bannerView.onItemClickListener.onClick(bannerView.currentPosition % bannerView.items.size(), currentItemView);
        }
        return true;
    }
}
