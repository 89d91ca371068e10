/*
 * Pager adapter whose pages are the views in the GiftManager's pageLayouts list, added to and
 * removed from the pager by position.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class ListPagerAdapter extends PagerAdapter {
    final GiftManager owner;

    ListPagerAdapter(GiftManager giftManager) {
        this.owner = giftManager;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) this.owner.pageLayouts.get(i));
    }

    public int getCount() {
        return this.owner.pageLayouts.size();
    }

    /**
     * Each page view is also its own key object, which is why isViewFromObject compares by
     * identity.
     */
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        viewGroup.addView((View) this.owner.pageLayouts.get(i));
        return this.owner.pageLayouts.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
