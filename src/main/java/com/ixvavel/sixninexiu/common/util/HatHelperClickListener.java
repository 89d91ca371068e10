/*
 * Click listener that ignores rapid repeat taps via CommonUtil.isQuickClick and otherwise asks its
 * VoiceMarryPanel to show the details dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class HatHelperClickListener implements View.OnClickListener {
    final VoiceMarryPanel helper;

    HatHelperClickListener(VoiceMarryPanel helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) return;
        helper.showDetailsDialog();
    }
}
