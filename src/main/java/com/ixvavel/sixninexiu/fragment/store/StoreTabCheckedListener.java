/*
 * Switches the store pager to the page for the checked title radio button, with no scroll
 * animation: the VIP button picks page 0, the prop button page 1 and the beauty-number button page
 * 2.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.widget.RadioGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.NoScrollViewPager;

final class StoreTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final StoreParentFragment tabFragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        // Any other checked id, including the -1 that RadioGroup reports when the check is
        // cleared, leaves the page as it was.
        switch (n) {
            case R.id.rb_store_title_beauty_number: {
                ((NoScrollViewPager)this.tabFragment._$_findCachedViewById(R.id.vp_store)).setCurrentItem(2, false);
                break;
            }
            case R.id.rb_store_title_prop: {
                ((NoScrollViewPager)this.tabFragment._$_findCachedViewById(R.id.vp_store)).setCurrentItem(1, false);
                break;
            }
            case R.id.rb_store_title_vip: {
                ((NoScrollViewPager)this.tabFragment._$_findCachedViewById(R.id.vp_store)).setCurrentItem(0, false);
                break;
            }
        }
    }

    StoreTabCheckedListener(StoreParentFragment tabFragment) {
        this.tabFragment = tabFragment;
    }
}
