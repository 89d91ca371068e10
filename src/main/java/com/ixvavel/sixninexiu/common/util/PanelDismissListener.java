/*
 * Resets RoomGiftManager's gift panel when its popup closes. It resets the selected tab, forwards
 * the dismissal to an outside listener, sets the send count back to 1 and clears pending handler
 * work.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

class PanelDismissListener implements PopupWindow.OnDismissListener {
    final RoomGiftManager host;

    PanelDismissListener(RoomGiftManager host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        if (host.giftPagerAdapter != null && host.giftPagerAdapter.getItemCount() > 0) {
            // Only a tab index within the adapter's range is reset, with 4 passed to
            // resetAfterSend.
            if (host.selectedTab < host.giftPagerAdapter.getItemCount()) {
                host.resetAfterSend(4);
            }
        }
        if (host.dismissListenerRef != null) {
            PopupWindow.OnDismissListener onDismissListener = host.dismissListenerRef.get();
            onDismissListener.onDismiss();
        }
        if (host.giftBottomLayout != null && host.giftBottomLayout.getSendLayout() != null) {
            host.giftBottomLayout.getSendLayout().setSelectNum(1);
        }
        host.giftCount = 1;
        if (host.handler != null) {
            // Passing null removes every pending callback and message.
            host.handler.removeCallbacksAndMessages(null);
        }
    }
}
