/*
 * Handles the score action result for MbLiveScorePanel. Codes 200, 401 and 402 reset the
 * selection, animate and show the message, and 401 or 402 also set userSetStatus.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ResultCallback implements Callbacks.CodeMessageCallback {
    final MbLiveScorePanel panel;

    ResultCallback(final MbLiveScorePanel panel) {
        this.panel = panel;
    }

    @Override
    public void getData(int code, String msg) {
        // Any other code changes nothing, not even the selection.
        if (code == 200 || code == 401 || code == 402) {
            if (this.panel.scoreLayout != null) {
                this.panel.scoreLayout.setSelected(false);
            }
            this.panel.playZoomAnimation();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(msg);
            }
        }
        // 200 leaves userSetStatus as it was; 401 sets 1 and 402 sets 2.
        if (code == 401) {
            this.panel.userSetStatus = 1;
        } else if (code == 402) {
            this.panel.userSetStatus = 2;
        }
    }
}
