package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Hides the animation and close views of WealthGradeAnimHelper, then finishes the current one.
 */
class ActionClickListener implements View.OnClickListener {
    final WealthGradeAnimHelper owner;

    ActionClickListener(WealthGradeAnimHelper owner) {
        this.owner = owner;
    }

    /**
     * Both views are hidden before finishCurrent() runs, so the next animation does not start over
     * a visible close button.
     */
    @Override
    public void onClick(View v) {
        ViewUtils.setGone(owner.svgaView);
        ViewUtils.setGone(owner.closeView);
        owner.finishCurrent();
    }
}
