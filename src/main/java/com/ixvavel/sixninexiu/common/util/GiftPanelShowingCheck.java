/*
 * Answers the gift bottom layout's query with true only when the room gift manager's popup window
 * exists and is currently showing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.GiftBottomLayout;

/** package-private */
class GiftPanelShowingCheck implements GiftBottomLayout.GiftBottomListener {

    final RoomGiftManager manager;

    GiftPanelShowingCheck(RoomGiftManager manager) {
        super();

        this.manager = manager;
    }

    public boolean canShowGift() {
        if ((manager.popupWindow != null)
                && (manager.popupWindow.isShowing()))
            return true;
        return false;
    }
}
