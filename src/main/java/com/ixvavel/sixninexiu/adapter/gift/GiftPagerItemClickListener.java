/*
 * Relays a grid tap from any column's GiftPageAdapter to the pager adapter's SelectionListener
 * unchanged, reading the listener at tap time so one set after binding still receives taps.
 */
package com.ixvavel.sixninexiu.adapter.gift;

import android.view.View;
import android.widget.AdapterView;

class GiftPagerItemClickListener implements GiftPageAdapter.OnGiftItemClickListener {
    final GiftPagerAdapter pagerAdapter;

    GiftPagerItemClickListener(GiftPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int columnIndex, int position, int pageIndex) {
        if (pagerAdapter.selectionListener != null) {
            pagerAdapter.selectionListener.onItemClick(parent, view, columnIndex, position, pageIndex);
        }
    }
}
