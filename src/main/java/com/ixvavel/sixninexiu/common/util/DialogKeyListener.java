/*
 * Dialog key listener that, on the first Back press, reads the controller's robDialog and then
 * returns false, so the dialog's own Back handling still runs.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener
        implements android.content.DialogInterface.OnKeyListener {

    // 控制器
    final RedPacketController controller;

    // 构造方法
    DialogKeyListener(RedPacketController controller) {
        this.controller = controller;
    }

    public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
        // 返回键只读取弹框，不拦截按键事件
        if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            AlertDialog dialog = controller.robDialog;
        }
        return false;
    }
}
