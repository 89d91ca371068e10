/*
 * Reacts to a dialog click of any type value by cancelling the controller's pending message 2,
 * zeroing its tick count, setting status 3 and refreshing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

// 弹窗类型点击处理器
class DialogTypeClickHandler implements BaseDialog.OnClickCallback {
    final ActionHandler controller;
    
    DialogTypeClickHandler(ActionHandler controller) {
        this.controller = controller;
    }
    
    @Override
    public void onClickType(int type) {
        Handler handler = this.controller.handler;
        if (handler != null) {
            handler.removeMessages(2);
        }
        this.controller.tickCount = 0;
        this.controller.status = 3;
        this.controller.refreshStatus();
    }
}
