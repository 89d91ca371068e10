/*
 * Stops an ObjectAnimator when the dialog this listener is attached to is dismissed, so the
 * animation does not keep running after the dialog closes.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;

class DismissAnimatorCancelListener implements android.content.DialogInterface.OnDismissListener {
    final GiftPanel owner;
    final ObjectAnimator animator;

    DismissAnimatorCancelListener(GiftPanel giftPanel, ObjectAnimator objectAnimator) {
        this.owner = giftPanel;
        this.animator = objectAnimator;
    }

    public void onDismiss(DialogInterface dialog) {
        this.animator.cancel();
    }
}
