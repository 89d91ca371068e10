/*
 * Pager adapter over RoomFansView.pageViews. Pages are that list's views, added to and removed
 * from the container by position, and each view serves as its own page key.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class FansPagerAdapter extends PagerAdapter {
    final RoomFansView roomFansView;

    FansPagerAdapter(RoomFansView roomFansView1) {
        roomFansView = roomFansView1;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) roomFansView.pageViews
                .get(position));
    }

    @Override
    public final int getCount() {
        return roomFansView.pageViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) roomFansView.pageViews
                .get(position));
        // Returning the view itself lets isViewFromObject match pages by identity.
        return roomFansView.pageViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
