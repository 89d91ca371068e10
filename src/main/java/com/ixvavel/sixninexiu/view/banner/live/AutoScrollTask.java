/*
 * Counts the banner's auto-scroll delay down by 1000 ms per run, reposts itself every second until
 * scrolling stops, and pages forward when the count reaches exactly zero with several items.
 */
package com.ixvavel.sixninexiu.view.banner.live;

class AutoScrollTask implements Runnable {
    final BannerView bannerView;


    AutoScrollTask(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        bannerView.remainingTime -= 1000;
        if (!bannerView.autoScrollStopped) {
            bannerView.handler.postDelayed(this, 1000);
        }
        if (bannerView.remainingTime == 0 && bannerView.items.size() > 1) {
            bannerView.currentPosition++;
            bannerView.viewPager.setCurrentItem(bannerView.currentPosition);
        }
    }
}
