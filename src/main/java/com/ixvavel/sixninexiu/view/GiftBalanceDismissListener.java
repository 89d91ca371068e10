/*
 * Dismiss callback for the payment dialog; its only action is to have the gift bottom layout
 * refresh its balance after that dialog closes.
 */
package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

public final class GiftBalanceDismissListener implements ZhiFuFastCDialog.DismissCallback {
    final GiftBottomLayout giftLayout;

    GiftBalanceDismissListener(GiftBottomLayout giftBottomLayout) {
        this.giftLayout = giftBottomLayout;
    }

    @Override
    public void ondismissCallback() {
        giftLayout.refreshBalance();
    }
}
