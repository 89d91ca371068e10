/*
 * Handles a request result for VoiceMarryPanel. A code-200 result reports the static gameStep and
 * this request code to the panel's adapter, if there is one. Any other code shows the server's
 * message as a toast when it is non-empty, and null is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ResultMessageCallback implements Callbacks.BaseResultCallback {
    final VoiceMarryPanel owner;
    final int requestCode;

    ResultMessageCallback(VoiceMarryPanel voiceMarryPanel, int i) {
        this.owner = voiceMarryPanel;
        this.requestCode = i;
    }

    @Override
    public void onBaseResult(BaseResultInfo baseResultInfo) {
        if (baseResultInfo == null) {
            return;
        }
        if (baseResultInfo.getCode() == 200) {
            if (this.owner.adapter == null) {
                return;
            }
            // gameStep is static, so its value is read when the result arrives, not when the
            // request was made.
            this.owner.adapter.onStepResult(VoiceMarryPanel.gameStep, this.requestCode);
            return;
        }
        String message = baseResultInfo.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }
}
