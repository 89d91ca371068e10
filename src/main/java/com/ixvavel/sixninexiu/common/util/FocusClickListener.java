/*
 * Moves focus to the live-start panel's title field, toggles the soft keyboard only while the
 * share popup is showing, and records a statistics event for each tap.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

/** package-private */
class FocusClickListener implements View.OnClickListener {

    final LiveStartPanel panel;

    FocusClickListener(LiveStartPanel panel) {
        super();

        this.panel = panel;
    }

    public void onClick(View view) {
        panel.titleEditText.requestFocus();

        if (panel.sharePopup != null
                && panel.sharePopup.isShowing()) {
            CommonUtil.toggleSoftInput2(panel.context);
        }

        StatisticsUtil.recordEventWithLog("500011");
    }
}
