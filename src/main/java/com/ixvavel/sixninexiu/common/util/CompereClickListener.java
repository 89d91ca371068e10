/*
 * Opens the VoiceMarryPanel state dialog on click, ignoring any click that CommonUtil.isQuickClick
 * reports as too quick.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class CompereClickListener implements View.OnClickListener {
    final VoiceMarryPanel owner;

    CompereClickListener(VoiceMarryPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            this.owner.showStateDialog();
        }

    }
}
