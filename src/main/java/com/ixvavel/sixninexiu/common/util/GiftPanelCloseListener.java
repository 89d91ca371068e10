/*
 * Click handler that marks the gift panel's scan as cancelled, then cancels its scan dialog if it
 * is showing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class GiftPanelCloseListener implements View.OnClickListener {
    final GiftPanel giftPanel;

    GiftPanelCloseListener(GiftPanel giftPanel){
        this.giftPanel = giftPanel;
    }

    @Override
    public void onClick(View v) {
        giftPanel.scanCancelled = true;
        if (giftPanel.scanDialog.isShowing())
            giftPanel.scanDialog.cancel();
    }
}
