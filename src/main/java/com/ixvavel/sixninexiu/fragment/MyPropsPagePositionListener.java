/*
 * Keeps MyPropsFragment in step with its ViewPager: when a page is selected it updates the tabs,
 * hides that page's reminder, stores the index and redraws the list of page 0 or page 1; scroll
 * events are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

class MyPropsPagePositionListener implements ViewPager.OnPageChangeListener {
    final MyPropsFragment owner;

    MyPropsPagePositionListener(MyPropsFragment owner) {
        this.owner = owner;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        owner.updateTabs(position);
        owner.hideRemind(position);
        // Stored before the checks below, which read the field rather than the parameter; any
        // other index redraws nothing.
        owner.selectedIndex = position;
        if (owner.selectedIndex == 0) {
            if (owner.allPropsAdapter != null) {
                owner.allPropsAdapter.notifyDataSetChanged();
            }
        }
        if (owner.selectedIndex == 1) {
            if (owner.carPropsAdapter != null) {
                owner.carPropsAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
