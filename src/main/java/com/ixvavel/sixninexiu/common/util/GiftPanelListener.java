/*
 * Forwards gift-panel events to a RoomGiftManager, reading and writing its fields directly.
 * Opening the panel logs statistics event 81551 and sends the selected gift. Dismissing closes the
 * manager's popup if it is showing and cancels sending. An index change is stored as the gift
 * count, reshows the popup only when a gesture caused it, and refreshes the experience layout with
 * the selected gift, room info, count and checked-mic count.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.view.GiftExperienceCallback;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;

class GiftPanelListener implements GiftExperienceCallback {
    final RoomGiftManager controller;

    GiftPanelListener(RoomGiftManager roomGiftManager) {
        controller = roomGiftManager;
    }

    @Override
    public void onPanelOpen() {
        StatisticsUtil.recordEventWithLog("81551");
        controller.sendSelectedGift();
    }

    @Override
    public void onPanelDismiss() {
        if (controller.popupWindow != null && controller.popupWindow.isShowing()) {
            // The listener is cleared first so this dismissal does not run the popup's dismiss
            // handling.
            controller.popupWindow.setOnDismissListener(null);
            controller.popupWindow.dismiss();
        }
        controller.cancelSend();
    }

    @Override
    public void onGiftIndexChanged(int giftIndex, boolean fromGestureEvent) {
        controller.giftCount = giftIndex;
        if (fromGestureEvent) {
            controller.showWithDismissListener();
        }
        GiftExperienceLayout layout = controller.experienceLayout;
        GiftInfo gift = controller.selectedGift;
        RoomInfo roomInfo = controller.roomInfo;
        layout.updateGiftExperience(gift, roomInfo, controller.giftCount, controller.countCheckedMics());
    }
}
