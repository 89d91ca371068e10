/*
 * Each timer tick counts down a result dialog's close button. While the dialog is showing, the
 * tick posts the remaining seconds to the label, and once displayLimit reaches zero it cancels the
 * dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import java.util.TimerTask;

/* 倒计时结束后关闭结果对话框 */
class CountdownTask extends TimerTask {
    final ListBinder owner;

    @Override
    public void run() {
        // Stops at once when the activity is gone or finishing.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        try {
            if (owner.resultDialog != null && owner.resultDialog.isShowing()
                    && owner.activity != null) {
                // With displayLimit 3 the label shows 3s, 2s, 1s, and the fourth tick cancels the
                // dialog.
                if (owner.displayLimit <= 0) {
                    owner.resultDialog.cancel();
                    return;
                }
                // The timer runs on its own thread, so the text is set on the view's thread.
                String text = "我知道了(" + owner.displayLimit + "s)";
                owner.nowTv.post(() -> owner.nowTv.setText(text));
                owner.displayLimit--;
            }
        } catch (Exception e){
            // 忽略对话框状态异常
        }
    }

    CountdownTask(ListBinder pkenddialoghelper) {
        super();
        owner = pkenddialoghelper;
    }
}
