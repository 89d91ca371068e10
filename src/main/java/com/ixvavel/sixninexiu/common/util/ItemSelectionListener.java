/*
 * Adapts gift pager clicks to RoomGiftManager.onGiftItemSelected, putting position before tabIndex
 * and adding a flag that tells whether the clicked tab is the manager's current gift tab.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.adapter.gift.GiftPagerAdapter;

class ItemSelectionListener implements GiftPagerAdapter.SelectionListener {
    final RoomGiftManager owner;

    ItemSelectionListener(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int tabIndex, int position, int index) {
        this.owner.onGiftItemSelected(parent, view, position, tabIndex, index, tabIndex == this.owner.giftTabIndex);
    }
}
