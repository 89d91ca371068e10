/*
 * Resets the gift panel's send state when its input popup closes. It cancels sending, resets the
 * selected page and the send count to 1, passes the dismissal on to a registered listener and
 * clears pending handler work.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

class InputPopupDismissListener implements PopupWindow.OnDismissListener {
    final RoomGiftManager owner;

    InputPopupDismissListener(RoomGiftManager widget) {
        this.owner = widget;
    }

    @Override
    public void onDismiss() {
        owner.cancelSend();
        // resetAfterSend runs only when the adapter exists, has items, and selectedTab is below
        // its item count.
        if (!(owner.giftPagerAdapter == null || owner.giftPagerAdapter.getItemCount() <= 0 || owner.giftPagerAdapter == null || owner.giftPagerAdapter.getItemCount() <= owner.selectedTab || owner.selectedTab >= owner.giftPagerAdapter.getItemCount())) {
            owner.resetAfterSend(1);
        }
        if (!(owner.giftBottomLayout == null || owner.giftBottomLayout.getSendLayout() == null)) {
            owner.giftBottomLayout.getSendLayout().setSelectNum(1);
        }
        owner.giftCount = 1;
        if (owner.dismissListenerRef != null && owner.dismissListenerRef.get() != null) {
            owner.dismissListenerRef.get().onDismiss();
        }
        if (owner.handler != null) {
            // A null token removes every pending callback and message.
            owner.handler.removeCallbacksAndMessages(null);
        }
    }
}
