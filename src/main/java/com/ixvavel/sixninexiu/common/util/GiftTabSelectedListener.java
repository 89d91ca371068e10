/*
 * Keeps a RoomGiftManager's gift ViewPager and selection fields in step with its TabLayout. On a
 * new selection it records whether the target tab is adjacent, updates the tab, selectedTab and
 * the selected gift id, and then moves the pager. A reselect does the same, but also restyles the
 * tab and the gift bag views. Both callbacks return early on an out-of-range position or a missing
 * or empty adapter.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class GiftTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final RoomGiftManager manager;

    GiftTabSelectedListener(RoomGiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The dot is cleared before the guards run, so it is hidden even when the handler returns
        // early.
        TabHelper.INSTANCE.setDotVisible(tab, false);
        LogUtil2.info("GiftManager : ",
                "tablayout selected : " + manager.tabLayout.getTabCount() + " >> " + tab.getPosition());
        // Compares the previous selectedTab, not pos, against the adapter's item count.
        if (tab == null || tab.getPosition() == -1 || tab.getPosition() >= manager.tabLayout.getTabCount()
                || manager.giftPagerAdapter == null
                || manager.giftPagerAdapter.getItemCount() == 0
                || manager.selectedTab >= manager.giftPagerAdapter.getItemCount()) {
            return;
        }
        int pos = tab.getPosition();
        // isLastTab is true only when the new tab sits directly next to the current one. For
        // example, with selectedTab 2, a pos of 1 or 3 gives true. The value is passed on to
        // setCurrentItem.
        if ((manager.selectedTab - 1) != pos && (manager.selectedTab + 1) != pos) {
            manager.isLastTab = false;
        } else {
            manager.isLastTab = true;
        }
        manager.updateTab(pos, false, "11 >>>");
        // selectedTab is overwritten only after isLastTab has been computed from its previous
        // value.
        manager.selectedTab = tab.getPosition();
        manager.updateSelectedGiftId(manager.selectedTab);
        manager.giftViewPager.setCurrentItem(manager.selectedTab, manager.isLastTab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtil2.info("GiftManager : ",
                "tablayout reSelected : " + manager.tabLayout.getTabCount() + " >> " + tab.getPosition());
        if (manager.context == null || tab == null || manager.tabLayout == null
                || tab.getPosition() >= manager.tabLayout.getTabCount()) {
            return;
        }
        int pos = tab.getPosition();
        // Nothing to do when the pager already shows this page.
        if (manager.giftViewPager.getCurrentItem() == pos) {
            return;
        }
        manager.updateTab(pos, false, "22 >>>");
        TabHelper.INSTANCE.setTabSelected(manager.context, tab, true);
        if (pos < manager.tabLayout.getTabCount()) {
            manager.giftBagIndicator.setVisibility(View.INVISIBLE);
            TabHelper.INSTANCE.setTabTextStyle(manager.context, manager.giftBagText, false);
        }
        // These adapter checks run after the tab has been restyled, so a reselect with no pages
        // still updates the tab's look.
        if (manager.giftPagerAdapter == null || manager.giftPagerAdapter.getItemCount() == 0
                || manager.selectedTab >= manager.giftPagerAdapter.getItemCount()) {
            return;
        }
        manager.selectedTab = tab.getPosition();
        manager.updateSelectedGiftId(manager.selectedTab);
        // A reselect always passes false as the second argument to setCurrentItem.
        manager.giftViewPager.setCurrentItem(manager.selectedTab, false);
    }
}
