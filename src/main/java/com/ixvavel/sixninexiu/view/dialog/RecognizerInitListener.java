/*
 * Init listener for the voice input dialog's speech recognizer. Any non-zero code counts as
 * failure: it is shown as a toast and logged with the code. A zero code does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.iflytek.cloud.InitListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

final class RecognizerInitListener implements InitListener {
    final RecognizerInputDialog dialog;

    RecognizerInitListener(RecognizerInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInit(int code) {
        if (code != 0) {
            ToastUtils.showToastInContext(this.dialog.getMContext(), "语音输入初始化失败");
            LogUtil2.printError("RecognizerInputDialog      语音输入初始化失败，错误码：" + code);
        }
    }
}
