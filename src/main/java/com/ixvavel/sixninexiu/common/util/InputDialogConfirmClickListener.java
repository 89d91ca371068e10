/*
 * Confirm button of a text input dialog. Non-empty text closes the dialog and is passed to the
 * callback's confirm. Empty text keeps the dialog open and shows a toast asking for a name.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 输入确认点击监听器
 * 处理输入确认对话框中确认按钮的点击事件
 */
class InputDialogConfirmClickListener implements View.OnClickListener {
    /**
     * 输入框编辑框实例
     */
    final EditText editText;
    
    /**
     * 确认对话框实例
     */
    final AlertDialog dialog;
    
    /**
     * 确认回调实例
     */
    final AppUtils.ConfirmCallback callback;
    
    /**
     * 上下文
     */
    final Context context;

    /**
     * 构造函数
     * @param editText 编辑框实例
     * @param dialog 对话框实例
     * @param callback 确认回调实例
     * @param context 上下文
     */
    InputDialogConfirmClickListener(EditText editText, AlertDialog dialog, AppUtils.ConfirmCallback callback, Context context) {
        this.editText = editText;
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
    }

    /**
     * 点击事件回调
     * 验证输入内容不为空，如果为空则提示用户输入，否则关闭对话框并执行确认回调
     * @param v 被点击的视图
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // TextUtils.isEmpty only rejects null or length 0, so whitespace-only text such as "  "
        // passes and is sent unchanged.
        if (!TextUtils.isEmpty(this.editText.getText().toString())) {
            // The dialog is cancelled before confirm runs. The text is read again from the same
            // EditText for the callback.
            this.dialog.cancel();
            this.callback.confirm(this.editText.getText().toString());
            return;
        }
        ToastUtils.showToastWithContext(this.context, "请输入MV的名称");
    }
}
