/*
 * Reports a failed recognizer initialisation for a VoiceInputController: a nonzero code shows a
 * toast and logs the code, and zero does nothing.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.InitListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class RecognizerInitListener implements InitListener { final VoiceInputController owner; RecognizerInitListener(VoiceInputController owner) { this.owner = owner; }
    @Override
    public void onInit(int code) {
        if (code != 0) {
            // The log sits inside the activity check, so a cleared activity also skips it.
            if (owner.activityRef != null && owner.activityRef.get() != null) {
                ToastUtils.showToastInContext(owner.activityRef.get(), "语音输入初始化失败");
                LogUtil2.logInfo("语音输入初始化失败，错误码：" + code);
            }
        }
    }
}
