/*
 * On every gift pager page selection, whatever page was chosen, calls the owning RoomGiftManager's
 * resetAfterSend with the value 2.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.adapter.gift.GiftPagerAdapter;

class PageSelectedListener implements GiftPagerAdapter.PageSelectedListener {
    final RoomGiftManager owner;

    PageSelectedListener(RoomGiftManager manager) {
        owner = manager;
    }

    public void onPageSelected(int position) {
        owner.resetAfterSend(2);
    }
}
