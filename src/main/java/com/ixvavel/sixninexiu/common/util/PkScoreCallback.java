/*
 * Receives an Integer from Kotlin code, writes it into the gift dialog's count text and giftCount,
 * then shows the gift panel, returning null to the caller.
 */
package com.ixvavel.sixninexiu.common.util;

import kotlin.jvm.functions.Function1;

class PkScoreCallback implements Function1<Integer, kotlin.Unit> {
    final PopupItemClickListener listener;

    PkScoreCallback(PopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public kotlin.Unit invoke(Integer gid) {
        this.listener.giftDialog.countText.setText(gid.toString());
        this.listener.giftDialog.giftCount = gid;
        this.listener.giftDialog.showGiftPanel();
        return null;
    }
}
