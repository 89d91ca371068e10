/*
 * Dialog type-click callback that removes the panel handler's pending message 3 and resets both
 * the type index and the last type index to 0.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class TypeClickCallback implements BaseDialog.OnClickCallback {
    final ActionHandler panel;

    TypeClickCallback(ActionHandler panel) {
        this.panel = panel;
    }

    @Override
    public void onClickType(int type) {
        Handler handler = panel.handler;
        if (handler != null) {
            handler.removeMessages(3);
        }
        panel.typeIndex = 0;
        panel.lastTypeIndex = 0;
    }
}
