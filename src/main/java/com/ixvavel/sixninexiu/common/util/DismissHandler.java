/*
 * When the zodiac bets popup is dismissed, hides the soft keyboard through the popup's stored
 * context.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

class DismissHandler implements PopupWindow.OnDismissListener {
    final ZodiacBetsPopup owner;

    DismissHandler(ZodiacBetsPopup zodiacBetsPopup) {
        this.owner = zodiacBetsPopup;
    }

    @Override
    public void onDismiss() {
        CommonUtil.hideKeyboardForActivity(owner.context);
    }
}
