/*
 * Builds LiveHallFragment's pager: it resets the tab strip's scroll, creates a HallPagerAdapter
 * from the home tags and installs it. It then opens page 1 when FeatureGate reports availability,
 * otherwise page 0.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;

/**
 * <p>构建tab</p>
 */
class PagerSetupRunnable implements Runnable {
    final LiveHallFragment owner;

    PagerSetupRunnable(LiveHallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tabStrip.scrollTo(0, 0);
        owner.pagerAdapter = owner.new HallPagerAdapter(owner.getChildFragmentManager(), owner.getHomeTags());
        owner.viewPager.setAdapter(owner.pagerAdapter);
        if (FeatureGate.INSTANCE.isAvailable()){
            owner.viewPager.setCurrentItem(1);
        }else {
            owner.viewPager.setCurrentItem(0);
        }
    }
}
