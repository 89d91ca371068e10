package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;

class DismissAnimatorCancelListener implements android.content.DialogInterface.OnDismissListener {
    final GiftPanel owner;
    final ObjectAnimator animator;

    DismissAnimatorCancelListener(GiftPanel paramMusicPlayerController, ObjectAnimator paramObjectAnimator) {
        this.owner = paramMusicPlayerController;
        this.animator = paramObjectAnimator;
    }

    public void onDismiss(DialogInterface paramDialogInterface) {
        this.animator.cancel();
    }
}
