/*
 * Tracks inner page changes for one column of the gift pager, tied to the column position and
 * holder of the bind that created it. It keeps the adapter's shared selectedPage current, notifies
 * PageSelectedListener and moves the selected dot to the new page.
 */
package com.ixvavel.sixninexiu.adapter.gift;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

class PagerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    final GiftPagerAdapter pagerAdapter;
    final int position;
    final GiftPagerAdapter.PagerViewHolder holder;

    PagerPageChangeListener(GiftPagerAdapter pagerAdapter, int position, GiftPagerAdapter.PagerViewHolder holder) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int page) {
        super.onPageSelected(page);
        // Any column other than the extra one resets selectedPage to 0 and always notifies.
        if (pagerAdapter.pageMap == null || position != pagerAdapter.pageMap.size()) {
            pagerAdapter.selectedPage = 0;
            if (pagerAdapter.pageSelectedListener != null)
                pagerAdapter.pageSelectedListener.onPageSelected(page);
        } else {
            // On the extra column, selecting the page already stored skips both the update and the
            // notification; an empty extra list keeps selectedPage at 0 though the listener still
            // gets the page.
            if (pagerAdapter.selectedPage != page) {
                if (pagerAdapter.extraGifts != null && pagerAdapter.extraGifts.size() > 0) {
                    pagerAdapter.selectedPage = page;
                } else {
                    pagerAdapter.selectedPage = 0;//最后一页没有礼物的话更改为第一页。
                }

                if (pagerAdapter.pageSelectedListener != null)
                    pagerAdapter.pageSelectedListener.onPageSelected(page);
            }
        }

        // Runs in every case: dot i is selected only when i equals page, so page 1 of 3 marks just
        // the second dot.
        for (int i = 0; i < holder.indicatorLayout.getChildCount(); i++) {
            View view = holder.indicatorLayout.getChildAt(i);
            if (view != null) {
                view.setSelected(page == i);
            }
        }
    }
}
