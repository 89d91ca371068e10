/*
 * Cleans up when the PK guide dialog closes. It stops the panel's countdown timer, if one is
 * running, and stores false in the PK guide preference.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.ConfigPrefs;

/* [对话框关闭监听器]
 */
class PkGuideDismissListener implements DialogInterface.OnDismissListener {
    final PkPanel owner;

    /*
    [PK面板对话框关闭监听器]
     */
    PkGuideDismissListener(PkPanel pkPanel) {
        this.owner = pkPanel;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (owner.countDownTimer != null)
            owner.countDownTimer.cancel();
        // The preference is written whether or not a timer existed.
        ConfigPrefs.getInstance().setMbplayPkGuideShow(false);
    }
}
