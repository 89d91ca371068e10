/*
 * Forwards taps to the panel's zoom animation, dropping any tap that CommonUtil.isQuickClick
 * reports as coming too soon after another.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DebouncedClickListener implements View.OnClickListener {
    final MbLiveScorePanel target;

    DebouncedClickListener(MbLiveScorePanel target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            this.target.playZoomAnimation();
        }
    }
}
