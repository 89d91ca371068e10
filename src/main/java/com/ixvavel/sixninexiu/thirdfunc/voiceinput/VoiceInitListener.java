/*
 * Reports a nonzero recognizer init code for a VoiceRecognizerHelper as a toast on its activity,
 * with the code in the text, and logs it; zero is silent.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.InitListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class VoiceInitListener implements InitListener { final VoiceRecognizerHelper owner; VoiceInitListener(VoiceRecognizerHelper owner) { this.owner = owner; }
    @Override
    public void onInit(int code) {
        if (code != 0) {
            ToastUtils.showToastInContext(owner.activity,"语音输入初始化失败，错误码：" + code);
            LogUtil2.logInfo("语音输入初始化失败，错误码：" + code);
        }
    }
}
