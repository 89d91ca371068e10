/*
 * Click handler that forwards a tap to PlayPicLiveOptDialog's change-picture callback. It ignores
 * quick repeat taps, does nothing when no callback is set and leaves the dialog open.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class PlayPicLiveChangeClickListener implements View.OnClickListener {
    final PlayPicLiveOptDialog dialog;
    PlayPicLiveChangeClickListener(PlayPicLiveOptDialog dialog) {
        this.dialog = dialog;
    }
    public final void onClick(View it) {
        if (!CommonUtil.isQuickClick()) {
            // The callback is read at click time, so one set after this listener was built still
            // applies.
            Function0<Unit> changePicClick = dialog.getChangePicClick();
            if (changePicClick != null) {
                changePicClick.invoke();
            }

        }
    }
}
