package com.ixvavel.sixninexiu.view;

/**
 * Events of the gift send panel (GiftSendLayout): a send, a dismiss, a change of the chosen gift
 * count (fromGestureEvent true when the user picked it), and the choice to type a count.
 */
public interface GiftExperienceCallback {
    void onPanelOpen();

    void onPanelDismiss();

    void onGiftIndexChanged(int giftIndex, boolean fromGestureEvent);

    /** The user chose to type a count of their own. */
    default void onCustomNumberSelected() {
    }
}
