package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消点击监听器
 * 处理确认对话框中取消按钮的点击事件
 */
class CancelClickListener implements View.OnClickListener {
    /**
     * 确认对话框实例
     */
    final AlertDialog dialog;
    
    /**
     * 确认回调实例
     */
    final AppUtils.ConfirmCallback callback;

    /**
     * 构造函数
     * @param dialog 确认对话框实例
     * @param callback 确认回调实例
     */
    CancelClickListener(AlertDialog dialog, AppUtils.ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * 点击事件回调
     * 关闭对话框并执行取消回调方法
     * @param view 被点击的视图
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The dialog is cancelled before the callback runs. The callback must be non-null.
        this.dialog.cancel();
        this.callback.cancle();
    }
}
